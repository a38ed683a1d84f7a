/*
 * Shows a menu list built from two parallel arrays, giving each row a title string and an icon
 * resource; the row count follows objects.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;

public class UserMenuListAdapter extends BaseAdapter {

	private Context context;
	private String[] objects;
	/**
	 * Must hold at least as many entries as objects, since getView reads both arrays with the same
	 * position.
	 */
	private int[] resImages;

	public UserMenuListAdapter(Context context, String[] objects, int[] resImages) {
		this.context = context;
		this.objects = objects;
		this.resImages = resImages;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.user_menu_list_item, null);
			holder.titleText = convertView.findViewById(R.id.title);
			holder.titleImage = convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.titleText.setText(objects[position]);
		}
		// The title and icon are set on every bind, so a recycled row always shows the entry for
		// its current position.
		holder.titleText.setText(objects[position ]);
		holder.titleImage.setImageResource(resImages[position]);
		return convertView;
	}

	@Override
	public int getCount() {
		return objects.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's title string.
		return objects[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView titleText;
		ImageView titleImage;
	}
}
