/*
 * Shows the comment sort control under a post and records which sort order the user picks. Tapping
 * the sort label opens a fresh dropdown popup. The popup reports the chosen index to sortBy, which
 * updates the label and the sortType field and then sends a tracking event. setData supplies the
 * topic whose ids are attached to that event.
 */
package com.transsion.tecnospot.activity.home.topicdetail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import json.JsonUtils;
import popup.LatestPopup;

/**
 * 类描述：评论类型筛选view
 */
public class TopicCommentFitterView extends LinearLayout {
	public Activity activity;
	public TextView sortText;
	public LinearLayout noDataLayout;
	public TopicDetail topicDetail;
	/**
	 * Stays null until the first choice is made, then holds "latest" or "trending".
	 */
	public String sortType;

	public TopicCommentFitterView(Context context) {
		this(context, null);
	}

	public TopicCommentFitterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public final void initView(Context context) {
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		View inflate = LayoutInflater.from(context).inflate(R.layout.topic_comment_fitter_view, this, true);
		sortText = inflate.findViewById(R.id.tv_sort);
		noDataLayout = inflate.findViewById(R.id.ll_nodata);
		sortText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is created on every tap, anchored below the sort label.
				LatestPopup filterView = new LatestPopup(activity);
				filterView.setOnSortSelectedListener(index -> sortBy(index));
				filterView.showAsDropDown(sortText);
			}

			// Index 0 means latest and 1 means trending. Any other index leaves sortType and the
			// label unchanged, but the event is still tracked, with no action_type.
			public final void sortBy(int sortType) {
				Map<String, String> param = new HashMap<>();
				param.put("action", "postcmnt_sort_click");
				param.put("page", "postcmnt");
				param.put("status", "1");
				param.put("uid", UserUtils.getUid(activity));
				param.put("event_ts", System.currentTimeMillis() + "");
				param.put("post_type", "1");
				// Without a topic the post id is sent as an empty string and post_info is left out
				// of the map.
				param.put("post_id", topicDetail != null ? topicDetail.getPid() : "");
				if (topicDetail != null)
					param.put("post_info", JsonUtils.toJson(topicDetail));


				if (sortType == 0) {
					TopicCommentFitterView.this.sortType = "latest";
					sortText.setText(getResources().getString(R.string.home_latest));
					param.put("action_type", "Latest");
				} else if (sortType == 1) {
					TopicCommentFitterView.this.sortType = "trending";
					sortText.setText(getResources().getString(R.string.home_trending));
					param.put("action_type", "Trending");
				}
				EventTracker.track("tspot_common_click", param);
			}
		});
	}


	public void setCommentSortListener(SortListener listener) {
	}

	/**
	 * Only stores the topic for later events. Nothing on screen changes.
	 */
	public void setData(TopicDetail topicDetail) {
		this.topicDetail = topicDetail;
	}

	public interface SortListener {
	}

}
