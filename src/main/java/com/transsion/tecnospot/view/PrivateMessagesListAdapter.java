/*
 * List adapter of private message entries that keeps the data in UpdatableArrayAdapter and draws
 * each row with a PrivateMessagesViewAdapter built from the Activity.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessagesListAdapter extends UpdatableArrayAdapter {

	private PrivateMessagesViewAdapter viewAdapter;

	public PrivateMessagesListAdapter(Activity context) {
		// Starts with an empty list.
		this(context, new ArrayList());
	}

	public PrivateMessagesListAdapter(Activity context, List threadList) {
		super(context.getApplicationContext(), R.id.title_text, threadList);
		this.viewAdapter = new PrivateMessagesViewAdapter(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Items are passed on uncast; the view adapter does the cast.
		return this.viewAdapter.getView(getItem(position), convertView, parent);
	}

}
