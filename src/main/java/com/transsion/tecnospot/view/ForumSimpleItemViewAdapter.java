/*
 * Row adapter for a forum picker: each row shows the forum's cleaned title, and tapping it returns
 * that forum to the calling activity. One adapter instance is the click listener for all rows.
 * onClick finds the row's Forum through getData, wraps it in a ResultInfo, sets it as the
 * RESULT_OK extra and finishes the activity.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.beans.ResultInfo;

public class ForumSimpleItemViewAdapter extends ViewAdapter implements View.OnClickListener{
	private static final int INDENTATION_FACTOR =20;
	
	public ForumSimpleItemViewAdapter(Context context) {
		super(R.layout.forum_simple_list_item, context);
	}

	@Override
	protected BaseViewHolder buildViewHolder(View convertView) {
		ForumSimpleItemViewAdapter.ViewHolder holder = new ViewHolder();
		holder.titleText = convertView.findViewById(R.id.forum_title_text);
		return holder;
	}

	@Override
	protected View fillView(Object object, BaseViewHolder viewHolder, View convertView) {
		Forum forum = (Forum)object;
		ForumSimpleItemViewAdapter.ViewHolder holder = (ViewHolder)viewHolder;
		holder.titleText.setText(forum.getTitle_clean());
		convertView.setOnClickListener(this);
		return convertView;
	}

	public void onClick(View view) {
		Forum forum = (Forum)getData(view);
		ResultInfo result = new ResultInfo();
		result.setForum(forum);
		Intent data = new Intent();
		// The caller must read the result under this same extra key.
		data.putExtra("com.vbulletin.activity.INTENT_EXTRA.resultinfo", result);
		// The adapter's context must be an Activity, or this cast throws ClassCastException.
		Activity activity = (Activity)getContext();
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
	
	protected class ViewHolder extends BaseViewHolder{
		TextView titleText;
	}
}
