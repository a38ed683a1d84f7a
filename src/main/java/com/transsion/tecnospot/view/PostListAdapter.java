/*
 * Moderatable list adapter of Posts in a thread. The list holds the posts, and a
 * ShowThreadItemViewAdapter renders each row. That view adapter also holds the moderate-mode flag,
 * the thread, the limited sids and the forum password, all passed in through the forwarding
 * setters. The base class gets the application context, and the view adapter gets the original
 * context.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.interf.DeletePostCallback;
import com.transsion.tecnospot.model.beans.Post;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends ModerateArrayAdapter {

	private ShowThreadItemViewAdapter postViewAdapter;

	public PostListAdapter(Context context, com.transsion.tecnospot.model.beans.Thread thread, DownloadImageListener downloadImageListener, DeletePostCallback deletePostCallback) {

		// Starts with an empty post list.
		this(context, thread, downloadImageListener, new ArrayList(), deletePostCallback);
	}

	public PostListAdapter(Context context, com.transsion.tecnospot.model.beans.Thread thread, DownloadImageListener downloadImageListener, List posts, DeletePostCallback deletePostCallback) {
		super(context.getApplicationContext(), R.id.title_text, posts);
		this.postViewAdapter = new ShowThreadItemViewAdapter(context, downloadImageListener, thread, deletePostCallback);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Items must be Post objects; rendering and recycling are left to the view adapter.
		Post post = (Post) this.getItem(position);
		View v = this.postViewAdapter.getView(post, convertView, parent);
		return v;
	}

	/**
	 * Moderate mode is stored in the view adapter, so both reading and setting it here forward to
	 * that one flag.
	 */
	@Override
	public boolean isModerateMode() {
		return this.postViewAdapter.isModerateMode();
	}

	@Override
	public void setModerateMode(boolean flag) {
		this.postViewAdapter.setModerateMode(flag);
	}

	public void setThread(com.transsion.tecnospot.model.beans.Thread thread, int limitedSids) {
		this.postViewAdapter.setThread(thread, limitedSids);
	}

	public void setForumPass(String fpass) {
		this.postViewAdapter.setForumPass(fpass);
	}

}
