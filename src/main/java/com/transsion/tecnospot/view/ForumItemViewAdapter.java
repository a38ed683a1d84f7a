package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.utils.NavigationActivityHelper;

/**
 * Row adapter for ordinary forums. The adapter itself is the click listener for every row but a
 * category's.
 */
public class ForumItemViewAdapter extends ViewAdapter implements View.OnClickListener{
	
	public ForumItemViewAdapter(Context context) {
		super(R.layout.forum_list_item, context);
	}

	@Override
	protected BaseViewHolder buildViewHolder(View convertView) {
		ForumItemViewAdapter.ViewHolder holder = new ViewHolder();
		holder.titleText = convertView.findViewById(R.id.forum_title_text);
		holder.descriptionText = convertView.findViewById(R.id.forum_description_text);
		return holder;
	}

	@Override
	protected View fillView(Object object, BaseViewHolder viewHolder, View convertView) {
		Forum forum = (Forum)object;
		ForumItemViewAdapter.ViewHolder holder = (ViewHolder)viewHolder;
		holder.titleText.setText(forum.getTitle());
		holder.descriptionText.setText(forum.getDescription());
		
		// One listener instance is shared by all rows, so onClick looks the forum up from the view
		// rather than capturing it. A nested category's row gets none: like the list, it opens nothing.
		convertView.setOnClickListener(forum.isCategory() ? null : this);
		return convertView;
	}

	public void onClick(View view) {
		Forum forum = (Forum)getData(view);
		// Link forums open their URL. All others open the thread list, with null as the third
		// argument.
		if(forum.isLink()){
			NavigationActivityHelper.startIntentFromURL(getContext(), forum.getLink());
		}else{
			NavigationActivityHelper.startForumsThreadList(getContext(), forum, null);
		}
	}
	
	protected class ViewHolder extends BaseViewHolder{
		TextView titleText;
		TextView descriptionText;
		TextView threadsAndRepliesText;
	}
}
