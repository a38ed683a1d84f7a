/*
 * Shows a post's like, reply and favourite counts with their toggle states, and turns taps on them
 * into network calls, analytics events and EventBus posts. bindData fills the counters from a
 * TopicDetail, and onClick routes each tapped area by its view id. Like and favourite taps go
 * through a login check, then rateLike, cancelLike or requestFavorite, or are queued with
 * runAfterLogin as toggleLike and toggleFavorite. On success each request changes the shared
 * topicDetail, redraws its counter and icon, and posts an event carrying the new state. bindData
 * must run before those taps do anything, since they return early or read topicDetail while it is
 * null.
 */
package com.transsion.tecnospot.activity.home.topicdetail.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ao.CloseCallback;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.ClickUtils;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.HashMap;

import json.JsonUtils;
import common.ToastUtils;

import logging.Logger;

import mj.ToTopEvent;
import mj.CommentCountEvent;
import mj.PostFavoriteEvent;
import mj.PostRateEvent;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom action bar of a post detail screen; it is its own click listener for the four tappable
 * areas wired in initView.
 */
public class TopicDetailBottomView extends LinearLayout implements View.OnClickListener {

    public TextView commentText;
    public RelativeLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeCount;
    public RelativeLayout commentLayout;
    public TextView replyCount;
    public RelativeLayout favoriteLayout;
    public ImageView favoriteIcon;
    public TextView favoriteCount;
    public FrameLayout commentFrame;
    /**
     * Set from the constructor's Context; used for login checks, toasts, the uid and the isAlive
     * guards on every network callback.
     */
    public Activity activity;

    /**
     * Shared model that bindData sets and that the like and favourite callbacks change in place,
     * so later taps read the updated israte, isFav and count values.
     */
    public TopicDetail topicDetail;
    public int replies;
    public String topicId;
    /**
     * Boxed flag, so setBottomShow needs a non-null argument because it unboxes it in the if test.
     */
    public Boolean bottomShow;

    /**
     * 点击评论 按钮  监听
     */
    public CloseCallback commentClickListener = null;

    public TopicDetailBottomView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the layout is inflated and the listeners are wired before any
     * caller can reach the fields.
     */
    public TopicDetailBottomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public final void initView(Context context) {
        // The view must be created with an Activity context; any other Context makes this cast
        // throw ClassCastException.
        activity = (Activity) context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.topic_detail_bottom_view, this, true);

        commentText = rootView.findViewById(R.id.tv_comment);
        likeLayout = rootView.findViewById(R.id.rl_like);
        likeLayout.setOnClickListener(this);
        likeIcon = rootView.findViewById(R.id.iv_likes);
        likeCount = rootView.findViewById(R.id.tv_likes);
        commentLayout = rootView.findViewById(R.id.rl_comment);
        commentLayout.setOnClickListener(this);
        replyCount = rootView.findViewById(R.id.tv_replies2);
        favoriteLayout = rootView.findViewById(R.id.rl_favorite);
        favoriteLayout = rootView.findViewById(R.id.rl_favorite);
        favoriteLayout.setOnClickListener(this);

        favoriteIcon = rootView.findViewById(R.id.iv_favorite);
        favoriteCount = rootView.findViewById(R.id.tv_like_count2);

        commentFrame = rootView.findViewById(R.id.fl_comment);
        commentFrame.setOnClickListener(this);
    }

    /**
     * A null topicDetail is stored but leaves every counter and icon as it was, and the click
     * handlers then skip their work.
     */
    public void bindData(TopicDetail topicDetail, String topicId) {
        this.topicDetail = topicDetail;
        this.topicId = topicId;
        if (topicDetail != null) {
            // Counts above 1000 are shown in thousands with one decimal, e.g. 2345 gives 2.345 and
            // the text "2.3k"; exactly 1000 stays "1000", and negative counts show "0" through
            // Math.max.
            if (Double.parseDouble(String.valueOf(topicDetail.getRates())) > 1000) {
                likeCount.setText(String.format("%.1f", Double.parseDouble(String.valueOf(topicDetail.getRates())) / 1000) + "k");
            } else {
                likeCount.setText(String.valueOf(Math.max(topicDetail.getRates(), 0)));
            }
            // Chooses the icon from whether the current user has already liked the post; rateLike
            // and cancelLike later set the same two resources.
            if (topicDetail.getIsrate()) {
                likeIcon.setImageResource(2131231782);
            } else {
                likeIcon.setImageResource(2131231783);
            }

            replies = topicDetail.getReplies();
            // The displayed reply figure adds the replies and commentNum fields, e.g. 600 + 500 =
            // 1100, shown as "1.1k", while the replies field keeps only the first part.
            long replyNews = topicDetail.getReplies() + topicDetail.getCommentNum();
            if (Double.parseDouble(String.valueOf(replyNews)) > 1000) {
                replyCount.setText(String.format("%.1f", Double.parseDouble(String.valueOf(replyNews)) / 1000) + "k");
            } else {
                replyCount.setText(String.valueOf(Math.max(replyNews, 0)));
            }

            // Same icon choice as for likes, driven by isFav; requestFavorite later switches
            // between these two resources.
            if (topicDetail.isFav()) {
                favoriteIcon.setImageResource(2131231779);
            } else {
                favoriteIcon.setImageResource(2131231780);
            }
            if (Double.parseDouble(String.valueOf(topicDetail.getFavtimes())) > 1000) {
                favoriteCount.setText(String.format("%.1f", Double.parseDouble(String.valueOf(topicDetail.getFavtimes())) / 1000) + "k");
            } else {
                favoriteCount.setText(String.valueOf(Math.max(topicDetail.getFavtimes(), 0)));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case matches a view id given this listener in initView.
        switch (view.getId()) {
            case R.id.fl_comment:
                // The comment callback runs only for a logged-in user and a click that ClickUtils
                // accepts, but the analytics event below is sent even when neither holds.
                if (UserUtils.checkLogin(activity, true)) {
                    if (ClickUtils.isValidClick()) {
                        if(commentClickListener!=null){
                            commentClickListener.invoke();
                        }
                    }
                }
                // Tracks the comment input tap, using the current reply count as show_cnt.
                if (topicDetail != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("action", "postcmnt_comment_click");
                    map.put("action_type", "commentinput");
                    map.put("show_cnt", "" + topicDetail.getReplies());
                    map.put("page", "postcmnt");
                    map.put("event_ts", "" + System.currentTimeMillis());
                    map.put("uid", UserUtils.getUid(activity));
                    map.put("status", "1");
                    map.put("post_type", "1");
                    map.put("post_id", topicDetail.getTid());
                    map.put("post_info", JsonUtils.toJson(topicDetail));
                    EventTracker.track("tspot_common_click", map);
                }

                break;
            case R.id.rl_like:
                if (topicDetail != null) {
                    // When not logged in, toggleLike is handed to runAfterLogin instead, so the
                    // like is attempted after login without a second tap.
                    if (UserUtils.checkLogin(activity, true)) {
                        if (ClickUtils.isValidClick()) {
                            // israte picks the request: an unliked post sends postRates, a liked
                            // one sends cancelPostRates, both keyed by the post's pid.
                            if (!topicDetail.getIsrate()) {
                                rateLike(topicDetail.getPid());
                            } else {
                                cancelLike(topicDetail.getPid());
                            }
                        }
                    } else {
                        // 登录后再执行点赞
                        MyApp.getInstance().runAfterLogin(this::toggleLike);
                    }
                }
                break;
            case R.id.rl_comment:
                // Posts a ToTopEvent with the topicId passed to bindData, then tracks the tap when
                // the post is bound.
                EventBus.getDefault().post(new ToTopEvent(topicId));
                if (topicDetail != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("action", "postcmnt_comment_click");
                    map.put("action_type", "comment");
                    map.put("show_cnt", "" + topicDetail.getReplies());
                    map.put("page", "postcmnt");
                    map.put("event_ts", "" + System.currentTimeMillis());
                    map.put("uid", UserUtils.getUid(activity));
                    map.put("status", "1");
                    map.put("post_type", "1");
                    map.put("post_id", topicDetail.getTid());
                    map.put("post_info", JsonUtils.toJson(topicDetail));
                    EventTracker.track("tspot_common_click", map);
                }
                break;
            case R.id.rl_favorite:
                if (topicDetail != null) {
                    if (UserUtils.checkLogin(activity, true)) {
                        if (ClickUtils.isValidClick()) {
                            // isFav is passed as goneFavorite, so a post already in favourites is
                            // sent with delete set to "1".
                            requestFavorite(topicDetail.isFav());
                        }
                    } else {
                        // 登录后再执行收藏
                        MyApp.getInstance().runAfterLogin(this::toggleFavorite);
                    }
                }
                break;
        }
    }

    /**
     * Deferred variant of the like tap; it rechecks the click throttle and that the activity is
     * still alive, since it may run after a login screen closes.
     */
    public final void toggleLike() {
        if (ClickUtils.isValidClick() && ActivityUtils.isAlive(activity)) {
            // Reads israte when it runs, not when it was queued, so the request matches the state
            // at that moment.
            if (!topicDetail.getIsrate()) {
                rateLike(topicDetail.getPid());
            } else {
                cancelLike(topicDetail.getPid());
            }
        }
    }
    /**
     * Deferred favourite tap; unlike toggleLike it skips the ClickUtils check and only requires a
     * live activity.
     */
    public final void toggleFavorite() {
        if (ActivityUtils.isAlive(activity)) {
            requestFavorite(topicDetail.isFav());
        }
    }

    public final void rateLike(String pid) {
        // Request parameters and URL both come from the same module and action pair, with pid
        // added to the parameters.
        HashMap urlPathManager = HttpClient.buildParams("forumPlate", "postRates");
        urlPathManager.put("pid", pid);
        String path = HttpClient.buildUrl("forumPlate", "postRates");
        HttpClient httpClient = new HttpClient();
        httpClient.post(path, urlPathManager, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(final String result) {
                if (ActivityUtils.isAlive(activity)) {
                    BaseBean bean = JsonUtils.fromJson(result, BaseBean.class);
                    // A code of 0 counts as success; any other code shows the server message in a
                    // toast and leaves the model and view unchanged.
                    if (bean.getCode() == 0) {
                        topicDetail.setIsrate(true);
                        // The count is bumped locally by one rather than reread from the server
                        // response.
                        topicDetail.setRates(topicDetail.getRates() + 1);
                        // After a tap the counter shows the plain number, e.g. 1501, not the "k"
                        // form that bindData uses.
                        likeCount.setText(String.valueOf(topicDetail.getRates()));
                        likeIcon.setImageResource(2131231782);
                        if (topicDetail != null && !TextUtils.isEmpty(topicDetail.getTid())) {
                            // The event's first argument is 1 here and 0 in cancelLike, along with
                            // the new count and the tid, so other screens showing this post can
                            // sync.
                            EventBus.getDefault().post(new PostRateEvent(1, topicDetail.getRates(), topicDetail.getTid(),0));}
                        HashMap<String, String> map = new HashMap<>();
                        map.put("action", "postcmnt_comment_click");
                        map.put("action_type", "like");
                        map.put("show_cnt", "" + topicDetail.getRates());
                        map.put("page", "postcmnt");
                        map.put("event_ts", "" + System.currentTimeMillis());
                        map.put("uid", UserUtils.getUid(activity));
                        map.put("status", "1");
                        map.put("post_type", "1");
                        map.put("post_id", topicDetail.getTid());
                        map.put("post_info", JsonUtils.toJson(topicDetail));
                        EventTracker.track("tspot_common_click", map);
                    } else {
                        ToastUtils.show(activity, bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (ActivityUtils.isAlive(activity)) {
                    ToastUtils.show(activity, errorMsg);
                }
            }
        });
    }

    /**
     * Mirror of rateLike: on a 0 code it clears israte, lowers the count and posts a PostRateEvent
     * with 0.
     */
    public final void cancelLike(String pid) {
        HashMap urlPathManager = HttpClient.buildParams("forumPlate", "cancelPostRates");
        String path = HttpClient.buildUrl("forumPlate", "cancelPostRates");
        urlPathManager.put("pid", pid);

        HttpClient httpClient = new HttpClient();
        httpClient.post(path, urlPathManager, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(final String result) {
                if (ActivityUtils.isAlive(activity)) {
                    BaseBean bean = JsonUtils.fromJson(result, BaseBean.class);
                    if (bean.getCode() == 0) {
                        if (topicDetail != null) {
                            topicDetail.setIsrate(false);
                            // Clamped at zero so an unlike never drives the count negative, e.g. 0
                            // stays 0.
                            topicDetail.setRates(Math.max(topicDetail.getRates()-1,0));
                            likeCount.setText(String.valueOf(topicDetail.getRates()));
                            likeIcon.setImageResource(2131231783);
                            if (topicDetail != null && !TextUtils.isEmpty(topicDetail.getTid())) {
                                EventBus.getDefault().post(new PostRateEvent(0, topicDetail.getRates(), topicDetail.getTid(),0));
                            }

                            HashMap<String, String> map = new HashMap<>();
                            map.put("action", "postcmnt_comment_click");
                            map.put("action_type", "unlike");
                            map.put("show_cnt", "" + topicDetail.getRates());
                            map.put("page", "postcmnt");
                            map.put("event_ts", "" + System.currentTimeMillis());
                            map.put("uid", UserUtils.getUid(activity));
                            map.put("status", "1");
                            map.put("post_type", "1");
                            map.put("post_id", topicDetail.getTid());
                            map.put("post_info", JsonUtils.toJson(topicDetail));
                            EventTracker.track("tspot_common_click", map);
                        }
                    } else {
                        ToastUtils.show(activity, bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (ActivityUtils.isAlive(activity)) {
                    ToastUtils.show(activity, errorMsg);
                }
            }
        });
    }

    /**
     * goneFavorite is the favourite state at tap time: true asks the server to remove the post,
     * false asks it to add it.
     */
    public final void requestFavorite(final boolean goneFavorite) {
        Logger.debug("=doFavorite=favtimesPlate=");
        HashMap urlPathManager = HttpClient.buildParams("forumPlate", "favtimesPlate");
        // delete is "1" to remove and "0" to add.
        urlPathManager.put("delete", goneFavorite ? "1" : "0");

        // Keyed by the topicId from bindData, whereas the like requests use the post's pid.
        urlPathManager.put("tid", topicId);
        String path = HttpClient.buildUrl("forumPlate", "favtimesPlate");
        HttpClient httpClient = new HttpClient();
        httpClient.post(path, urlPathManager, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(final String result) {
                if (ActivityUtils.isAlive(activity)) {
                    final BaseBean bean = JsonUtils.fromJson(result, BaseBean.class);
                    if (bean.getCode() == 0) {
                        // All model and view changes for a successful favourite run through
                        // runOnUiThread, so the widgets are touched on the main thread.
                        activity.runOnUiThread(() -> {
                            // The new state is derived from goneFavorite, not from the response,
                            // e.g. removing with favtimes 5 gives isFav false and 4, and removing
                            // at 0 stays 0.
                            if (goneFavorite) {
                                topicDetail.setFav(false);
                                topicDetail.setFavtimes(Math.max(topicDetail.getFavtimes()-1,0));
                            } else {
                                topicDetail.setFav(true);
                                topicDetail.setFavtimes(topicDetail.getFavtimes() + 1);
                            }
                            favoriteCount.setText(String.valueOf(Math.max(topicDetail.getFavtimes(),0)));
                            if (topicDetail.isFav()) {
                                favoriteIcon.setImageResource(2131231779);
                            } else {
                                favoriteIcon.setImageResource(2131231780);
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("action", "postcmnt_comment_click");
                            map.put("action_type", goneFavorite ? "removefavorite" : "favorite");
                            map.put("show_cnt", "" + topicDetail.getFavtimes());
                            map.put("page", "postcmnt");
                            map.put("event_ts", "" + System.currentTimeMillis());
                            map.put("uid", UserUtils.getUid(activity));
                            map.put("status", "1");
                            map.put("post_type", "1");
                            map.put("post_id", topicDetail.getTid());
                            map.put("post_info", JsonUtils.toJson(topicDetail));
                            EventTracker.track("tspot_common_click", map);

                            if(topicDetail!=null&&!TextUtils.isEmpty(topicDetail.getTid())){
                                // Sends the tid, 1 or 0 for the new favourite state, and the new
                                // count, so other lists can update their copy of this post.
                                EventBus.getDefault().post(new PostFavoriteEvent(topicDetail.getTid(), topicDetail.isFav() ? 1 : 0,topicDetail.getFavtimes()));}

                        });
                    } else {
                        ToastUtils.show(activity, bean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (ActivityUtils.isAlive(activity)) {
                    ToastUtils.show(activity, errorMsg);
                }
            }
        });
    }

    /**
     * Called with a fresh total from outside; it uses the same "k" rule as bindData, e.g. 1500
     * gives "1.5k", but it does not change topicDetail or the replies field.
     */
    public void updateCommentCount(long currentReplyCount) {
        if (currentReplyCount > 1000) {
            replyCount.setText(String.format("%.1f", currentReplyCount / 1000.0) + "k");
        } else {
            replyCount.setText(String.valueOf(Math.max(currentReplyCount,0)));
        }
        if(topicDetail!=null&&!TextUtils.isEmpty(topicDetail.getTid())){
            // Posts a CommentCountEvent with the raw count, not the clamped display value, and
            // only when the bound post has a non-empty tid.
            EventBus.getDefault().post(new CommentCountEvent(topicDetail.getTid(), currentReplyCount));}
    }

    /**
     * Hides or shows the like, favourite and comment-count areas together; the comment input frame
     * is not affected.
     */
    public void setBottomShow(Boolean bottomShow) {
        this.bottomShow = bottomShow;
        // GONE, not INVISIBLE, so the hidden areas also give up their space in the layout.
        if (bottomShow) {
            likeLayout.setVisibility(VISIBLE);
            favoriteLayout.setVisibility(VISIBLE);
            commentLayout.setVisibility(VISIBLE);
        } else {
            likeLayout.setVisibility(GONE);
            favoriteLayout.setVisibility(GONE);
            commentLayout.setVisibility(GONE);
        }
    }

    //---------暴露方法---------
    /**
     * 评论按钮的 点击事件监听
     * @param commentClick
     */
    public void setOnCommentButtonClicked(CloseCallback commentClick) {
        // Replaces any earlier listener; passing null turns off the callback, since the comment
        // input tap checks for null before invoking it.
        this.commentClickListener = commentClick;
    }
}
