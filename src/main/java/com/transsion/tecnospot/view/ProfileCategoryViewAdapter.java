/*
 * Row view for a profile category: the holder keeps the title_text view of profile_category_item,
 * and fillView writes the ProfileCategory's title into it.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.ProfileCategory;

public class ProfileCategoryViewAdapter extends ViewAdapter {

	public ProfileCategoryViewAdapter(Context context) {
		 super(R.layout.profile_category_item, context);
		}

	protected class ViewHolder extends BaseViewHolder {
		TextView titleText;
	}

	@Override
	protected BaseViewHolder buildViewHolder(View rowView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.titleText = rowView.findViewById(R.id.title_text);
		return viewHolder;

	}

	@Override
	protected View fillView(Object o, BaseViewHolder baseViewHolder, View rowView) {
		// The object must be a ProfileCategory; any other type fails the cast.
		ProfileCategory item = (ProfileCategory) o;
		((ViewHolder) baseViewHolder).titleText.setText(item.getTitle());
		return rowView;
	}

}
