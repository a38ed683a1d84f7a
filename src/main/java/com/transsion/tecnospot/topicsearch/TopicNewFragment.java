/*
 * Shows a paged, pull-to-refresh list of topics: search results for a keyword or, when the
 * "isFavorite" argument is true, the user's favourite topics. initView builds the adapter over the
 * shared results list and wires the item callbacks and refresh listeners, and loadTopics posts the
 * request whose callback either replaces the list (page 1) or appends to it. The fields page,
 * duration and exposureReady are shared between the network callbacks and the visibility and
 * resume hooks. A finished load stores its elapsed time in duration, and one
 * search_result_exposure event is tracked, either as soon as the load completes while visible or
 * on the next visible call. Like and collection events from the event bus update matching items in
 * place.
 */
package com.transsion.tecnospot.topicsearch;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.mvvm.ui.topic.TopicDetailActivity;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.lib_domain.entity.TopicSearchResult;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;
import util.StatusBarHelper;
import common.ToastUtils;

import logging.Logger;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import event.CollectionChangedEvent;
import event.LikeChangedEvent;

import network.HttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

import adapters.TopicResultAdapter;

public class TopicNewFragment extends BaseFragment {
    public final String TAG = "TopicNewFragment";
    @BindView(R.id.rv_recycler)
    RecyclerView rv_recycler;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    public TopicResultAdapter adapter;
    /**
     * The adapter is built over this same instance, so page 1 clears and refills it in place
     * rather than replacing it.
     */
    public final ArrayList<TopicSearchResult> results = new ArrayList<>();
    /**
     * 1-based page number; it is raised before a load-more request and stepped back on failure, so
     * the next load-more asks for the same page again.
     */
    public int page = 1;
    public String keyword = "";
    public boolean isFavorite;
    /**
     * Milliseconds between the start of the latest load and its callback; 0 means there is no
     * finished load waiting to be reported.
     */
    public long duration;
    /**
     * Blocks a second exposure report until a visibility change or resume sets it back to true.
     */
    public boolean exposureReady = true;
    public long resumeTime;
    public boolean resumed;
    public boolean visibleToUser;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void initData() {

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.applyInsetsPadding(view.findViewById(R.id.rv_recycler), false, false, false, true);
    }

    public void onPageSelected() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        visibleToUser = visible;
        if(visible && exposureReady && duration > 0){
            Logger.debug("=TopicNewFragment=2222===");
            exposureReady = false;
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "search_result_exposure");
            map.put("page", "search");
            map.put("event_ts", System.currentTimeMillis() + "");
            map.put("dur", duration + "");
            map.put("uid", UserUtils.getUid(getContext()));
            map.put("show_cnt", results.size() + "");
            map.put("sub_tab", "Topic");
            EventTracker.track("tspot_common_exposure", map);
        }else {
            exposureReady = true;
            duration = 0;
        }
    }


    public void setKeyword(String content){
        this.keyword = content;
    }
    @Override
    public void initView() {
        if (getArguments() != null){
            // Read before anything else in initView, because it picks the endpoint, the label
            // visibility and the initial load; it defaults to false without arguments.
            isFavorite = getArguments().getBoolean("isFavorite", false);
        }
        tvResultCount.setText(getString(R.string.search_results_founds) + " " + results.size() + " " + getString(R.string.search_results));
        tvResultCount.setVisibility(isFavorite ?View.GONE : View.VISIBLE);
        adapter = new TopicResultAdapter(getContext(), R.layout.item_topic_fragment, results);
        adapter.setOnItemClickListener(new TopicResultAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(TopicSearchResult result) {
                if (getActivity() != null){
                    startActivity(TopicDetailActivity.createIntent(getActivity(), result.getTopicId()));
                }
                HashMap<String, String> track = new HashMap<>();
                track.put("action", "topic_list_click");
                track.put("page", "search");
                track.put("event_ts", System.currentTimeMillis() + "");
                track.put("uid", UserUtils.getUid(getContext()));
                track.put("status", "1");
                track.put("topic_nm", result.getTopicName());
                // The topic's heat value is sent as show_cnt for the click event.
                track.put("show_cnt", result.getHeats());
                EventTracker.track("tspot_common_click", track);
            }

            @Override
            public void onFavouriteClick(TopicSearchResult result, int position) {
                // When not logged in, the toggle is deferred until login completes and uses the
                // topic captured at click time.
                if (UserUtils.checkLogin(getContext(), true)){
                    toggleFavourite(result, position);
                }else {
                    MyApp.getInstance().runAfterLogin(() -> favouriteAfterLogin(result, position));
                }
            }

            private void favouriteAfterLogin(TopicSearchResult result, int position) {
                toggleFavourite(result, position);
            }
        });
        // loadTopics already marks every item it loads as visible with a start time, so this
        // branch only acts on items whose flag is false.
        adapter.applyExposureListener(rv_recycler, (visible, position) -> {
            if (visible && !results.get(position).isVisible()) {
                results.get(position).setStartTime(System.currentTimeMillis());
                results.get(position).setVisible(true);
            }
        });
        rv_recycler.setAdapter(adapter);
        rv_recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback replace the list instead of
                // appending to it.
                page = 1;
                loadTopics(keyword);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadTopics(keyword);
            }
        });
        // This call also sets keyword to empty, so the refresh started by autoRefresh sends no
        // srchcont either.
        if (isFavorite){
            loadTopics("");
        }
        // Starts the refresh animation, which calls onRefresh and loads page 1 with the current
        // keyword.
        refreshLayout.autoRefresh();
    }
    /**
     * Sends the inverse of the current state: isFav 0 sends favour "1", and any other value sends
     * "0". The item changes only after the server answers. For example, data {"isFav":true} sets
     * isFav to 1 and redraws the list.
     */
    public final void toggleFavourite(TopicSearchResult result, int position) {
        HashMap<String, String> params = HttpClient.createParams("forumPlate", "favTopic");
        String requestUrl = HttpClient.getUrl("forumPlate", "favTopic");
        params.put("equipmentmodel", Build.MODEL);
        params.put("topicId", result.getTopicId());
        params.put("favour", String.valueOf(result.getIsFav() == 0 ? 1 : 0));
        new HttpClient().post(requestUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                // Callbacks can arrive after the screen has gone, so UI work only happens while
                // the activity is alive.
                if (ActivityUtils.isAlive(getActivity())) {
                    ToastUtils.show(getActivity(), msg);
                }
            }

            @Override
            public void onSuccess(String json) {
                Logger.debug("=requestCollection==" + json);
                if (ActivityUtils.isAlive(getActivity())) {
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    // Code 0 means success and the new state is read from the data field; any
                    // other code shows the server's message as a toast.
                    if (baseBean.getCode() == 0) {
                        String data = baseBean.getData();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            boolean isFav = jsonObject.getBoolean("isFav");
                            result.setIsFav(isFav ? 1 : 0);
                            adapter.notifyDataSetChanged();
                            HashMap<String, String> track = new HashMap<>();
                            track.put("action", "topic_list_collect_click");
                            track.put("action_type", isFav ? "collect" : "cancelcollect");
                            track.put("page", "search");
                            track.put("event_ts", System.currentTimeMillis() + "");
                            track.put("uid", UserUtils.getUid(getContext()));
                            track.put("status", "1");
                            EventTracker.track("tspot_common_click", track);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show(getActivity(), baseBean.getMessage());
                    }
                }
            }
        });
    }
    /**
     * Chooses the favourites or the search endpoint from isFavorite. It stores keyword so that
     * refresh and load-more repeat the same query, and an empty keyword leaves out srchcont.
     */
    public void loadTopics(String keyword){
        // Captured here so that the callbacks can work out how long the request took.
        long startTime = System.currentTimeMillis();
        this.keyword = keyword;
        HashMap<String, String> params = HttpClient.createParams(isFavorite ? "forumPlate" : "forumPlate/search", isFavorite ?"getFavTopics" : "getTopics");
        String requestUrl = HttpClient.getUrl(isFavorite ? "forumPlate" : "forumPlate/search", isFavorite ? "getFavTopics" : "getTopics");
        if (!TextUtils.isEmpty(keyword)) {
            params.put("srchcont", keyword);
        }
        params.put("page", String.valueOf(page));
        new HttpClient().post(requestUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                // Rolls a failed load-more back so the next attempt asks for the same page; page 1
                // is never lowered.
                if (page > 1) {
                    page--;
                }
                if (ActivityUtils.isAlive(getActivity())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    ContentStateUtils.updateState(results, contentLayout);
                    // duration is set even on failure, so a failed load can still be reported as
                    // an exposure on the next visible call.
                    duration = System.currentTimeMillis() - startTime;
                }
            }

            @Override
            public void onSuccess(String json) {
                if (ActivityUtils.isAlive(getActivity())) {
                    duration = System.currentTimeMillis() - startTime;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    if (baseBean.getCode() == 0) {
                        List<TopicSearchResult> list = JsonUtils.fromJsonList(baseBean.getData(), TopicSearchResult.class);
                        for (TopicSearchResult result : list) {
                            // New items start as visible, with their start time set to the moment
                            // they arrived.
                            result.setVisible(true);
                            result.setStartTime(System.currentTimeMillis());
                        }
                        // Page 1 refills the shared list in place; later pages go through
                        // adapter.addData.
                        if (page == 1) {
                            results.clear();
                            results.addAll(list);
                            adapter.setData(results);
                        } else {
                            adapter.addData(list);
                        }
                    } else if (page > 1) {
                        page--;
                    }
                    if (!isFavorite){
                        tvResultCount.setVisibility(View.VISIBLE);
                        // The label shows the total from the first item's getCount, not the size
                        // of the list, and falls back to 0 when the list is empty.
                        if (results.size() == 0) {
                            tvResultCount.setText(getString(R.string.search_results_founds) + " " + 0 + " " + getString(R.string.search_results));
                        } else {
                            tvResultCount.setText(getString(R.string.search_results_founds) + " " + results.get(0).getCount() + " " + getString(R.string.search_results));
                        }
                    }
                    ContentStateUtils.updateState(results, contentLayout);
                    // Report the exposure right away when the page is already visible
                    if (TopicNewFragment.this.visibleToUser && exposureReady){
                        HashMap<String, String> map = new HashMap<>();
                        map.put("action", "search_result_exposure");
                        map.put("page", "search");
                        // Measured again here, so the reported dur includes the parsing and list
                        // updates done above.
                        duration = System.currentTimeMillis() - startTime;
                        map.put("event_ts", System.currentTimeMillis() + "");
                        map.put("dur", duration + "");
                        map.put("uid", UserUtils.getUid(getContext()));
                        map.put("show_cnt", results.size() + "");
                        map.put("sub_tab", "Topic");
                        EventTracker.track("tspot_common_exposure", map);
                        // Cleared only after tracking, so a later visible call does not send the
                        // same report twice.
                        exposureReady = false;
                    }
                }
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(LikeChangedEvent event){
        for (int i = 0; i < results.size(); i++){
            if ( TextUtils.equals(event.getTopicId() , results.get(i).getTopicId()) &&
                    results.get(i).getIsLike() != event.getStatus()){
                results.get(i).setIsLike(event.getStatus());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(CollectionChangedEvent event){
        for (int i = 0; i < results.size(); i++){
            if ( TextUtils.equals(event.getTopicId() , results.get(i).getTopicId()) &&
                    results.get(i).getIsFav() != event.getStatus()){
                results.get(i).setIsFav(event.getStatus());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (resumed){
            exposureReady = true;
            resumeTime = System.currentTimeMillis();
            for (int i = 0; i < results.size(); i++){
                results.get(i).setStartTime(resumeTime);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
