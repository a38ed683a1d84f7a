/*
 * List adapter over VisitorMessage items that hands every row's view creation and recycling to one
 * shared VisitorMessageViewAdapter.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.VisitorMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends UpdatableArrayAdapter {
	private VisitorMessageViewAdapter visitorMessageViewAdapter;
	
	/**
	 * Starts with a new empty list for later updates.
	 */
	public MessageListAdapter(Activity activity,
			DownloadImageListener downloadImageListener,
			String text) {
		this(activity, downloadImageListener, text,
				new ArrayList());
	}
	
	public MessageListAdapter(Activity activity,
			DownloadImageListener downloadImageListener,
			String text, List list) {
		// The application context is used rather than the activity, and title_text goes in as the
		// resource argument.
		super(activity.getApplicationContext(), R.id.title_text,
				list);
		visitorMessageViewAdapter = new VisitorMessageViewAdapter(
				activity.getApplicationContext(),
				downloadImageListener, text);
	}
	public View getView(int position, View convertView,
			ViewGroup parent) {
		// Every item must be a VisitorMessage, or this cast throws.
		VisitorMessage visitorMessage = (VisitorMessage) getItem(position);
		View view = visitorMessageViewAdapter.getView(visitorMessage, convertView,
				parent);
		return view;
	}
	
}
