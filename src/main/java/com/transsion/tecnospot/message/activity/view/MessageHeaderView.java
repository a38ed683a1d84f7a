/*
 * Shows three tappable rows, each with an unread count, and fills those counts from a member-info
 * request. The constructor inflates the layout into this view, keeps the three count labels and
 * binds each row to openList with its list type and title. getUnRead posts the stored uid, and on
 * a zero result code it passes each count through showCount. Until a response arrives, the labels
 * keep whatever the layout gives them.
 */
package com.transsion.tecnospot.message.activity.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.message.activity.MessageListActivity;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.HashMap;

import json.JsonUtils;
import network.HttpClient;

/**
 * The head of the message centre: the replies, ratings and mentions, each with the count of its
 * unread notices; a row opens that kind's list (MessageListActivity, types 0, 1 and 2).
 */
public class MessageHeaderView extends LinearLayout {
    private final TextView tvRepliesCount;
    private final TextView tvRatesCount;
    private final TextView tvMentionsCount;

    public MessageHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Attaching to this view puts the layout's children inside it, which is why the
        // findViewById calls below can find the rows and labels.
        LayoutInflater.from(context).inflate(R.layout.view_message_header, this, true);
        tvRepliesCount = findViewById(R.id.tv_replies_count);
        tvRatesCount = findViewById(R.id.tv_rates_count);
        tvMentionsCount = findViewById(R.id.tv_mentions_count);
        findViewById(R.id.ll_replies).setOnClickListener(v -> openList(0, R.string.topic_see_all_replies));
        findViewById(R.id.ll_rates).setOnClickListener(v -> openList(1, R.string.message_rates));
        findViewById(R.id.ll_mentions).setOnClickListener(v -> openList(2, R.string.message_at_me));
    }

    private void openList(int type, int titleRes) {
        Intent intent = new Intent(getContext(), MessageListActivity.class);
        intent.putExtra("KEY_MESSAGE_TYPE", type);
        // The title is resolved to text here, so the list screen receives a string rather than a
        // resource id.
        intent.putExtra("KET_ACTIVITY_TITLE", getContext().getString(titleRes));
        getContext().startActivity(intent);
    }

    /** Fetches the signed-in member's unread counts and shows them; a guest's stay hidden. */
    public void getUnRead() {
        String uid = UserUtils.getUid(getContext());
        if (uid == null) {
            return;
        }
        HashMap<String, String> params = HttpClient.buildParams("member", "getMemberInfo");
        params.put("uid", uid);
        new HttpClient().post(HttpClient.buildUrl("member", "getMemberInfo"), params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                // A null parse or any nonzero code leaves the counts as they were.
                if (bean != null && bean.getCode() == 0) {
                    UserInfo info = JsonUtils.fromJson(bean.getData(), UserInfo.class);
                    if (info != null) {
                        // The replies row takes the member's post count.
                        showCount(tvRepliesCount, info.getPostNum());
                        showCount(tvRatesCount, info.getRateNum());
                        showCount(tvMentionsCount, info.getMentionNum());
                    }
                }
            }
        });
    }

    private static void showCount(TextView view, long count) {
        // A count of 150 shows "99+" and 7 shows "7"; 0 or below sets its text but hides the
        // label.
        view.setText(count > 99 ? "99+" : String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
