/*
 * A row view for one topic: setData stores the topic, shows its name with a leading "#" and
 * requests the topic's details from the server. The reply fills the icon, the view, follower and
 * post counts and the follow button through changeState. Tapping the row opens the topic detail
 * screen. Tapping the button sends a follow toggle through favTopic, or, when the user is not
 * logged in, registers a login listener that sends it afterwards. The topic field is shared: both
 * click handlers and both network callbacks read it, and the callbacks write its isFav value.
 */
package com.transsion.tecnospot.activity.home.topicdetail.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.mvvm.ui.topic.TopicDetailActivity;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.UserUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import json.JsonUtils;
import common.ToastUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import logging.Logger;

import network.HttpClient;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicListView extends LinearLayout {

    /**
     * The constructing context cast to Activity; used for strings, starting screens, toasts and
     * the alive checks in network callbacks.
     */
    public Activity activity;

    public RelativeLayout rootLayout;

    public ImageView topicLogo;

    public TextView topicName;

    public TextView postNumber;

    public TextView followersView;

    public TextView viewsView;

    public TextView collectButton;

    /**
     * Set only by setData and null before that; the click handlers ignore taps while it is null.
     */
    public TopicSearchResult topic;


    public TopicListView(Context context) {
        this(context, null);
    }

    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Only a value of 1 selects the "following" look; 0 and any other value fall to the blue
     * "follow" look.
     */
    public final void changeState(int isFav) {

        Logger.debug("====changeState isFav=" + isFav);

        if (isFav == 1) {
            collectButton.setText(activity.getString(R.string.following));
            collectButton.setBackgroundResource(2131231028);
            collectButton.setTextColor(Color.parseColor("#333333"));
        } else {
            collectButton.setText(activity.getString(R.string.follow));
            collectButton.setTextColor(Color.parseColor("#0080FF"));
            collectButton.setBackgroundResource(2131231029);
        }
    }

    /**
     * A null or empty id sends no request; otherwise getTopicDetail is posted, and only a reply
     * with code 0 updates the views, while a failure leaves them as they were.
     */
    public final void loadTopicDetail(String topicId) {
        if (TextUtils.isEmpty(topicId)) return;
        HashMap param = HttpClient.buildParams("forumPlate", "getTopicDetail");
        final String url = HttpClient.buildUrl("forumPlate", "getTopicDetail");
        param.put("topicId", topicId);
        new HttpClient().post(url, param, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String body) {

                // The reply can arrive after the screen has closed, so it is dropped rather than
                // touching views of a finished activity.
                if (!ActivityUtils.isAlive(activity)) return;
                BaseBean beanResult = JsonUtils.fromJson(body, BaseBean.class);
                if (beanResult.getCode() == 0) {
                    try {
                        // A missing field makes getString throw JSONException, which skips the
                        // rest of the update; views already set before that point keep their new
                        // values.
                        JSONObject data = new JSONObject(beanResult.getData());
                        String viewsNumber = data.getString("views");
                        String threadNum = data.getString("threadNum");
                        String favTimes = data.getString("favTimes");

                        Logger.debug("==viewsNumber==" + viewsNumber);
                        Logger.debug("==threadNum==" + threadNum);
                        Logger.debug("==favTimes==" + favTimes);

                        String icon = data.getString("icon");
                        try {
                            URL urlTopic = new URL(icon);
                            // Insert the "/48x48" size segment in front of the icon path
                            String headIconUrl = urlTopic.getProtocol() + "://" + urlTopic.getHost() + "/48x48" + urlTopic.getPath();

                            // Rounded corners of radius 10 with a margin of 0 are applied to all
                            // four corners.
                            Glide.with(getContext()).load(headIconUrl).apply(RequestOptions.bitmapTransform
                                    (new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))).into(topicLogo);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        // Counts above 1000 are shown in thousands with one decimal: "12345" gives
                        // 12.345, shown as "12.3k" plus the label, while exactly "1000" stays as
                        // sent; String.format uses the default locale, so the separator can be a
                        // comma.
                        if (Double.parseDouble(viewsNumber) > 1000) {
                            String format = String.format("%.1f", Double.parseDouble(viewsNumber) / 1000);
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(format).append("k").append(" ").append(activity.getString(R.string.view_number));
                            viewsView.setText(buffer.toString());
                        } else {
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(viewsNumber).append(" ").append(activity.getString(R.string.view_number));
                            viewsView.setText(buffer.toString());
                        }

                        // Follower count, same thousands rule as the views, labelled with
                        // mine_t_points.
                        if (Double.parseDouble(favTimes) > 1000) {
                            String format = String.format("%.1f", Double.parseDouble(favTimes) / 1000);
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(format).append("k").append(" ").append(activity.getString(R.string.mine_t_points));
                            followersView.setText(buffer.toString());
                        } else {
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(favTimes).append(" ").append(activity.getString(R.string.mine_t_points));
                            followersView.setText(buffer.toString());
                        }

                        // Post count, same thousands rule, labelled with posts.
                        if (Double.parseDouble(threadNum) > 1000) {
                            String format = String.format("%.1f", Double.parseDouble(threadNum) / 1000);
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(format).append("k").append(" ").append(activity.getString(R.string.posts));
                            postNumber.setText(buffer.toString());
                        } else {
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(threadNum).append(" ").append(activity.getString(R.string.posts));
                            postNumber.setText(buffer.toString());
                        }

                        // The server's state is cached in the topic so that the next tap on the
                        // button requests the opposite state.
                        int isFav = data.getInt("isFav");
                        topic.setIsFav(isFav);
                        Logger.debug("===isFav==" + isFav);
                        changeState(isFav);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String reason) {
            }
        });
    }

    /**
     * Inflates post_topic_view into this layout, looks up the child views and wires both click
     * listeners; a context that is not an Activity makes the cast throw ClassCastException.
     */
    public final void initViews(Context context) {
        this.activity = (Activity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.post_topic_view, this, true);
        topicLogo = view.findViewById(R.id.icon_topic_logo);
        topicName = view.findViewById(R.id.tv_topic_name);
        postNumber = view.findViewById(R.id.tv_post_number);
        followersView = view.findViewById(R.id.tv_followers);
        viewsView = view.findViewById(R.id.tv_views);
        collectButton = view.findViewById(R.id.tv_collect);
        rootLayout = view.findViewById(R.id.rl_root);
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row opens nothing until setData has supplied a topic with a non-empty id.
                if (topic != null && !TextUtils.isEmpty(topic.getTopicId())) {
                    Logger.debug("getTopicId:" + topic.getTopicId());
                    activity.startActivity(TopicDetailActivity.createIntent(activity, topic.getTopicId()));
                }
            }
        });

        collectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (topic != null && !TextUtils.isEmpty(topic.getTopicId())) {
                    // When checkLogin returns false, no request is sent now; the listener stored
                    // on the app instance sends it later.
                    if (UserUtils.checkLogin(activity, true)) {
                        favTopic(topic.getTopicId(), topic.getIsFav());
                    } else {
                        // Follow the topic once the user has logged in
                        MyApp.getInstance().setOnLoginListener(() -> favAfterLogin());
                    }
                }
            }

            // Reads the topic when the login completes, not when the tap happened, and does
            // nothing if the activity has finished by then.
            private void favAfterLogin() {
                if (ActivityUtils.isAlive(activity)) {
                    favTopic(topic.getTopicId(), topic.getIsFav());
                }
            }
        });

    }

    /**
     * The favour value depends on isFav: 0 sends "1", while 1 or any other value sends "0".
     */
    public final void favTopic(String topicId, final int isFav) {
        if (TextUtils.isEmpty(topicId)) return;
        HashMap param = HttpClient.buildParams("forumPlate", "favTopic");
        final String url = HttpClient.buildUrl("forumPlate", "favTopic");
        param.put("equipmentmodel", Build.MODEL);
        param.put("topicId", topicId);
        // Request the opposite of the current follow state
        param.put("favour", String.valueOf(isFav == 0 ? 1 : 0));
        new HttpClient().post(url, param, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                if (!ActivityUtils.isAlive(activity)) return;
                BaseBean baseResult = JsonUtils.fromJson(body, BaseBean.class);
                // On a nonzero code the server message is toasted and the button keeps its state;
                // on code 0 the server's boolean becomes 1 or 0 in the topic before the button is
                // redrawn.
                if (baseResult.getCode() == 0) {
                    String data = baseResult.getData();
                    try {
                        JSONObject jo = new JSONObject(data);
                        boolean isFav = jo.getBoolean("isFav");
                        topic.setIsFav(isFav ? 1 : 0);
                        Logger.debug("===isFav==" + isFav);
                        changeState(topic.getIsFav());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(activity, baseResult.getMessage());
                }
            }

            @Override
            public void onFailure(String reason) {
                // Failure reasons are toasted only while the activity is still alive.
                if (ActivityUtils.isAlive(activity)) {
                    ToastUtils.show(activity, reason);
                }

            }
        });
    }

    /**
     * The topic must be non-null; a name "Camera" shows as "#Camera", and a null name appends the
     * text "null". The details request follows straight away.
     */
    public void setData(TopicSearchResult topic) {
        this.topic = topic;
        StringBuffer buffer = new StringBuffer();
        buffer.append("#").append(topic.getTopicName());
        topicName.setText(buffer.toString());
        loadTopicDetail(topic.getTopicId());
    }
}
