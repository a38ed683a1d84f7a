/*
 * Builds the title bar of a topic detail page: back button, author avatar, name, level icon,
 * medals, badge, follow button and a "more" menu. bind stores the TopicDetail and decides which
 * controls show, then loadUserInfo fetches the author's profile and fills the views. The fetched
 * userInfo's mutual value then drives the follow button: toggleFollow posts a follow or unfollow
 * and flips both the button and mutual on success, and the result from OtherActivity does the same
 * through the launcher registered at construction. Avatar and follow taps also send tracking
 * events through EventTracker.
 */
package com.transsion.tecnospot.activity.home.topicdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.base.TECNONewBaseActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ClickUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.ImageLoadManager;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import json.JsonUtils;
import common.ToastUtils;

import logging.Logger;

import network.HttpClient;

import medal.MedalAdapter;

import share.ShareContentBuilder;

public class TopicDetailTitleView extends LinearLayout implements View.OnClickListener {

    private ImageView backButton;
    private TextView userName;
    private ImageView userHeader;
    private ImageView levelIcon ;
    private RecyclerView medalRecycler;
    private MedalAdapter medalAdapter;
    private TextView followButton;
    private RelativeLayout moreLayout;
    private TopicDetail topicDetail;
    private AppCompatActivity activity;
    /**
     * Registered in initView; AndroidX throws if registerForActivityResult is called once the
     * activity has reached STARTED, so this view has to be built while the activity is being
     * created.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    private String authorUid;
    private Runnable backCallback = null;
    private boolean autoFinishParent = true;
    private ImageView badgeIcon;

    public void setBackIcon() {
        if (backButton != null) {
            backButton.setImageResource(R.mipmap.icon_back_common);
        }
    }

    public TopicDetailTitleView(Context context) {
        this(context, null);
    }

    public TopicDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // activity stays null for any other host, and registerResultLauncher then fails on it, so
        // the host must be one of these two activity types.
        if (context instanceof TECNOBaseActivity) {
            activity = (TECNOBaseActivity) context;
        } else if (context instanceof TECNONewBaseActivity) {
            activity = (TECNONewBaseActivity) context;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.topic_detail_top_view, this, true);
        backButton = view.findViewById(R.id.iv_back_two);
        backButton.setOnClickListener(this);

        levelIcon = view.findViewById(R.id.iv_level_icon);
        levelIcon.setOnClickListener(this);
        userName = view.findViewById(R.id.tv_user_name);

        badgeIcon = view.findViewById(R.id.badge_icon);
        medalRecycler = view.findViewById(R.id.medal_recycler_view);
        followButton = view.findViewById(R.id.tv_follow);
        followButton.setOnClickListener(this);

        moreLayout = findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(this);
        // The "more" button stays hidden until bind shows it.
        moreLayout.setVisibility(INVISIBLE);
        userHeader = view.findViewById(R.id.iv_user_header);
        userHeader.setOnClickListener(this);

        registerResultLauncher();
        initMedalAdapter();
    }

    private boolean isSelfPage;

    public void bind(TopicDetail topicDetail, boolean isSelfPage) {
        // isSelfPage is stored before the null check, so it changes even when no topic is passed;
        // it is only read when the "more" dialog is opened.
        this.isSelfPage = isSelfPage;
        if (topicDetail == null) return;
        // The follow button is hidden when the current user wrote the topic.
        boolean isSelf = TextUtils.equals(topicDetail.getAuthorId(), UserUtils.getUid(getContext()));
        this.topicDetail = topicDetail;
        followButton.setVisibility(isSelf ? GONE : VISIBLE);
        // Topics whose fid is "64" keep the "more" button hidden; getFid() must be non-null here.
        if (!topicDetail.getFid().equals("64")) {
            moreLayout.setVisibility(VISIBLE);
        }
        loadUserInfo(isSelf, topicDetail.getAuthorId());
    }

    private UserInfo userInfo;

    private void loadUserInfo(boolean isSelf, String uid) {
        authorUid = uid;
        // The current user's own profile comes from getMemberInfo and anyone else's from
        // getUserInfo; both are posted with the same uid parameter.
        HashMap<String, String> params = HttpClient.buildParams("member", isSelf ? "getMemberInfo" : "getUserInfo");
        String url = HttpClient.buildUrl("member", isSelf ? "getMemberInfo" : "getUserInfo");
        params.put("uid", uid);
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (!ActivityUtils.isAlive(activity)) return;
                Logger.d("==userInfo=" + responseString);
                BaseBean baseBean = JsonUtils.fromJson(responseString, BaseBean.class);
                // A mutual value of 1 shows the button in the following state (following text,
                // #333333 text, grey background); any other value shows the follow state (follow
                // text, #0080FF text, followed-button background).
                if (baseBean.getCode() == 0) {
                    userInfo = JSON.parseObject(baseBean.getData(), UserInfo.class);
                    ImageLoadManager.getInstance().load(getContext(), userInfo.getLevelIcon(), levelIcon, R.mipmap.ic_user_default);
                    userName.setText(userInfo.getUsername());
                    ImageLoadManager.getInstance().load(getContext(), userInfo.getAvatarImg(), userHeader, R.mipmap.ic_user_default);
                    followButton.setText(userInfo.getMutual() == 1 ? R.string.following : R.string.follow);
                    followButton.setTextColor(Color.parseColor(userInfo.getMutual() == 1 ? "#333333" : "#0080FF"));
                    // Medals and badge are only replaced when the response has them, so an empty
                    // list or empty badge leaves the previous content in place.
                    if (userInfo.getMedalImg() != null && !userInfo.getMedalImg().isEmpty() && medalAdapter != null) {
                        medalAdapter.setList(userInfo.getMedalImg());
                    }

                    if (userInfo.getBadgeImg() != null && !userInfo.getBadgeImg().isEmpty()) {
                        Glide.with(getContext()).load(userInfo.getBadgeImg()).into(badgeIcon);
                    }

                    followButton.setBackgroundResource(userInfo.getMutual() == 1 ? R.drawable.z_bg_solid_d9d9d9_corner4 : R.drawable.z_bg_solid_followed_button);
                }
                // The dialog is dismissed whatever code the server returned.
                LoadingDialog.dismiss(activity);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Only the dismiss depends on the alive check; the toast line runs in both cases.
                if (ActivityUtils.isAlive(activity))
                    LoadingDialog.dismiss(activity);
                ToastUtils.showToast(activity, errorMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_two) {
            finishPage();
        } else if (v.getId() == R.id.iv_user_header) {
            if (topicDetail == null) return;
            if (!ClickUtils.isValidClick()) return;
            // Nothing opens while the current uid is null.
            if (UserUtils.getUid(MyApp.getInstance().context) == null) return;
            // 判断 TopicDetail 的 authorId 是否与当前用户 UID 一致
            if (topicDetail.getAuthorId().equals(UserUtils.getUid(MyApp.getInstance().context) )) {//本人
                SpecialUtil.Companion.openOwnProfile(activity);
            }else{//他人
                Intent intent = new Intent(activity, OtherActivity.class);
                intent.putExtra("uid", topicDetail.getAuthorId());
                // Opening the other user's page through resultLauncher lets the isFollow extra it
                // returns update this follow button.
                resultLauncher.launch(intent);
            }
            // The creator event is sent for both own and other profiles.
            uploadTrendDetailCreatorClickEvent();
        } else if (v.getId() == R.id.rl_more) {
            if (topicDetail != null) {
                SpecialUtil.Companion.showMoreDialog(getContext(), ShareContentBuilder.build(topicDetail),null,isSelfPage,null);
            }
        } else if (v.getId() == R.id.tv_follow) {
            if (topicDetail == null)
                return;
            if (!UserUtils.isLoggedIn(activity, true)) {
            // After login, followAfterLogin repeats the logged-in checks; it does nothing unless
            // userInfo has already been loaded.
            MyApp.getInstance().setLoginCallback(()->{
                followAfterLogin();
            });
            return;
        }
            if (ActivityUtils.isAlive(activity) && userInfo != null) {
                if (!ClickUtils.isValidClick()) return;
                // isFollow is the current state, so true leads toggleFollow to unfollow and false
                // to follow.
                boolean isFollow = 1 == userInfo.getMutual();
                toggleFollow(isFollow);
            }
        }
    }

    private void followAfterLogin(){
            if (ActivityUtils.isAlive(activity) && userInfo != null) {
                if (!ClickUtils.isValidClick()) return;
                boolean isFollow = 1 == userInfo.getMutual();
                toggleFollow(isFollow);
            }


    }

    /**
     * isFollowe is the state before the tap. Example: with mutual 1 it posts unfollowMember, and
     * on code 0 the button switches to follow, #0080FF and the followed-button background, and
     * mutual becomes 0.
     */
    private void toggleFollow(boolean isFollowe) {
        HashMap<String, String> params = HttpClient.buildParams("member", isFollowe ? "unfollowMember" : "followMember");
        String url = HttpClient.buildUrl("member", isFollowe ? "unfollowMember" : "followMember");
        ActivityUtils.isAlive(activity);
        if (topicDetail != null) {
            // followUid is only added when a topic is bound; otherwise the request goes out
            // without it.
            params.put("followUid", topicDetail.getAuthorId());
        }
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (!ActivityUtils.isAlive(activity)) return;
                BaseBean baseBean = JsonUtils.fromJson(responseString, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    followButton.setText(isFollowe ? R.string.follow : R.string.following);
                    followButton.setTextColor(Color.parseColor(isFollowe ? "#0080FF" : "#333333"));
                    followButton.setBackgroundResource(isFollowe ? R.drawable.z_bg_solid_followed_button : R.drawable.z_bg_solid_d9d9d9_corner4);

                    if (userInfo != null) {
                        userInfo.setMutual(isFollowe ? 0 : 1);
                    }

                } else {
                    ToastUtils.showToast(activity, baseBean.getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (!ActivityUtils.isAlive(activity)) return;
                ToastUtils.showToast(activity, errorMessage);
            }


        });
        // The tracking event is sent as soon as the request is posted, before any response, so it
        // is recorded whether or not the server accepts the change.
        uploadFollowButtonClickEvent(isFollowe);
    }

    private void initMedalAdapter() {
        medalAdapter = new MedalAdapter();
        medalRecycler.setAdapter(medalAdapter);
    }

    /*创作者*/
    private void uploadTrendDetailCreatorClickEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "postcmnt_creator_click");
        params.put("page", "postcmnt");
        params.put("creator_nm", topicDetail.getAuthorName());
        params.put("post_type", "1");
        params.put("creator_id", topicDetail.getAuthorId());
        params.put("post_id", topicDetail.getTid());
        // post_info carries the whole TopicDetail serialized to JSON.
        params.put("post_info", JsonUtils.toJson(topicDetail));
        uploadPubCommonEvent(params);

    }

    /*follow 关注按钮点击事件*/
    private void uploadFollowButtonClickEvent(boolean isFollowe) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "postcmnt_follow_click");
        params.put("page", "postcmnt");
        params.put("action_type", isFollowe ? "unfollow" : "follow");
        // post_id takes the topic's pid, or an empty string when no topic is bound.
        params.put("post_id", topicDetail != null ? topicDetail.getPid() : "");
        params.put("post_type", "1");
        params.put("status", "1");
        if (topicDetail != null) {
            params.put("post_info", JsonUtils.toJson(topicDetail));
        }
        uploadPubCommonEvent(params);

    }

    /**
     * Adds the current uid and a millisecond timestamp string to the caller's map and sends it
     * under the tspot_common_click event name.
     */
    private void uploadPubCommonEvent(Map<String, String> params) {
        params.put("uid", UserUtils.getUid(getContext()));
        params.put("event_ts", System.currentTimeMillis() + "");
        EventTracker.track("tspot_common_click", params);
    }

    /*关注成功接收返回值刷新关注显示状态*/
    private void registerResultLauncher() {
        // The isFollow extra defaults to false. It only changes mutual and the button when the
        // result carries data and userInfo is loaded; a result without data leaves both unchanged.
        resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int isFollow = 0;
                if (result.getData() != null) {
                    boolean followe = result.getData().getBooleanExtra("isFollow", false);
                    isFollow = followe ? 1 : 0;
                    if (userInfo != null) {
                        userInfo.setMutual(isFollow);
                        followButton.setText(followe ? R.string.following : R.string.follow);
                        followButton.setTextColor(Color.parseColor(followe ? "#333333" : "#0080FF"));
                        followButton.setBackgroundResource(followe ? R.drawable.z_bg_solid_d9d9d9_corner4 : R.drawable.z_bg_solid_followed_button);
                    }
                }
            }
        });
    }

    private void finishPage() {
        // Nothing happens when the context is not an Activity. Otherwise finish() is called first
        // and backCallback runs after it.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
            if (backCallback != null) {
                backCallback.run();
            }
        }
    }

    public void setAutoFinishParentPage(boolean autoFinish) {
        this.autoFinishParent = autoFinish;
    }

    /**
     * The runnable is run by finishPage right after the activity is finished.
     */
    public void setOnClickBack(Runnable runnable) {
        this.backCallback = runnable;
    }
}
