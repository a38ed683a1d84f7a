/*
 * Shows paginated post search results in a staggered grid and sends analytics events for clicks
 * and exposure. A search or pull-to-refresh resets page to 1 and posts keyword and page to the
 * forumPlate/search getSearchResult endpoint. Load-more increments page first and rolls it back if
 * the request fails or returns a non-zero code. A successful response replaces or extends both
 * results and the adapter, then updates the content state and the result-count label. The exposure
 * event goes out at most once per load, either as results arrive while visible or at the next
 * visibility change, coordinated through isUserVisible, exposurePending and duration.
 */
package com.transsion.tecnospot.activity.home.search.publication;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;

import base.BaseFragment;

import windowlayout.WindowLayoutListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;
import util.ScreenUtils;
import util.StatusBarHelper;

import logging.Logger;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import network.HttpClient;

import qj.PostListAdapter;

import sj.ExposureListener;

public class PublicationFragment extends BaseFragment implements WindowLayoutListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;

    /**
     * Accumulates every loaded post across pages in arrival order. The exposure callback looks
     * entries up by the adapter position it reports.
     */
    public List<NormalCommonBean> results = new ArrayList<>();
    public PostListAdapter adapter;
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh and search, raised
     * before load-more, and lowered back when that load fails.
     */
    public int page = 1;
    public String keyword = "";
    public boolean isUserVisible; // 记录Fragment的可见状态
    /**
     * Cleared once an exposure event is sent; set back to true by any hide or non-sending
     * visibility call.
     */
    public boolean exposurePending = true; // 标记是否需要重新上报
    public long searchStartTime; // 开始时间
    /**
     * Milliseconds from sending the last request to its response. Zero means no load has finished
     * since the last visibility reset, and that blocks the deferred exposure event.
     */
    public long duration; // 缓存曝光时长


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        results = new ArrayList<>();
        // Installs the layout manager before the adapter exists: 3 spans on large screens, 2
        // otherwise.
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Reads adapter, which is only assigned further down. This works because offsets
                // are requested only when items are laid out, and that happens after setAdapter.
                // View type 0 gets no offsets. Every other type gets 7px on top, and span 0 gets
                // 12px left and 3px right while other spans get the mirror.
                int itemViewType = adapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (itemViewType != 0) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int column = params.getSpanIndex();
                    outRect.top = 7;
                    if (column == 0) {
                        outRect.left = 12;
                        outRect.right = 3;
                    } else {
                        outRect.right = 12;
                        outRect.left = 3;
                    }
                }
            }
        };
        rvList.addItemDecoration(itemDecoration);

        boolean isPad = ScreenUtils.isLargeScreen();
        adapter = new PostListAdapter(getActivity(), isPad, false);
        adapter.setShowLoading(true);
        adapter.setOnPostClickListener(new PostListAdapter.PostClickListener() {
            @Override
            public void onPostClick(NormalCommonBean post) {
                Map<String, String> params = new HashMap<>();
                params.put("action", "search_post_click");
                params.put("page", "search");
                params.put("event_ts", System.currentTimeMillis() + "");
                params.put("uid", UserUtils.getUid(getActivity()));
                params.put("post_type", post.getThreadType());
                params.put("post_id", post.getTid());
                params.put("post_info", JsonUtils.toJson(post));
                EventTracker.track("tspot_common_click", params);
            }
        });
        adapter.attachExposureListener(rvList, new ExposureListener() {
            @Override
            public void onExposureChanged(boolean visible, int position) {
                Logger.log("=visible==" + visible + "position===" + position);
                if (visible && !results.get(position).isVisible()) {
                    results.get(position).setStartTime(System.currentTimeMillis());
                    results.get(position).setVisible(true);
                }
            }
        });
        rvList.setAdapter(adapter);
        // Fires the refresh listener registered in initView, which resets page to 1 and loads the
        // first page.
        refreshLayout.autoRefresh();
    }

    /**
     * 加载数据
     */
    public void loadSearchResults() {
        // Captured per call, so duration measures only this request even if another one overlaps
        // it.
        long startTime = System.currentTimeMillis(); // 搜索开始时间
        HashMap<String, String> params = HttpClient.createParams("forumPlate/search", "getSearchResult");
        String url = HttpClient.getUrl("forumPlate/search", "getSearchResult");
        params.put("srchcont", keyword);
        params.put("page", String.valueOf(page));
        params.put("uid", UserUtils.getUid(getContext()));
        new HttpClient().post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Responses can arrive after the activity has gone, and all view work is skipped
                // in that case.
                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean responseData = JsonUtils.fromJson(result, BaseBean.class);
                    // Code 0 means success. Any other code on a later page undoes the increment,
                    // so the next load-more asks for the same page again; for example, page 3
                    // drops to 2, and the next attempt requests 3.
                    if (responseData.getCode() == 0) {
                        List<NormalCommonBean> temps = JsonUtils.fromJsonList(responseData.getData(), NormalCommonBean.class);
                        // Page 1 replaces earlier results, and later pages append to them.
                        if (page == 1) results.clear();

                        // New items arrive already marked visible with a fresh start time.
                        for (NormalCommonBean data : temps) {
                            data.setVisible(true);
                            data.setStartTime(System.currentTimeMillis());
                        }
                        results.addAll(temps);
                        if (page == 1) {
                            adapter.setData(temps);
                        } else {
                            adapter.addData(temps);
                        }
                        long endTime = System.currentTimeMillis();
                        // For example, a request sent at 1000 ms that succeeds at 2200 ms gives a
                        // duration of 1200.
                        duration = (endTime - startTime);
                        // Sent now only if the user can see the fragment and nothing has been sent
                        // since the last reset. Otherwise the non-zero duration lets
                        // onVisibilityChanged send it later.
                        if (isUserVisible && exposurePending) {
                            Logger.log("==11111===");
                            Map<String, String> params = new HashMap<>();
                            params.put("action", "search_result_exposure");
                            params.put("page", "search");
                            params.put("event_ts", "" + System.currentTimeMillis());
                            params.put("dur", duration + "");
                            params.put("uid", UserUtils.getUid(getContext()));
                            // Counts every accumulated result, not just this page; after two pages
                            // of 20 this is 40.
                            params.put("show_cnt", results.size() + "");
                            params.put("sub_tab", "Publications");
                            EventTracker.track("tspot_common_exposure", params);
                            exposurePending = false;
                        }
                    } else if (page > 1) {
                        page--;
                    }
                    // Runs for non-zero codes as well as for successful ones.
                    tvResultCount.setVisibility(View.VISIBLE);
                    ContentStateUtils.updateState(results, contentLayout);

                    if (results.size() == 0) {
                        tvResultCount.setText(getString(R.string.search_results_founds) + " " + 0 + " " + getString(R.string.search_results));
                    } else {
                        // The total comes from the first item's count field rather than
                        // results.size(), so it can exceed the number of items loaded so far.
                        tvResultCount.setText(getString(R.string.search_results_founds) + " " + results.get(0).getCount() + " " + getString(R.string.search_results));
                    }
                }
            }

            @Override
            public void onFailure(String error) {

                if (ActivityUtils.isAlive(getActivity())) {
                    LoadingDialog.dismiss(getActivity());
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    if (page > 1) page--;
                    // Shows the error state while keeping the results that are already loaded.
                    ContentStateUtils.showError(results, contentLayout);
                    long endTime = System.currentTimeMillis();
                    // Setting duration even on failure means a later visibility change can still
                    // send exposure for the current results.
                    duration = endTime - startTime;
                }
            }
        });
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadSearchResults();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; the response callbacks roll it back on failure.
                page++;
                loadSearchResults();
            }
        });
    }


    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        this.isUserVisible = isVisible;
        // 如果Fragment重新可见且之前需要重新上报
        if (isVisible && exposurePending && duration > 0) {
            exposurePending = false;
            Map<String, String> params = new HashMap<>();
            params.put("action", "search_result_exposure");
            params.put("page", "search");
            params.put("event_ts", "" + System.currentTimeMillis());
            params.put("dur", duration + "");
            params.put("uid", UserUtils.getUid(getContext()));
            params.put("show_cnt", results.size() + "");
            params.put("sub_tab", "Publications");

            EventTracker.track("tspot_common_exposure", params);
        } else {
            exposurePending = true;
            duration = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Replaces the keyword and loads page 1 right away, without going through the refresh
     * listener.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        searchStartTime = System.currentTimeMillis();

        // The request is sent immediately, starting from page 1.
        page = 1;
        loadSearchResults();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Builds a staggered grid for the screen width. GAP_HANDLING_NONE keeps items from moving
     * between spans by themselves, and turning off change animations with zero duration makes
     * updates redraw without cross-fades.
     */
    @Override
    public void onWindowLayoutInfoAccept(boolean isWideScreen) {
        if (isWideScreen) {
            int spansCount = 3;
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spansCount, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rvList.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
            rvList.getItemAnimator().setChangeDuration(0);
            rvList.setHasFixedSize(true);
            rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Once scrolling stops, if span 0 or 1 starts at position 1, or span 2 starts
                    // at position 2, span assignments are recomputed near the top of the list.
                    int[] firstVisibleItems = new int[spansCount];
                    layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1 || firstVisibleItems[2] == 2) {
                            layoutManager.invalidateSpanAssignments();
                        }
                    }
                }
            });
        } else {
            int spansCount = 2;
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spansCount, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            rvList.setLayoutManager(layoutManager);
            ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
            rvList.getItemAnimator().setChangeDuration(0);
            rvList.setHasFixedSize(true);

            rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    int[] firstVisibleItems = new int[spansCount];
                    layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Two-span version of the same check: span assignments are recomputed when
                        // either span's first visible item is position 1 after scrolling stops.
                        if (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1) {
                            layoutManager.invalidateSpanAssignments();
                        }
                    }

                }
            });
        }
    }


    public void onResultsCleared() {
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.applyInsetsPadding(view.findViewById(R.id.rv_list), false, false, false, true);

    }
}
