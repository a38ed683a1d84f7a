package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;

/**
 * Builds a page separator row from page_separator_item and returns the layout unchanged whatever
 * the page.
 */
public class PageSeparatorViewAdapter extends ViewAdapter {
	public PageSeparatorViewAdapter(Context context) {
		super(R.layout.page_separator_item, context);
	}
	
	/**
	 * The holder caches no child views.
	 */
	protected BaseViewHolder buildViewHolder(View view) {
		return new ViewHolder();
	}
	
	protected View fillView(Object item,
			BaseViewHolder holder, View view) {
		// The item must be an Integer or null for this cast to succeed.
		Integer page = (Integer) item;
		return view;
	}
	
	protected class ViewHolder extends BaseViewHolder {
		TextView titleText;
	}
}
