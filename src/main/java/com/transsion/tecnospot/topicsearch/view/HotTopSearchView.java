/*
 * Shows a vertical list of ranked hot topics fetched from the server, or hides the block when
 * there is nothing to show. Construction inflates the layout into this view, sets up the
 * RecyclerView and starts the request at once. The network callback then builds a HotSearchAdapter
 * over the parsed list and sets the visibility of rootLayout.
 */
package com.transsion.tecnospot.topicsearch.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.lib_domain.entity.TopicSearchResult;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import adapter.HotSearchAdapter;

public class HotTopSearchView extends LinearLayout {

    public Activity activity;

    public LinearLayout rootLayout;

    public RecyclerView recyclerView;

    public HotSearchAdapter adapter;

    public HotTopSearchView(Context context) {
        this(context,null);
    }

    public HotTopSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context){
        // The context must be an Activity, or this cast throws ClassCastException, so the view
        // cannot be inflated with an application context.
        activity = (Activity) context;
        // Attaching to this makes the inflated views children of this LinearLayout, so the id
        // lookups below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_hot_topic_search, this, true);
        recyclerView = view.findViewById(R.id.rl_recycler);
        rootLayout = view.findViewById(R.id.ll_root);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The fetch runs from construction, so each new instance issues its own request.
        loadHotTopics();
    }


    public final void loadHotTopics(){
        HashMap<String, String> hs = HttpClient.createParams("forumPlate","topicRanks");
        String url = HttpClient.createUrl("forumPlate","topicRanks");
        new HttpClient().request(url, hs, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Only code 0 counts as success; any other code hides the block, as a failure
                // does.
                if (baseBean.getCode()== 0){
                    List<TopicSearchResult> topicRanks = JsonUtils.fromJsonList(baseBean.getData(), TopicSearchResult.class);
                    // Each successful load replaces any previous adapter with a fresh one.
                    adapter = new HotSearchAdapter(R.layout.item_hot_search_nubmer_view,topicRanks,activity);
                    recyclerView.setAdapter(adapter);
                    // An empty ranking hides the whole block rather than showing an empty list.
                    if (topicRanks.size()<=0) {
                        rootLayout.setVisibility(View.GONE);
                    } else{
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    rootLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                rootLayout.setVisibility(View.GONE);
            }
        });
    }
}
