/*
 * Shows a topic's title block, message body and poll, lets the user pick poll options up to the
 * poll's maximum, and posts the picks to the server. The constructor inflates the layout into this
 * view and builds an OptionAdapter over the same TopicDetail object this view holds. Option taps
 * flip the select flag on that object's option beans and refresh the adapter, so the adapter
 * renders whatever this view changed. The vote button either defers to a login callback or calls
 * submitVote, which joins the selected option ids and posts them.
 */
package com.transsion.tecnospot.activity.home.topicdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.home.topicdetail.textlink.AutoLinkTextView;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Pollinfo;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.myview.MyRecycleView;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ClickUtils;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;

import vote.OptionAdapter;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;
import common.ToastUtils;

import network.HttpClient;

import poll.PollResult;

public class TopicDetailMiddle extends LinearLayout implements View.OnClickListener {

    private final String tag = "TopicDetailMiddle";
    private TextView subject, fidName, activityTime, views;
    private AutoLinkTextView messageContent;
    private LinearLayout voteLayout;
    private TextView condition, vote, expiration;
    private MyRecycleView optionList;
    private TextView location;//活动地址

    private OptionAdapter adapter;
    /**
     * Starts as an empty TopicDetail because initView reads getPollinfo().getIsvote() from it
     * while building the adapter.
     */
    private TopicDetail topicDetail = new TopicDetail();
    private TECNOBaseActivity activity;

    public TopicDetailMiddle(Context context) {
        this(context, null);
    }

    public TopicDetailMiddle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        // The cast throws ClassCastException unless the context is a TECNOBaseActivity, so this
        // view can only be created inside one.
        activity = (TECNOBaseActivity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children are added to this LinearLayout and the
        // findViewById calls below search them.
        View view = inflater.inflate(R.layout.topic_detail_middle_view, this, true);
        subject = view.findViewById(R.id.tv_subject);
        fidName = view.findViewById(R.id.tv_fidname);
        activityTime = view.findViewById(R.id.tv_activity_time);
        views = view.findViewById(R.id.tv_views);

        messageContent = view.findViewById(R.id.message_content_normal);

        voteLayout = view.findViewById(R.id.ll_vote);
        condition = view.findViewById(R.id.tv_condition);

        vote = view.findViewById(R.id.tv_vote);
        vote.setOnClickListener(this);
        expiration = view.findViewById(R.id.tv_expiration);

        optionList = view.findViewById(R.id.rv_option);

        location = view.findViewById(R.id.tv_location);


        // The adapter receives this same topicDetail instance, which is how the select and isvote
        // changes made in this class reach the rows.
        adapter = new OptionAdapter(activity, R.layout.item_option, topicDetail, topicDetail.getPollinfo().getIsvote());
        optionList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        optionList.setAdapter(adapter);
        optionList.setHasFixedSize(true);
        // With nested scrolling off, the option list scrolls with the surrounding page instead of
        // on its own.
        optionList.setNestedScrollingEnabled(false);

        adapter.T(this::onOptionClick);

    }

    /**
     * 选择投票
     */
    private void onOptionClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Counts the options already selected before this tap, to check against the poll's
        // maxchoices.
        int selectnum = 0;
        // Taps only act while isvote is 1; after a successful vote submitVote sets it to 0, and
        // from then on taps do nothing.
        if (topicDetail != null && topicDetail.getPollinfo().getIsvote() == 1) {
            List<Pollinfo.PolloptionBean> options = topicDetail.getPollinfo().getPolloption();
            Pollinfo.PolloptionBean item =  options.get(position);
            // Deselecting is always allowed and skips the limit check below.
            if (item.isSelect()) {//取消选中状态
                item.setSelect(false);
                this.adapter.notifyDataSetChanged();
                return;
            }
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isSelect()) {
                    selectnum++;
                }
            }
            // Example: with maxchoices 2 and two options already selected, a tap on a third option
            // shows the topic_vote_choose text followed by 2 and leaves the selection as it is.
            if (selectnum >= topicDetail.getPollinfo().getMaxchoices()) {
                ToastUtils.showToast(activity, getResources().getString(R.string.topic_vote_choose) + topicDetail.getPollinfo().getMaxchoices());
                return;
            }
            item.setSelect(true);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_vote) {
            // When not logged in, the vote is not sent now; a login callback on the app sends it
            // after login, provided the activity is still alive, and that path skips the
            // isValidClick check.
            if (!UserUtils.isLogin(getContext(), true)) {
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        if (ActivityUtils.isAlive(activity))
                            submitVote();
                    }
                });
                return;
            }
            if (ClickUtils.isValidClick()) {
                submitVote();
            }
        }
    }

    private void submitVote() {
        // Builds a comma-separated id list from the selected options in list order, for example
        // ids 11 and 13 give "11,13". With no option selected the method returns before any
        // request is made.
        String selectId = "";
        for (int i = 0; i < topicDetail.getPollinfo().getPolloption().size(); i++) {
            Pollinfo.PolloptionBean item = topicDetail.getPollinfo().getPolloption().get(i);
            if (TextUtils.isEmpty(selectId) && item.isSelect()) {
                selectId = item.getPolloptionid();
            } else {
                if (item.isSelect()) {
                    selectId = selectId + "," + item.getPolloptionid();
                }
            }
        }
        if (TextUtils.isEmpty(selectId)) return;

        HashMap<String, String> params = HttpClient.buildParams("forumPlate", "votepoll");
        String url = HttpClient.buildUrl("forumPlate", "votepoll");
        // No request is sent without a tid, and no loading dialog is shown in that case.
        if (topicDetail == null || TextUtils.isEmpty(topicDetail.getTid())) return;
        params.put("tid", topicDetail.getTid());
        params.put("uid", UserUtils.getUid(activity));
        params.put("pollanswers", selectId);
        // The loading dialog opened here is dismissed in both callbacks, but only while the
        // activity is alive.
        if (ActivityUtils.isAlive(activity)) {
            LoadingDialog.companion.show(activity);
        }
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseString) {
                // A response that arrives after the activity is gone is dropped without parsing.
                if (!ActivityUtils.isAlive(activity)) return;
                LoadingDialog.companion.dismiss(activity);
                BaseBean baseBean = JsonUtils.fromJson(responseString, BaseBean.class);
                // A non-zero code shows the server's message. On success the poll is marked voted,
                // so its options no longer toggle, and the button shows it and takes no more taps.
                if (baseBean.getCode() != 0) {
                    ToastUtils.showToast(activity, baseBean.getMessage());
                } else {
                    topicDetail.getPollinfo().setIsvote(0);
                    vote.setText(R.string.topic_voted);
                    vote.setEnabled(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (ActivityUtils.isAlive(activity)) {
                    LoadingDialog.companion.dismiss(activity);
                    ToastUtils.showToast(activity, errorMessage);
                }
            }
        });
    }

    public interface OnPollResultListener {
        void onPollResult(PollResult result);
    }

}
