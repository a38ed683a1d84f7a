/*
 * Paged list of activity threads fetched from the forumPlate/getActivityThread endpoint and shown
 * in a vertical RecyclerView with pull-to-refresh and load-more. newInstance stores the category
 * arguments, and onCreate reads categoryId, which chooses the isParticipated flag. initView builds
 * the adapter over the shared items list and connects the refresh layout. initData requests the
 * current page. Each successful response either replaces items (page 1) or appends to it and
 * notifies the adapter to match, then ContentStateUtils updates the content state from items.
 */
package com.transsion.tecnospot.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.myview.ContentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.LoadingDialog;
import shared.core.main.activities.adapter.ActivityListAdapter;
import network.HttpClient;
import logging.LogUtils;

import base.BaseFragment;
import json.JsonUtils;

public class ActivityListFragment extends BaseFragment {
    @BindView(R.id.lv_activity_list)
    public RecyclerView lvActivityList;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    public ContentLayout contentLayout;

    /**
     * Argument keys written by newInstance; only ARG_CATEGORY_ID is read back, in onCreate.
     */
    public static final String ARG_CATEGORY_ID = "CATEGORY_ID";
    public static final String ARG_CATEGORY_NAME = "CATEGORY_NAME";

    public int categoryId;
    /**
     * Final and passed by reference to the adapter, so it is mutated in place and never
     * reassigned.
     */
    public final List<NormalCommonBean> items = new ArrayList<>();

    /**
     * 1-based number of the most recently requested page.
     */
    public int page = 1;
    /**
     * A response shorter than this many items sets noMoreData.
     */
    public final int pageSize = 10;
    public boolean noMoreData = false;
    public boolean isRefreshing = true;
    public ActivityListAdapter adapter;

    public ActivityListFragment() {
        // 必需的空构造函数
    }

    // 静态工厂方法
    public static ActivityListFragment newInstance(int categoryId, String name) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_CATEGORY_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, categoryId stays 0, and loadPage then sends isParticipated 0.
            categoryId = getArguments().getInt(ARG_CATEGORY_ID);
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvActivityList.setLayoutManager(layoutManager);
        adapter = new ActivityListAdapter(getActivity(), items);
        lvActivityList.setAdapter(adapter);

        setupRefresh();
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and load-more increments before loading, so after
                // page 2 has loaded the next load-more requests page 3.
                isRefreshing = true;
                page = 1;
                loadPage(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = false;
                page += 1;
                loadPage(page);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        loadPage(page);
    }


    /**
     * The parameter page is the page being requested; the callbacks compare this captured value,
     * while ActivityListFragment.this.page is the shared counter.
     */
    private void loadPage(int page) {
        final HashMap<String, String> params = HttpClient.createParams("forumPlate", "getActivityThread");
        String url = HttpClient.buildUrl("forumPlate", "getActivityThread");
        params.put("page", "" + page);
        params.put("pageSize", "" + pageSize);
        // A categoryId of 0 sends isParticipated "0", and any other value sends "1".
        if(categoryId == 0){
            params.put("isParticipated", "" + 0);
        }else{
            params.put("isParticipated", "" + 1);
        }
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String msg) {
                // Rolls the counter back after a failed later page; for example, if page 3 fails
                // the field becomes 2, so the next load-more asks for 3 again, while a failed page
                // 1 leaves it unchanged.
                if (page > 1) {
                    ActivityListFragment.this.page = page - 1;
                }
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                // The view fields can be null once the bindings are cleared, hence the check
                // before finishing the spinners.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LoadingDialog.dismiss(getActivity());
                ContentStateUtils.showError(items, contentLayout);
            }

            @Override
            public void onSuccess(String response) {
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.dismiss(getActivity());

                BaseBean responseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Only code 0 updates the list; for any other code the items are left as they are,
                // but the state update at the end still runs.
                if (responseBean.getCode() == 0) {

                    List<NormalCommonBean> resultList = JsonUtils.parseList(responseBean.getData(), NormalCommonBean.class);
                    LogUtils.log("=getActivityThread==" + resultList.size());

                    // For example, with pageSize 10, a response of 7 items marks that there is no
                    // more data.
                    if (resultList.size() < pageSize) {
                        noMoreData = true;
                    }

                    if (page == 1) {
                        items.clear();
                    }
                    // Captures the size before appending; for example, 10 existing items plus 10
                    // new ones gives notifyItemRangeInserted(10, 10).
                    int changeStartPosition = items.size();

                    items.addAll(resultList);

                    if(page == 1){
                        adapter.notifyDataSetChanged();
                    }else{
                        adapter.notifyItemRangeInserted(changeStartPosition,resultList.size());
                    }
                }
                // Runs for every parsed response, whatever its code, so the empty or content state
                // follows the current items.
                ContentStateUtils.updateState(items,contentLayout);
            }
        });
    }


}
