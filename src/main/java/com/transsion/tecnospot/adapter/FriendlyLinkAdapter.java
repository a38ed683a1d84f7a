/*
 * Lists link titles as plain text rows and reuses each row through a ViewHolder kept in the view's
 * tag.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.R;

import java.util.ArrayList;

public class FriendlyLinkAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> mLinkList;

	public FriendlyLinkAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.mLinkList = list;
	}

	@Override
	public int getCount() {
		return mLinkList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the link string, so the text has to be read from the
		// list itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.friendlylink_item, null);
			holder.titleText = convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is read straight from mLinkList by position, so the list must not shrink
		// without the adapter being notified.
		holder.titleText.setText(mLinkList.get(position));
		return convertView;
	}

	static class ViewHolder {
		TextView titleText;
	}
}
