/*
 * Supplies the row view for root forum categories in ForumListAdapter. The row uses the
 * forum_category_list_item layout, and its title view is kept in a ViewHolder.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.Forum;

public class ForumCategoryViewAdapter extends ViewAdapter{
	
	public ForumCategoryViewAdapter(Context context) {
		super(R.layout.forum_category_list_item, context);
	}

	@Override
	protected BaseViewHolder buildViewHolder(View convertView) {
		ForumCategoryViewAdapter.ViewHolder holder = new ViewHolder();
		holder.titleText = convertView.findViewById(R.id.forum_title_text);
		return holder;
	}

	@Override
	protected View fillView(Object object, BaseViewHolder viewHolder, View convertView) {
		Forum forum = (Forum)object;
		
		return convertView;
	}
	
	protected class ViewHolder extends BaseViewHolder{
		TextView titleText;
	}
}
