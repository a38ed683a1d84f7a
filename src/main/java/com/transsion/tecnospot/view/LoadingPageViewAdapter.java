/*
 * Builds the "loading" list row from loading_page_item. Whatever page number the item holds, the
 * title always shows the loading string.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;

public class LoadingPageViewAdapter extends ViewAdapter {
	public LoadingPageViewAdapter(Context context) {
		super(R.layout.loading_page_item, context);
	}
	
	protected BaseViewHolder buildViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.titleText = (TextView) view
				.findViewById(R.id.title_text);
		return viewHolder;
	}
	
	protected View fillView(Object item,
			BaseViewHolder holder, View view) {
		// The item must be an Integer or null, or this cast throws.
		Integer page = (Integer) item;
		((ViewHolder)holder).titleText
				.setText(getContext().getString(R.string.loading));
		return view;
	}
	
	protected class ViewHolder extends BaseViewHolder {
		TextView titleText;
	}
}
