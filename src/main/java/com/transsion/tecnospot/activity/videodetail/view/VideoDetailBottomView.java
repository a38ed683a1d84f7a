/*
 * Bottom bar of a video post's detail screen that shows like, favorite and reply counts and turns
 * taps on them into server calls and a comment dialog. setData must run first: it stores the
 * TopicDetail that the other methods read and change, fills the counters and icons, and creates
 * the CommentDialog that onClick opens. Like and favorite taps check login and network; toggleLike
 * then picks rate or cancelRate, and toggleFavorite sends an add or delete request. On a success
 * code, each callback updates the shared TopicDetail and the views, sends a tracking event and
 * posts an EventBus event carrying the new state, while errors are shown as toasts. Callbacks do
 * nothing once the host activity is no longer alive.
 */
package com.transsion.tecnospot.activity.videodetail.view;

import dialog.CommentDialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mj.PostFavoriteEvent;
import mj.PostRateEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.NetUtils;
import com.transsion.tecnospot.utils.TrackUtils;
import com.transsion.tecnospot.utils.UserUtils;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import json.JsonUtils;
import common.ToastUtils;

public class VideoDetailBottomView extends LinearLayout {
    @BindView(R.id.say_something)
    TextView say_something;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_likes)
    TextView tv_likes;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_replies2)
    TextView tv_replies2;
    @BindView(R.id.ll_favorite)
    LinearLayout ll_favorite;
    @BindView(R.id.iv_favorite)
    ImageView iv_favorite;
    @BindView(R.id.tv_favorite_count)
    TextView tv_favorite_count;
    /**
     * Host activity, cast from the constructor's Context in init; a Context that is not a
     * TECNOBaseActivity makes that cast throw ClassCastException.
     */
    public TECNOBaseActivity activity;
    /**
     * Post shown by the bar; null until setData runs, and changed in place by the rate, unrate and
     * favorite callbacks.
     */
    public TopicDetail topicDetail;
    /**
     * Created anew on each setData call; the comment branch of onClick dereferences it, so setData
     * must have run before a comment tap.
     */
    public CommentDialog commentDialog;

    /**
     * Delegates to the two-argument constructor so inflation and binding happen in one place,
     * init.
     */
    public VideoDetailBottomView(Context context) {
        this(context, null);
    }

    public VideoDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Asks the server to remove the rate on post pid; on result code 0 it lowers the like count by
     * one (floored at zero), swaps the icon, tracks an unlike and posts a PostRateEvent.
     */
    public final void cancelRate(String pid) {
        HashMap<String, String> params = HttpClient.createParams("forumPlate", "cancelPostRates");
        String url = HttpClient.getUrl("forumPlate", "cancelPostRates");
        params.put("pid", pid);
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // All work is skipped if the activity is gone, because the response can arrive
                // after the screen has closed.
                if (ActivityUtils.isAlive(activity)) {
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        if (null != topicDetail && !TextUtils.isEmpty(topicDetail.getTid())) {
                            topicDetail.setIsrate(false);
                            // The new count comes from the displayed text, not from
                            // topicDetail.getRates(): a shown "5" gives 4, and a shown "1" or "0"
                            // gives 0.
                            if (Integer.parseInt(tv_likes.getText().toString()) > 1) {
                                topicDetail.setRates(Integer.parseInt(tv_likes.getText().toString()) - 1);
                            } else {
                                topicDetail.setRates(0);
                            }
                            tv_likes.setText(String.valueOf(topicDetail.getRates()));
                            // Same image id that setData uses for a post that is not rated.
                            iv_like.setImageResource(2131232002);
                            HashMap<String, String> trackParams = new HashMap<>();
                            trackParams.put("action", "postcmnt_comment_click");
                            trackParams.put("action_type", "unlike");
                            trackParams.put("show_cnt", topicDetail.getRates()+"");
                            trackParams.put("page", "postcmnt");
                            trackParams.put("event_ts", System.currentTimeMillis() + "");
                            trackParams.put("uid", UserUtils.getUid(activity));
                            trackParams.put("status", "1");
                            trackParams.put("post_type", "2");
                            trackParams.put("post_id", topicDetail.getTid());
                            trackParams.put("post_info", JsonUtils.toJson(topicDetail));
                            TrackUtils.track("tspot_common_click", trackParams);
                            // A first argument of 0 marks an unrate here, where rate passes 1; the
                            // second argument is the updated count.
                            EventBus.getDefault().post(new PostRateEvent(0, topicDetail.getRates(), topicDetail.getTid(), 0));
                        }
                    } else {
                        ToastUtils.show(activity, baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (ActivityUtils.isAlive(activity)) {
                    ToastUtils.show(activity, msg);
                }
            }
        });
    }

    /**
     * Adds the post to favorites or removes it, depending on its current isFav flag; does nothing
     * without a topic or with an empty tid.
     */
    public final void toggleFavorite() {
        if (null == topicDetail || TextUtils.isEmpty(topicDetail.getTid())) {
            return;
        }
        // Captured before the request so the success callback flips the state the request was
        // built from.
        final boolean oldState = topicDetail.isFav();
        HashMap<String, String> params = HttpClient.createParams("forumPlate", "favtimesPlate");
        String url = HttpClient.getUrl("forumPlate", "favtimesPlate");
        // delete=1 asks to remove an existing favorite, and 0 asks to add one.
        params.put("delete", topicDetail.isFav() ? "1" : "0");
        params.put("tid", topicDetail.getTid());
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.isAlive(activity)) {
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        ToastUtils.showLong(activity, baseBean.getMessage());
                        // Example: oldState false with favtimes 7 becomes fav true and 8; oldState
                        // true with 7 becomes false and 6.
                        if (oldState) {
                            topicDetail.setFav(false);
                            topicDetail.setFavtimes(topicDetail.getFavtimes() - 1);
                        } else {
                            topicDetail.setFav(true);
                            topicDetail.setFavtimes(topicDetail.getFavtimes() + 1);
                        }
                        tv_favorite_count.setText(String.valueOf(topicDetail.getFavtimes()));
                        // Same image ids that setData uses for the favorited and not-favorited
                        // states.
                        if (topicDetail.isFav()) {
                            iv_favorite.setImageResource(2131231324);
                        } else {
                            iv_favorite.setImageResource(2131231325);
                        }
                        HashMap<String, String> trackParams = new HashMap<>();
                        trackParams.put("action", "postcmnt_comment_click");
                        // action_type follows the new state: removefavorite after removing,
                        // favorite after adding.
                        trackParams.put("action_type", !topicDetail.isFav() ? "removefavorite" : "favorite");
                        trackParams.put("show_cnt", topicDetail.getFavtimes()+"");
                        trackParams.put("page", "postcmnt");
                        trackParams.put("event_ts", System.currentTimeMillis() + "");
                        trackParams.put("uid", UserUtils.getUid(activity));
                        trackParams.put("status", "1");
                        trackParams.put("post_type", "2");
                        trackParams.put("post_id", topicDetail.getTid());
                        trackParams.put("post_info", JsonUtils.toJson(topicDetail));
                        TrackUtils.track("tspot_common_click", trackParams);
                        // The event carries the tid, 1 or 0 for the new favorite flag, and the new
                        // count.
                        EventBus.getDefault().post(new PostFavoriteEvent(topicDetail.getTid(), topicDetail.isFav() ? 1 : 0, topicDetail.getFavtimes()));
                    } else {
                        ToastUtils.show(activity, baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (ActivityUtils.isAlive(activity)) {
                    ToastUtils.show(activity, msg);
                }
            }
        });
    }

    /**
     * Picks rate or cancelRate from the topic's israte flag; both are keyed by the post's pid, not
     * its tid. Does nothing before setData.
     */
    public final void toggleLike() {
        if (null == topicDetail) {
            return;
        }
        if (!topicDetail.getIsrate()) {
            rate(topicDetail.getPid());
        } else {
            cancelRate(topicDetail.getPid());
        }

    }

    /**
     * Counterpart of cancelRate: on code 0 it marks the post rated, sets the count to the
     * displayed number plus one (a shown "5" gives 6), sets the rated icon and posts a
     * PostRateEvent with first argument 1.
     */
    public final void rate(String pid) {
        HashMap<String, String> params = HttpClient.createParams("forumPlate", "postRates");
        String url = HttpClient.getUrl("forumPlate", "postRates");
        params.put("pid", pid);
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.isAlive(activity)) {
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        if (null != topicDetail && !TextUtils.isEmpty(topicDetail.getTid())) {
                            topicDetail.setIsrate(true);
                            topicDetail.setRates(Integer.parseInt(tv_likes.getText().toString()) + 1);
                            tv_likes.setText(String.valueOf(topicDetail.getRates()));
                            // Same image id that setData uses for a rated post.
                            iv_like.setImageResource(2131232001);
                            HashMap<String, String> trackParams = new HashMap<>();
                            trackParams.put("action", "postcmnt_comment_click");
                            trackParams.put("action_type", "like");
                            trackParams.put("show_cnt", topicDetail.getRates()+"");
                            trackParams.put("page", "postcmnt");
                            trackParams.put("event_ts", System.currentTimeMillis() + "");
                            trackParams.put("uid", UserUtils.getUid(activity));
                            trackParams.put("status", "1");
                            trackParams.put("post_type", "2");
                            trackParams.put("post_id", topicDetail.getTid());
                            trackParams.put("post_info", JsonUtils.toJson(topicDetail));
                            TrackUtils.track("tspot_common_click", trackParams);
                            EventBus.getDefault().post(new PostRateEvent(1, topicDetail.getRates(), topicDetail.getTid(), 0));
                        }
                    } else {
                        ToastUtils.show(activity, baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (ActivityUtils.isAlive(activity)) {
                    ToastUtils.show(activity, msg);
                }
            }
        });
    }

    /**
     * Inflates the bar layout into this LinearLayout with attachToRoot true, so the returned view
     * is this one, then binds the annotated fields and the click handler through ButterKnife.
     */
    public final void init(Context context) {
        activity = (TECNOBaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_video_player_bottom_view, this, true);
        ButterKnife.bind(view);
    }

    /**
     * Single handler for the four bound controls: both comment entries open the dialog, while like
     * and favorite need a login and an available network.
     */
    @OnClick({R.id.say_something, R.id.ll_comment, R.id.ll_like, R.id.ll_favorite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
            case R.id.say_something:
                // setData gives the topic its comment dialog.
                if (null != topicDetail && !TextUtils.isEmpty(topicDetail.getTid())) {
                    // The listener is set again on each open; it shows the bar again and sets the
                    // reply count to old plus added, floored at zero, so 3 and -5 give 0.
                    commentDialog.setOnCountChangedListener(new CommentDialog.CountListener() {
                        @Override
                        public void onCountChanged(int oldReplyCount, int addCount) {
                            VideoDetailBottomView.this.setVisibility(VISIBLE);
                            tv_replies2.setText(String.valueOf(Math.max(0, oldReplyCount + addCount)));
                        }
                    });
                    commentDialog.show(activity.getSupportFragmentManager(), "");
                    // The bar stays hidden while the dialog is up; only the count listener above
                    // makes it visible again.
                    VideoDetailBottomView.this.setVisibility(INVISIBLE);
                    HashMap<String, String> trackParams = new HashMap<>();
                    trackParams.put("action", "postcmnt_comment_click");
                    trackParams.put("action_type", "commentinput");
                    trackParams.put("show_cnt", topicDetail.getReplies()+"");
                    trackParams.put("page", "postcmnt");
                    trackParams.put("event_ts", System.currentTimeMillis() + "");
                    trackParams.put("uid", UserUtils.getUid(activity));
                    trackParams.put("status", "1");
                    trackParams.put("post_type", "2");
                    trackParams.put("post_id", topicDetail.getTid());
                    trackParams.put("post_info", JsonUtils.toJson(topicDetail));
                    TrackUtils.track("tspot_common_click", trackParams);
                }
                break;
            case R.id.ll_like:
                // When logged in, the like toggles only if the network is available; with no
                // network, the tap does nothing here.
                if (UserUtils.checkLogin(activity, true)) {
                    if (NetUtils.isNetAvailable()) {
                        toggleLike();
                    }
                } else {
                    // When not logged in, a callback is registered so the like toggles after a
                    // successful login, provided the activity is still alive.
                    MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            if (ActivityUtils.isAlive(activity)) {
                                toggleLike();
                            }
                        }
                    });
                }
                break;
            case R.id.ll_favorite:
                // Favorite is guarded on topicDetail here as well as inside toggleFavorite.
                if (null != topicDetail) {
                    if (UserUtils.checkLogin(activity, true)) {
                        if (NetUtils.isNetAvailable()) {
                            toggleFavorite();
                        }
                    } else {
                        MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                if (ActivityUtils.isAlive(activity)) {
                                    toggleFavorite();
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a post in the bar: keeps it in topicDetail, shows the like count unclamped and the
     * favorite and reply counts floored at zero, picks both icons, and builds a fresh
     * CommentDialog. A null topic is ignored and any earlier one is kept.
     */
    public void setData(TopicDetail topic) {
        if (topic == null) {
            return;
        }
        topicDetail = topic;
        // rate and cancelRate later parse this text back as the base for their new counts.
        tv_likes.setText(String.valueOf(topic.getRates()));
        // liked / not liked icon
        if (topic.getIsrate()) {
            iv_like.setImageResource(2131232001);
        } else {
            iv_like.setImageResource(2131232002);
        }
        tv_favorite_count.setText(String.valueOf(Math.max(0, topic.getFavtimes())));
        // favorited / not favorited icon
        if (topic.isFav()) {
            iv_favorite.setImageResource(2131231324);
        } else {
            iv_favorite.setImageResource(2131231325);
        }
        tv_replies2.setText(String.valueOf(Math.max(0, topic.getReplies())));
        // A new dialog on each call, so a count listener set on an older dialog does not carry
        // over.
        commentDialog = new CommentDialog();
        commentDialog.setData(topic);
    }
}
