/*
 * Array adapter for friend lists that hands every row to one shared FriendViewAdapter. The
 * constructors differ only in their defaults. Without the extra arguments, the list starts empty,
 * request buttons are hidden and no button listener is set.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Friend;
import com.transsion.tecnospot.view.FriendViewAdapter.FriendViewAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends UpdatableArrayAdapter {
	private FriendViewAdapter friendViewAdapter;
	
	public FriendListAdapter(Context context, DownloadImageListener listener){
		this(context, listener, new ArrayList(), false, null);
	}

	public FriendListAdapter(Context context, DownloadImageListener listener, List list){
		this(context, listener, list, false, null);
	}
	
	/**
	 * The full constructor, which all the others call. The caller's context is passed on unchanged
	 * to the row adapter, whose profile navigation starts from it.
	 */
	public FriendListAdapter(Context context, DownloadImageListener listener, List list, 
			boolean showFriendRequestButtons,
			FriendViewAdapterListener friendViewAdapterListener){
		super(context, R.id.title_text, list);
		friendViewAdapter = new FriendViewAdapter(context, listener, 
				showFriendRequestButtons, friendViewAdapterListener);
	}
	
	/**
	 * Same as the full constructor, but with an empty starting list.
	 */
	public FriendListAdapter(Activity activity, DownloadImageListener listener,
			boolean showFriendRequestButtons,
			FriendViewAdapterListener friendViewAdapterListener){
		this(activity, listener, new ArrayList(), 
				showFriendRequestButtons, friendViewAdapterListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		Friend friend = (Friend) getItem(position);
		// Recycling and binding are left to FriendViewAdapter.getView.
		convertView = friendViewAdapter.getView(friend, convertView, parent);
		return convertView;
	}
}
