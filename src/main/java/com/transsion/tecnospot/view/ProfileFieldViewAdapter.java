/*
 * Row view for one profile field as a title and value pair: buildViewHolder finds title_text and
 * value_text in profile_field_item, and fillView writes the field's title and value into them.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.ProfileField;

public class ProfileFieldViewAdapter extends ViewAdapter {

	public ProfileFieldViewAdapter(Context context) {
		 super(R.layout.profile_field_item, context);
	}

	protected class ViewHolder extends BaseViewHolder {
		TextView titleText;
		TextView valueText;
	}

	@Override
	protected BaseViewHolder buildViewHolder(View rowView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.titleText = rowView.findViewById(R.id.title_text);
		viewHolder.valueText = rowView.findViewById(R.id.value_text);
		return viewHolder;

	}

	@Override
	protected View fillView(Object o, BaseViewHolder baseViewHolder, View rowView) {
		// Both texts are set on every fill, so a reused row shows no earlier field's title or
		// value.
		ProfileField item = (ProfileField) o;
		ViewHolder holder=(ViewHolder) baseViewHolder;
		holder.titleText.setText(item.getTitle());
		holder.valueText.setText(item.getValue());
		return rowView;
	}

}
