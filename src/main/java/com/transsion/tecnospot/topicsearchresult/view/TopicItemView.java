/*
 * A list row that shows one topic's icon, name and view count, plus a check button that follows or
 * unfollows the topic. setData binds a TopicSearchResult, fetches the heat count over HTTP and
 * loads the icon with Glide. A tap on fl_check sends a favTopic request that flips the current
 * state. Both network callbacks compare against the bean bound at reply time, so a row that was
 * rebound to another topic is not painted with stale data. The listener is told about each
 * successful change.
 */
package com.transsion.tecnospot.topicsearchresult.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ClickUtils;

import java.util.HashMap;

import json.JsonUtils;
import common.ToastUtils;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import logging.Logger;

import network.HttpClient;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏关注的话题
 */
public class TopicItemView extends LinearLayout implements View.OnClickListener {
    public ImageView userHeaderView;
    public TextView topicNameView;
    public TextView playTimeView;
    public LinearLayout checkedLayout;//对号布局
    public LinearLayout uncheckedLayout;//未收藏布局
    public FrameLayout check_layout;
    /**
     * Taken from the constructor context by a cast, so the view can only be built with an Activity
     * context.
     */
    public  Activity activity;
    /**
     * Starts as an empty bean, so it is never null before setData is called.
     */
    public  TopicSearchResult topicResult;
    public TopicCollectionListener collectionListener;

    public TopicItemView(Context context) {
        this(context,null);
    }
    public TopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topicResult=new TopicSearchResult();
        initViews(context);
    }

    /**
     * Only 1 counts as favourited; 0 or any other value shows the unchecked state. INVISIBLE keeps
     * the hidden layout's space, so the button does not change size.
     */
    public final void applyFavState(int isFav) {
        if (isFav == 1) {//有对号 已收藏
            check_layout.setBackgroundResource(R.drawable.circle_black_checked);
            checkedLayout.setVisibility(View.VISIBLE);
            uncheckedLayout.setVisibility(INVISIBLE);
        } else {
            check_layout.setBackgroundResource(R.drawable.circle_black_un_check);
            checkedLayout.setVisibility(INVISIBLE);
            uncheckedLayout.setVisibility(View.VISIBLE);
        }
    }



    // 获取话题信息接口，显示热度
    public final void loadTopicHeats(final String topicId) {
        final HashMap<String, String> params_ = HttpClient.buildParams("forumPlate", "getTopicInfo");
        String url_ = HttpClient.buildUrl("forumPlate", "getTopicInfo");
        params_.put("topicId", topicId);
        new HttpClient().request(url_, params_, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String response) {
                // Drops the reply if the row now shows another topic: after setData(A) and then
                // setData(B), A's reply fails this id check.
                if (activity != null && TextUtils.equals(topicId, topicResult.getTopicId())) {
                    BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                    // A code of 0 is taken as success; any other code is ignored here.
                    if (baseBean.getCode() == 0) {
                        try {
                            JSONObject jSONObject = new JSONObject(baseBean.getData());
                            // A missing "heats" key throws JSONException, which is caught below
                            // and leaves the old text in place.
                            String heatsStr = jSONObject.getString("heats");
                            StringBuffer sb = new StringBuffer();
                            // Builds text such as "120 " followed by the view_browse string.
                            sb.append(heatsStr).append(" ").append(activity.getString(R.string.view_browse));
                            playTimeView.setText(sb.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    public final void initViews(Context context) {
        activity= (Activity) context;
        // Attached to this view, so the ids below are looked up inside the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_fragment, this, true);
        userHeaderView = view.findViewById(R.id.iv_user_header);
        topicNameView = view.findViewById(R.id.tv_topics_name);
        playTimeView = view.findViewById(R.id.tv_play_time);
        checkedLayout = view.findViewById(R.id.ll_checked);
        uncheckedLayout= view.findViewById(R.id.ll_unchecked);
        check_layout = view.findViewById(R.id.fl_check);
        // Only the check frame is clickable; onClick filters on its id.
        check_layout.setOnClickListener(this);
    }

    // 话题关注
    public final void toggleFavourite(String pubId, int isFav) {
        final HashMap<String, String> params_ = HttpClient.buildParams("forumPlate", "favTopic");
        String url_ = HttpClient.buildUrl("forumPlate", "favTopic");
        params_.put("equipmentmodel", Build.MODEL);
        params_.put("topicId", pubId);
        // Requests the opposite of the current state: isFav 0 sends "1", and any other value sends
        // "0".
        params_.put("favour", isFav==0?"1":"0");
        // Captures the bean this request is for, so the reply updates that bean even if setData
        // binds a new one meanwhile.
        final TopicSearchResult target = topicResult;
        new HttpClient().request(url_, params_, new HttpClient.HttpCallback() {

            @Override
            public void onFailure(String error) {
                if(ActivityUtils.isAlive(activity)){
                    ToastUtils.show(activity, error);
                }
            }

            @Override

            public void onSuccess(String response) {
                if(ActivityUtils.isAlive(activity)){
                    BaseBean baseBean= JsonUtils.fromJson(response,BaseBean.class);
                    if(baseBean.getCode()==0){
                        String data= baseBean.getData();
                        try {
                            JSONObject object=new JSONObject(data);
                            // The server's isFav is stored, not the value that was requested.
                            boolean isFav=object.getBoolean("isFav");
                            target.setIsFav(isFav?1:0);
                            Logger.log("===isFav=="+isFav);
                            // A reference comparison: the check mark is redrawn only if the row
                            // still shows the same bean.
                            if (target == topicResult) {
                                applyFavState(target.getIsFav());
                            }
                            // The listener is called even when the row has been rebound, using the
                            // captured bean's id.
                            if(collectionListener!=null){
                                // The listener runs only after the bean holds the new state.
                                collectionListener.onCollectionChanged(target.getTopicId(),target.getIsFav());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // A non-zero code shows the server's message as a toast and leaves the
                        // state unchanged.
                        ToastUtils.show(activity, baseBean.getMessage());
                    }
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.fl_check){
            // Sends the toggle only when ClickUtils.isValidClick() allows it, using the bound
            // bean's id and current state.
            if(ClickUtils.isValidClick()){
                toggleFavourite(topicResult.getTopicId(),topicResult.getIsFav());
            }
        }
    }

    public void setCollectionListener(TopicCollectionListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    public void setData(TopicSearchResult bean) {
        // Stored first so that the heat reply's id check compares against this bean.
        this.topicResult=bean;
        applyFavState(bean.getIsFav());
        Logger.log("==bean.getIsFav()="+bean.getIsFav());
        topicNameView.setText(bean.getTopicName());
        loadTopicHeats(bean.getTopicId());
        Glide.with(getContext())
                .asBitmap()
                .load(TextUtils.isEmpty(bean.icon) ? (Object) R.mipmap.ic_user_default : bean.icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(userHeaderView);
    }
    public  interface TopicCollectionListener{
        // 话题收藏状态发送改变
        public   void onCollectionChanged(String topicId, int isFav);
    }
}
