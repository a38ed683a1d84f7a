/*
 * Shows a paged list of forum topics from the "forumPlate"/"getPlateForyou" endpoint in a vertical
 * RecyclerView, with pull-to-refresh and load-more. The refresh listener and the first request in
 * initView both go through requestTopics, which replaces the list for page 1 and appends for later
 * pages. pageIndex and topicList are shared by the request callbacks and the EventBus handlers,
 * and topicList is kept in the same order as the adapter. The fragment stays registered on
 * EventBus from onCreate to onDestroy, so rating, delete and favorite events raised elsewhere can
 * patch or remove the topic with a matching tid.
 */
package com.transsion.tecnospot.homeframent.fragment;

import com.transsion.tecnospot.model.SpecialModel;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import event.TopicDeleteEvent;
import mj.PostFavoriteEvent;
import mj.PostRateEvent;
import network.HttpClient;
import qj.PostListAdapter;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.LoadingDialogUtils;
import logging.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.myview.ContentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.os.Bundle;

import base.BaseFragment;
import json.JsonUtils;
import common.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonTopicFragment extends BaseFragment {

    /**
     * These view fields are set by the binding class and set back to null on unbind, which is why
     * the request callbacks check refreshLayout for null.
     */
    @BindView(R.id.common_topic_recyclerview)
    public RecyclerView common_topic_recyclerview;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    public ContentLayout contentLayout;
    /**
     * One-based page number sent as "page". It is reset to 1 on refresh and on a type 2 rate
     * event, raised by one on load-more, and lowered again when a request fails.
     */
    public int pageIndex = 1;
    public final int pageSize = 10;
    /**
     * Every topic loaded so far, in adapter order. The event handlers search it by tid and use its
     * indexes as adapter positions, and its size drives the empty or content state.
     */
    public final List<NormalCommonBean> topicList = new ArrayList<>();

    public PostListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy means the @Subscribe handlers keep
        // receiving events for the fragment's whole lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_topic;
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        common_topic_recyclerview.setLayoutManager(layoutManager);
        // The adapter must exist before a response or an event arrives, because both the success
        // callback and the event handlers call into it.
        adapter = new PostListAdapter(getActivity(), false, false);
        common_topic_recyclerview.setAdapter(adapter);
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success branch clear and replace the list rather
                // than append to it.
                pageIndex = 1;
                requestTopics();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request is sent. If the request fails,
                // onFailure lowers it again, so a failed page 3 leaves pageIndex at 2 and the next
                // load-more asks for page 3 again.
                pageIndex++;
                requestTopics();
            }
        });
        requestTopics();
    }

    private void requestTopics(){
        LogUtils.print("==page==="+pageIndex);
        // The parameters and the URL are built from the same module and action pair, so the two
        // stay matched.
        HashMap<String, String> params = HttpClient.buildParams("forumPlate", "getPlateForyou");
        String requestUrl = HttpClient.buildUrl("forumPlate", "getPlateForyou");
        // The mac parameter is sent only when a non-empty value is available; otherwise the
        // request simply leaves it out.
        if(MyApp.getInstance() != null && !TextUtils.isEmpty(SpecialModel.Companion.getInstance().getMac())) {
            params.put("mac", SpecialModel.Companion.getInstance().getMac());
        }
        // For example, the second load-more sends page "2" with limit "10", asking for topics 11
        // to 20.
        params.put("page",""+pageIndex);
        params.put("limit",pageSize+"");
        params.put("equipmentmodel", Build.MODEL);
        HttpClient apiRequest = new HttpClient();
        apiRequest.request(requestUrl, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // If the activity is gone, the response is dropped and no view or list is touched.
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialogUtils.dismiss();
                    if (refreshLayout != null) {
                        // Both spinners are stopped because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    // Any non-zero code shows the server message and leaves topicList unchanged.
                    if (baseBean.getCode() == 0) {
                        // The data field holds a JSON array string that is parsed into topic
                        // beans.
                        List<NormalCommonBean> recommendList = JSON.parseArray(baseBean.getData(), NormalCommonBean.class);
                        // the first page replaces the list, later pages are appended
                        if (pageIndex == 1){
                            topicList.clear();
                            topicList.addAll(recommendList);
                            adapter.setData(recommendList);
                        }else {
                            topicList.addAll(recommendList);
                            adapter.addData(recommendList);
                        }

                    }else {
                        ToastUtils.show(getActivity(), baseBean.getMessage());
                    }
                    // This runs after both branches, so the empty or content view always matches
                    // topicList, including an empty first page.
                    ContentStateUtils.updateState(topicList, contentLayout);
                }
            }

            @Override
            public void onFailure(String error) {
                // The rollback stops at 1, so a failed first page never drives pageIndex to 0. It
                // runs even when the activity is gone, which keeps the page count right.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (ActivityUtils.isAlive(getActivity())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                    LoadingDialogUtils.dismiss();
                    // showError receives topicList, so it can weigh the error against the items
                    // already shown.
                    ContentStateUtils.showError(topicList, contentLayout);
                    ToastUtils.show(getActivity(), error);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostRateEvent event){
        String tid = event.getTid();
        int update = event.getRate();
        long rates = event.getRates();
        int event_type = event.getType();

        // type 2 reloads the first page, type 1 removes the topic, anything else updates its rating
        if (event_type == 2){
            pageIndex = 1;
            requestTopics();
        }else {
            if (topicList.size() > 0) {
                // Only the first topic with a matching tid is changed; each branch breaks right
                // after handling it.
                for (int i = 0; i < topicList.size(); i++) {
                    if (TextUtils.equals(tid, topicList.get(i).getTid())) {

                        if (event_type == 1){
                            // After the removal the whole list is pushed to the adapter again, and
                            // the empty state is rechecked in case this was the last topic.
                            topicList.remove(i);
                            adapter.setData(topicList);
                            ContentStateUtils.updateState(topicList, contentLayout);
                            break;
                        }

                        // A rate value of 1 means rated; any other value clears the flag.
                        boolean rate = update == 1 ? true : false;
                        topicList.get(i).setRate(rate);
                        topicList.get(i).setRates(rates);
                        // Passing i as the adapter position works only because topicList and the
                        // adapter share the same order.
                        adapter.updateItem(topicList.get(i), i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(TopicDeleteEvent event){
        String tid = event.getTid();
        int event_type = event.getType();

        for(int i=0; i<topicList.size(); i++){
            if(TextUtils.equals(tid,topicList.get(i).getTid())){
                // The topic is removed at the same index from both the list and the adapter so
                // their positions stay aligned.
                topicList.remove(i);
                adapter.removeItem(i);
                ContentStateUtils.updateState(topicList, contentLayout);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostFavoriteEvent event){
        String tid = event.getTid();
        int update = event.getFavorite();

        for(int i=0; i<topicList.size(); i++){
            if(TextUtils.equals(tid, topicList.get(i).getTid())){
                // only refresh the item when the favorite state actually changed
                if (topicList.get(i).isFavorite() != (update == 1 ? true : false)){
                    boolean fa = update == 1 ? true : false;
                    topicList.get(i).setFavorite(fa);
                    adapter.updateItem(topicList.get(i), i);
                }
                break;
            }
        }
    }
}
