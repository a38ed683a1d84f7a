/*
 * Shows an article header and its first linked topic, then asks the forumPlate getPlateLike
 * endpoint for related posts and fills a vertical list with one PostRecommendView per result. The
 * detail is read from the arguments under key_detail_bean in onCreate and shown in initView once
 * the views are bound. showDetail can also be called later with a new detail. Each showDetail call
 * stores the detail and starts a new request, and a successful reply rebuilds the list.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.fragment.child.view.PostRecommendView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailArticleView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicListView;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.utils.ActivityUtils;

import base.BaseFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonUtils;

public class ChildArticleFragment extends BaseFragment {
    @BindView(R.id.ll_top)
    TopicDetailArticleView ll_top;

    @BindView(R.id.ll_topic)
    TopicListView ll_topic;

    @BindView(R.id.ll_recommend_post)
    LinearLayout ll_recommend_post;

    /**
     * Holds the last detail shown; it is set from the arguments in onCreate and replaced on each
     * showDetail call.
     */
    public TopicDetail topicDetail;

    @Override
    public void initView() {
        if (topicDetail != null) {
            showDetail(topicDetail);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views do not exist yet at this point, so the detail is only stored here and displayed
        // later in initView.
        if (getArguments() != null) {
            if (getArguments().getSerializable("key_detail_bean") != null) {
                topicDetail = (TopicDetail) getArguments().getSerializable("key_detail_bean");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_article;
    }

    /**
     * Sends fid, the current tid, the device model and, when known, the MAC value as a JSON body.
     * Rows are built on success, and the container is hidden on failure.
     */
    public final void loadRecommendPosts(String fid,String currentTid) {
        HashMap params = HttpClient.createParams("forumPlate", "getPlateLike");
        final String URL = HttpClient.getUrl("forumPlate", "getPlateLike");
        String mac = SpecialModel.Companion.getInstance().getMac();
        // A null MAC leaves the key out of the body entirely instead of sending a null value.
        if (mac != null) {
            params.put("mac", mac);
        }
        params.put("fid", fid);
        params.put("currentTid", currentTid);
        params.put("equipmentmodel", Build.MODEL);
        JSONObject obj = new JSONObject();
        // Copies every request parameter into the JSON body; an entry whose put throws is logged
        // and skipped, and the others are still sent.
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            try {
                obj.put((String) entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String jsonStr = obj.toString();
        HttpClient httpClient = new HttpClient();
        httpClient.postJson(URL, jsonStr, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the activity or the view has gone; it is dropped then.
                if (!ActivityUtils.isAlive(getActivity()) || ll_recommend_post == null) {
                    return;
                }
                BaseBean bean = JsonUtils.parseObject(response, BaseBean.class);
                // Only code 0 with a non-empty data string touches the list; any other reply
                // leaves the current rows and visibility unchanged.
                if (bean.getCode() == 0) {
                    if (!TextUtils.isEmpty(bean.getData())) {
                        List<NormalCommonBean> list = JSON.parseArray(bean.getData(), NormalCommonBean.class);
                        // Old rows are removed first, so repeated loads do not stack. An empty
                        // list hides the container, and a non-empty list shows it again.
                        ll_recommend_post.removeAllViews();
                        if(list.size()==0){
                            ll_recommend_post.setVisibility(View.GONE);
                        } else {
                            ll_recommend_post.setVisibility(View.VISIBLE);
                        }
                        // Rows follow the order of the parsed list; for example, three items give
                        // three PostRecommendView children, in order.
                        for (int i=0;i<list.size();i++){
                            PostRecommendView v = new PostRecommendView(getActivity());
                            v.setData(list.get(i));
                            ll_recommend_post.addView(v);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure after unbind finds a null field and does nothing.
                if (ll_recommend_post == null) {
                    return;
                }
                ll_recommend_post.setVisibility(View.GONE);
            }
        });
    }

    /**
     * detail must be non-null, because its fid and tid are read at the end even when the views are
     * not bound.
     */
    public void showDetail(TopicDetail detail) {
        topicDetail = detail;
        // ll_top and ll_topic are bound and cleared together, so checking ll_top also covers
        // ll_topic. Before binding, only the field is updated and the request is still sent.
        if (ll_top != null) {
            ll_top.setAutoLinkData(detail);

            if (topicDetail != null && topicDetail.getTopic() != null && topicDetail.getTopic().size() > 0) {
                // Only the first topic in the list is displayed; an empty or null list hides the
                // row.
                ll_topic.setVisibility(View.VISIBLE);
                ll_topic.setData(topicDetail.getTopic().get(0));
            }else{
                ll_topic.setVisibility(View.GONE);
            }
        }

        // Runs on every call, so each new detail refreshes the recommendations.
        loadRecommendPosts(detail.getFid(),detail.getTid());
    }
}
