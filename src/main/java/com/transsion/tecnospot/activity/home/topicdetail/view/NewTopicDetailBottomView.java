/*
 * Shows the comment bar below a post's details and records analytics when it is tapped. The
 * constructor inflates the layout and registers this view as the click listener of the comment
 * text. onClick sends a "tspot_common_click" event for the current topicDetail. The comment-area
 * id and the comment-input id differ only in action_type. Nothing is tracked while topicDetail is
 * null.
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

/**
 * 类描述：详情评论部分底部标志位
 */
public class NewTopicDetailBottomView extends LinearLayout implements View.OnClickListener {

	public Activity activity;
	public TextView commentButton;
	/**
	 * There is no setter, so callers assign this field directly. Until they do, clicks are
	 * ignored.
	 */
	public TopicDetail topicDetail;

	public NewTopicDetailBottomView(Context context) {
		this(context, null);
	}

	public NewTopicDetailBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public final void initView(Context context) {
		activity = (Activity) context;
		View inflate = LayoutInflater.from(context).inflate(R.layout.new_topic_detail_bottom_view, this, true);
		commentButton = inflate.findViewById(R.id.tv_comment);
		commentButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The branch is chosen by the clicked view's id. Ids other than the two checked do
		// nothing.
		int id = v.getId();
		if (id == R.id.rl_comment) {
			if (topicDetail == null) {
				return;
			}

			Map<String, String> param = new HashMap<>();
			param.put("action", "postcmnt_comment_click");
			param.put("action_type", "comment");
			// The reply count is turned into a string by concatenation, so every value in the map
			// is a String.
			param.put("show_cnt", topicDetail.getReplies() + "");
			param.put("page", "postcmnt");
			// Event time is in milliseconds since the epoch, taken when the click happens.
			param.put("event_ts", System.currentTimeMillis() + "");
			param.put("uid", UserUtils.getUid(activity));
			param.put("status", "1");

			param.put("post_type", "1");
			param.put("post_id", topicDetail.getTid());
			// The whole topic detail is serialized to JSON and attached to the event.
			param.put("post_info", JsonUtils.toJson(topicDetail));
			EventTracker.track("tspot_common_click", param);
		} else if (id == R.id.tv_comment) {
			if (topicDetail == null) {
				return;
			}

			Map<String, String> param = new HashMap<>();
			param.put("action", "postcmnt_comment_click");
			param.put("action_type", "commentinput");
			param.put("show_cnt", topicDetail.getReplies() + "");
			param.put("page", "postcmnt");
			param.put("event_ts", System.currentTimeMillis() + "");
			param.put("uid", UserUtils.getUid(activity));
			param.put("status", "1");
			param.put("post_type", "1");
			param.put("post_id", topicDetail.getTid());
			param.put("post_info", JsonUtils.toJson(topicDetail));
			EventTracker.track("tspot_common_click", param);
		}
	}

	public void setCommentInterface(CommentInterface listener) {

	}

	public void setCommentScrollView(CommentScrollListener listener) {

	}


	public interface CommentInterface {
	}

	public interface CommentScrollListener {

	}
}
