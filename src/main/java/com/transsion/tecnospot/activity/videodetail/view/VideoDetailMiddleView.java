/*
 * Shows the author row, follow button, title and linked body text of one post on the video detail
 * screen. setData stores the post and starts an HTTP request for the author's profile. When that
 * returns, it fills the avatar, name, icons and follow button. setData also binds hashtag and
 * mention links into the body text. Clicks go through onClick: the avatar opens the author's
 * profile, the follow button sends a follow or unfollow request (after login if needed), and the
 * more button opens a dialog, with tracking events reported along the way. topicDetail and
 * userInfo are shared state set by setData and the profile response, and the follow button is
 * ignored until userInfo has arrived.
 */
package com.transsion.tecnospot.activity.videodetail.view;

import dialog.TopicMoreDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import shared.core.main.event.FollowChangedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.liuzhuang.rcimageview.CircleImageView;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.textlink.AutoLinkTextView;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.AtUsers;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;
import com.transsion.tecnospot.mvvm.ui.topic.TopicDetailActivity;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ImageLoadManager;
import com.transsion.tecnospot.utils.LoadingDialogUtils;
import com.transsion.tecnospot.utils.TrackUtils;
import com.transsion.tecnospot.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import autolink.AutoLinkParser;

import linkitem.PollResult;

import logging.LogUtils;

import json.JsonUtils;
import common.ToastUtils;

public class VideoDetailMiddleView extends LinearLayout {

    /**
     * The views below are filled by ButterKnife in init from the inflated layout; they are null
     * before that and again after the binding is unbound.
     */
    @BindView(R.id.user_img)
    CircleImageView user_img;
    @BindView(R.id.authorimglv)
    ImageView authorimglv;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_lv)
    ImageView user_lv;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.video_title)
    TextView video_title;
    @BindView(R.id.message_content_normal)
    AutoLinkTextView message_content_normal;
    @BindView(R.id.tv_more)
    TextView tv_more;


    /**
     * Cast from the constructing Context, so this view must be created with an Activity context;
     * any other context fails with a ClassCastException during construction.
     */
    public Activity activity;

    /**
     * The post last passed to setData; it is null before the first call, which is why the click
     * handlers check it.
     */
    public TopicDetail topicDetail;

    /**
     * Author profile from the last successful loadUserInfo response. Its mutual flag (1 =
     * following) drives the follow button and is flipped locally after a follow or unfollow
     * succeeds.
     */
    public UserInfo userInfo;

    public VideoDetailMiddleView(Context context) {
        // Delegates to the two-argument constructor so both creation paths run init.
        this(context, null);
    }

    public VideoDetailMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        activity = (Activity) context;
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views, and ButterKnife then finds them by id under it.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.activity_video_player_middle_view, this, true));
    }


    /**
     * Dispatches the three bound clicks by view id; the generated binding's debounced listeners
     * call it.
     */
    @OnClick({R.id.user_img, R.id.tv_follow, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_img:
                // Without a loaded post there is no author id to open or report, so the tap is
                // ignored.
                if (topicDetail != null) {
                    Intent intent = new Intent(activity, OtherActivity.class);
                    intent.putExtra("uid", topicDetail.getAuthorId());
                    activity.startActivity(intent);

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap = new HashMap<>();
                    hashMap.put("action", "postcmnt_creator_click");
                    hashMap.put("page", "postcmnt");
                    hashMap.put("creator_nm", topicDetail.getAuthorName());
                    hashMap.put("post_type", "2");
                    hashMap.put("creator_id", topicDetail.getAuthorId());
                    hashMap.put("post_id", topicDetail.getTid());
                    // post_info carries the whole post serialized as JSON.
                    hashMap.put("post_info", JsonUtils.toJson(topicDetail));
                    hashMap.put("event_ts", System.currentTimeMillis() + "");
                    hashMap.put("status", "1");
                    hashMap.put("uid", UserUtils.getUid(getContext()));
                    TrackUtils.track("tspot_common_click", hashMap);
                }
                break;
            case R.id.tv_follow:
                // userInfo must have loaded so the current follow state is known; mutual == 1
                // means already following, so toggleFollow will unfollow.
                if (userInfo != null) {
                    // If logged in, the toggle runs now; otherwise a callback is stored on the app
                    // so the toggle runs after a later successful login.
                    if (UserUtils.checkLogin(getContext(), true)) {
                        toggleFollow(userInfo.getMutual() == 1);
                    } else {
                        MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                // The login may finish after this screen is gone, so the toggle
                                // runs only if the activity is still alive, and mutual is read at
                                // that moment rather than at tap time.
                                if (ActivityUtils.isAlive(activity)) {
                                    toggleFollow(userInfo.getMutual() == 1);
                                }
                            }
                        });
                    }
                }
                break;

            case R.id.tv_more:
                if (topicDetail != null){
                    showDetailDialog(topicDetail);
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("action", "postcmnt_more_click");
                hashMap.put("event_ts", String.valueOf(System.currentTimeMillis()));
                hashMap.put("action_type", "more");
                hashMap.put("post_type", "2");
                hashMap.put("post_id", topicDetail.getTid());
                hashMap.put("post_info", JsonUtils.toJson(topicDetail));
                hashMap.put("uid", UserUtils.getUid(activity));
                TrackUtils.track("tspot_common_click", hashMap);
                break;
        }
    }

    /**
     * Ignores null. Otherwise it replaces topicDetail, starts the profile request, and fills the
     * title and body at once, while the author row is filled later by the profile response.
     */
    public void setData(TopicDetail info) {
        if (info == null) return;
        topicDetail = info;
        // Own posts query getMemberInfo and others getUserInfo; when the author id equals the
        // logged-in uid, isSelf is true.
        loadUserInfo(TextUtils.equals(info.getAuthorId(), UserUtils.getUid(getContext())), info.getAuthorId());

        // The follow button is hidden on the user's own post; INVISIBLE keeps its space so the row
        // does not shift.
        if (!TextUtils.equals(UserUtils.getUid(getContext()), info.getAuthorId())) {
            tv_follow.setVisibility(View.VISIBLE);
        } else {
            tv_follow.setVisibility(View.INVISIBLE);
        }

        // An empty subject leaves whatever title was shown before.
        if (!TextUtils.isEmpty(info.getSubject())) {
            video_title.setText(info.getSubject());
        }
        String content = info.getMessage();
        ArrayList<TopicSearchResult> topicList = info.getTopic();
        // Collects the exact strings the link parser should mark: '#' plus each topic name, then
        // '@' plus each mentioned user's name. For a topic 'Camera' and a user 'u1' the list is
        // ['#Camera', '@u1'].
        ArrayList<String> hashTags = new ArrayList<>();
        if (topicList != null) {
            for (int i = 0; i < topicList.size(); i++) {
                hashTags.add("#" + topicList.get(i).topicName);
            }
        }

        List<AtUsers> users = info.getAtUsers();
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                hashTags.add("@" + users.get(i).getName());
            }
        } else {
            // A null mention list becomes empty, so the parser and onLinkClick always receive a
            // non-null list.
            users = new ArrayList<>();
        }

        // Copied into an effectively final local because users is reassigned above and the lambda
        // must capture a fixed value.
        List<AtUsers> finalUsers = users;
        AutoLinkParser autoLinkHelper = AutoLinkParser.Companion.getInstance();
        // Link taps come back to onLinkClick with this post's topic and mention lists.
        autoLinkHelper.bind(message_content_normal, hashTags, topicList, finalUsers,
                autoLinkItem -> onLinkClick(topicList, finalUsers, autoLinkItem));
        message_content_normal.setText(content);

        // Right after setText the layout may not exist yet, in which case updateMoreVisibility
        // leaves tv_more as it was.
        updateMoreVisibility(message_content_normal, tv_more);
    }


    public final void showDetailDialog(TopicDetail topicInfo) {
        TopicMoreDialog moreDialog = new TopicMoreDialog(getContext(), topicInfo);
        moreDialog.show();
    }

    /**
     * Requests the profile for uid. On response code 0 it stores userInfo and paints the avatar,
     * level icon, name, member icon and follow button. Any other code changes nothing but still
     * dismisses the loading dialog.
     */
    public final void loadUserInfo(boolean isSelf, String uid) {
        HashMap<String, String> httpParams = HttpClient.buildParams("member", isSelf ? "getMemberInfo" : "getUserInfo");
        String action = HttpClient.buildUrl("member", isSelf ? "getMemberInfo" : "getUserInfo");
        httpParams.put("uid", uid);
        new HttpClient().request(action, httpParams, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {
                // Dismisses any loading dialog and toasts the error message.
                LoadingDialogUtils.dismiss();
                ToastUtils.showToast(activity, errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.logResponse(response);
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    // The data payload is parsed a second time, into a UserInfo with fastjson.
                    userInfo = JSON.parseObject(baseBean.getData(), UserInfo.class);

                    ImageLoadManager.getInstance().load(getContext(), userInfo.getLevelIcon(), authorimglv, R.mipmap.ic_user_default);

                    user_name.setText(userInfo.getUsername());
                    ImageLoadManager.getInstance().load(getContext(), userInfo.getAvatarImg(), user_img, R.mipmap.ic_user_default);
                    // Follow button state comes from mutual: 1 shows the following text in blue,
                    // and anything else shows the follow text in white.
                    tv_follow.setText(userInfo.getMutual() == 1 ? R.string.following : R.string.follow);
                    tv_follow.setTextColor(Color.parseColor(userInfo.getMutual() == 1 ? "#007AFF" : "#ffffff"));
                    // followed / not followed button backgrounds
                    tv_follow.setBackgroundResource(userInfo.getMutual() == 1 ? 2131231020 : 2131231019);

                    ImageLoadManager.getInstance().load(getContext(), userInfo.getMemberIcon(), user_lv);
                }

                LoadingDialogUtils.dismiss();
            }
        });
    }

    /**
     * Sends unfollowMember when isFollowing is true and followMember otherwise, targeting the
     * post's author. The loading dialog appears only if the activity is alive.
     */
    public final void toggleFollow(boolean isFollowing) {
        if (ActivityUtils.isAlive(activity)) {
            LoadingDialogUtils.show(activity);
        }
        HashMap<String, String> httpParams = HttpClient.buildParams("member", isFollowing ? "unfollowMember" : "followMember");
        String action = HttpClient.buildUrl("member", isFollowing ? "unfollowMember" : "followMember");
        httpParams.put("followUid", topicDetail.getAuthorId());
        new HttpClient().request(action, httpParams, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String errorMessage) {
                // The response may arrive after the screen closed or the view was detached, so all
                // UI work is skipped in that case.
                if (ActivityUtils.isAlive(activity) && isAttachedToWindow()) {
                    LoadingDialogUtils.dismiss();
                    ToastUtils.showToast(getContext(), errorMessage);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (ActivityUtils.isAlive(activity) && isAttachedToWindow()) {
                    LoadingDialogUtils.dismiss();
                    BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        ToastUtils.showSuccessToast(activity, baseBean.getMessage());
                        String uId = topicDetail.getAuthorId();
                        // mutual becomes the new state: 1 after a follow, 0 after an unfollow.
                        // Updating both topicDetail and userInfo makes the next tap toggle the
                        // other way.
                        int mutual = 0;
                        if (!isFollowing) {
                            topicDetail.setFollow(true);
                            userInfo.setMutual(1);
                            mutual = 1;
                            tv_follow.setText(R.string.following);
                        } else {
                            topicDetail.setFollow(false);
                            userInfo.setMutual(0);
                            tv_follow.setText(R.string.follow);
                        }
                        tv_follow.setTextColor(Color.parseColor(mutual == 1 ? "#007AFF" : "#ffffff"));
                        // followed / not followed button backgrounds
                        tv_follow.setBackgroundResource(mutual == 1 ? 2131231020 : 2131231019);
                        // Broadcasts the author id and new mutual value on EventBus so other
                        // subscribers can update their own follow state.
                        EventBus.getDefault().post(new FollowChangedEvent(uId, mutual, -1L));
                    } else {
                        ToastUtils.showToast(activity, baseBean.getMessage());
                    }
                }
            }
        });

        // The tracking event is sent right away with the requested action, before and regardless
        // of the server result.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "postcmnt_follow_click");
        hashMap.put("page", "postcmnt");
        hashMap.put("uid", UserUtils.getUid(getContext()));
        hashMap.put("event_ts", "" + System.currentTimeMillis());
        hashMap.put("action_type", isFollowing ? "unfollow" : "follow");
        hashMap.put("post_id", topicDetail.getTid());
        hashMap.put("post_type", "2");
        hashMap.put("status", "1");
        if (topicDetail != null) {
            hashMap.put("post_info", JsonUtils.toJson(topicDetail));
        }
        TrackUtils.track("tspot_common_click", hashMap);
    }


    /**
     * Routes a tapped link by its type name. Url opens a view intent. Custom or Hashtag text
     * starting with '#' opens the matching topic. Custom text starting with '@' opens the
     * mentioned user's profile or shows a not-exist toast. Mention does nothing.
     */
    public final void onLinkClick(ArrayList<TopicSearchResult> topicList,
                             List<AtUsers> atUsers, PollResult autoLinkItem) {
        String type = autoLinkItem.getType().getName();
        if (TextUtils.equals(type, "Url")) {
            String url = autoLinkItem.getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                intent.setData(content_url);
            } else {
                url = "http://" + url;
                intent.setData(Uri.parse(url));
            }
            activity.startActivity(intent);
        } else if (TextUtils.equals(type, "Custom")) {
            String matchText = autoLinkItem.getUrl();
            if (matchText.startsWith("#")) {
                TopicSearchResult topicSearchResult = findTopicResult(matchText, topicList);
                if (topicSearchResult != null && activity != null) {
                    activity.startActivity(TopicDetailActivity.createIntent(activity, topicSearchResult.getTopicId()));
                }
            } else if (matchText.startsWith("@")) {
                AtUsers atUser = findAtUser(matchText, atUsers);
                if (atUser != null) {
                    if (null != activity) {
                        activity.startActivity(OtherActivity.IntentHelper.createIntent(activity, atUser.getUid()));
                    }
                } else {
                    ToastUtils.showHintToast(activity, activity.getString(R.string.user_not_exist));
                }
            }

        } else if (TextUtils.equals(type, "Hashtag")) {
            String matchText = autoLinkItem.getUrl();
            if (matchText.startsWith("#")) {
                TopicSearchResult topicSearchResult = findTopicResult(matchText, topicList);
                if (topicSearchResult != null && null != activity) {
                    activity.startActivity(TopicDetailActivity.createIntent(activity, topicSearchResult.getTopicId()));
                }
            }
        } else if (TextUtils.equals(type, "Mention")) {

        }

    }


    /**
     * Returns the first topic whose '#'-prefixed name equals topicStr after trimming, ignoring
     * case; for example, ' #camera ' matches topic 'Camera'. It returns null for a null list,
     * empty text, or no match.
     */
    public final TopicSearchResult findTopicResult(String topicStr, ArrayList<TopicSearchResult> topicList) {
        TopicSearchResult atUser = null;
        if (topicList != null) {
            for (TopicSearchResult user : topicList) {
                if (!TextUtils.isEmpty(topicStr) && !TextUtils.isEmpty(user.getTopicName())
                        && topicStr.trim().equalsIgnoreCase("#" + user.getTopicName())) {
                    atUser = user;
                    break;
                }
            }
        }

        return atUser;
    }

    public final AtUsers findAtUser(String atUserName, List<AtUsers> atUsers) {
        AtUsers atUser = null;
        if (atUsers != null) {
            for (AtUsers user : atUsers) {
                if (!TextUtils.isEmpty(atUserName) && !TextUtils.isEmpty(user.getName())
                        && atUserName.trim().equalsIgnoreCase("@" + user.getName())) {
                    atUser = user;
                    break;
                }
            }
        }

        return atUser;
    }

    /**
     * Shows tv_more only when the text lays out over more than three lines (4 lines shows it, 3
     * hides it); with no layout yet, nothing changes.
     */
    public final void updateMoreVisibility(TextView message_content, TextView tv_more) {
        Layout layout = message_content.getLayout();
        if (layout != null) {
            int count = layout.getLineCount();
            if (count > 3) {
                tv_more.setVisibility(VISIBLE);
            } else {
                tv_more.setVisibility(GONE);
            }
        }
    }

}
