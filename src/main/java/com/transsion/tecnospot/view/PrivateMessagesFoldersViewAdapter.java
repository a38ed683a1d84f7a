/*
 * Row view for a private message folder: buildViewHolder keeps the title_text view of
 * privatemessages_folders_item, and fillView writes the folder name of a PrivateEditFoldersItem
 * into it.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.PrivateEditFoldersItem;

public class PrivateMessagesFoldersViewAdapter extends ViewAdapter {


	public PrivateMessagesFoldersViewAdapter(Context context) {
		super(R.layout.privatemessages_folders_item, context);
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
		// The object must be a PrivateEditFoldersItem; any other type fails the cast.
		PrivateEditFoldersItem item = (PrivateEditFoldersItem) o;
		((ViewHolder) baseViewHolder).titleText.setText(item.getFoldername());
		return rowView;
	}

}
