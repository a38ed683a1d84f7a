/*
 * Shows a paged list of forum posts from a single fid in a pull-to-refresh list, with a header
 * view above it. initView wires refresh and load-more and starts the first load, while
 * onWindowLayoutInfoAccept (called from initData) builds the layout manager and adapter. loadData
 * posts a JSON request for the current page and, on success, replaces or extends the items list.
 * The adapter, the exposure listener and the EventBus handlers all index that list by the same
 * positions. Rate, delete and favorite events patch matching items in place, and a change of login
 * state seen in onResume reloads page 1.
 */
package com.transsion.tecnospot.homeframent.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import event.TopicDeleteEvent;
import mj.PostFavoriteEvent;
import mj.PostRateEvent;
import event.TopicRateEvent;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.homeframent.view.NewFocusHeaderView;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model.user.UserLoginModel;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.TrackUtils;
import com.transsion.tecnospot.utils.UserUtils;

import qj.PostListAdapter;

import network.HttpClient;

import sj.ExposureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.VideoPlayerManager;

import base.BaseFragment;
import windowlayout.WindowLayoutListener;

import host.ActivityHost;

import logging.LogUtils;

import util.ScreenUtils;
import json.JsonUtils;

public class MusicTrendFragment extends BaseFragment implements ActivityHost, WindowLayoutListener {

    /**
     * Page number sent in the request, starting at 1. Refresh resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    private final int pageSize = 10;

    /**
     * 上次可见范围
     */
    private int firstVisiblePosition;
    /**
     * Updated together with firstVisiblePosition on every scroll-state change.
     */
    private int lastVisiblePosition;
    /**
     * autoType, direction and refreshType describe the latest request. Each load path sets them
     * before calling loadData, and its success callback reads them into the refresh event.
     */
    private String autoType;
    /**
     * Start of the current refresh. The refresh event's dur is measured from here, so it covers
     * both the request and the parsing.
     */
    private long refreshTimestamp;
    private String direction;
    private String refreshType;
    private PostListAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Backing list for the adapter. Every change to it is paired with an adapter call at the same
     * index, so exposure and event handlers can look up rows by adapter position.
     */
    private List<NormalCommonBean> items = new ArrayList<>();
    @BindView(R.id.common_topic_recyclerview)
    RecyclerView common_topic_recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.new_header_view)
    NewFocusHeaderView new_header_view;
    /**
     * Set when each request starts. loadDuration is derived from it once the response succeeds.
     */
    private long requestStartTime;
    private long loadDuration;
    private boolean firstLoad = true;

    private String forYouTag;
    /**
     * Login state as last seen. onResume compares it with the current state to detect a login or
     * logout.
     */
    private boolean loggedIn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_focus_topic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host tells the page of fold changes (WindowLayoutListener); the bus brings it the
        // post events below.
        EventBus.getDefault().register(this);
        forYouTag = getString(R.string.home_fragment_tag_for_you);
        // Taken here so that the first onResume after creation triggers no reload unless the login
        // state has changed since.
        loggedIn = UserLoginModel.Companion.getInstance().checkLogin() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration in onCreate, so no further events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (items != null) {
            items.clear();
            items = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean tag) {
        super.onVisibilityChanged(tag);
        // Only hiding does anything: playback stops so a post video does not keep running while
        // the page is not shown.
        if (!tag)
            if (adapter != null) {
                adapter.stopPlayback();
            }
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshTimestamp = System.currentTimeMillis();
                refreshType = "pull";
                autoType = "manual";
                direction = "down";
                // Page 1 makes the success callback replace items instead of appending to them.
                page = 1;
                // isFullRefresh true lets a successful response send the refresh event.
                loadData(false, true);
                if (new_header_view != null)
                    new_header_view.refresh();
                if (refreshLayout != null) {
                    // The indicators are closed at once, without waiting for the response. The
                    // success callback closes them again later.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                forYouTag = getString(R.string.home_fragment_tag_for_you);
                if (ActivityUtils.isAlive(getActivity())) {
                    refreshLayout.finishLoadMore();
                }
                refreshType = "pull";
                autoType = "manual";
                direction = "up";
                refreshTimestamp = System.currentTimeMillis();
                // Raised before the request. onFailure lowers it again, so a retry asks for the
                // same page.
                page++;
                loadData(true, false);
            }
        });
        refreshType = "tab_click";
        // 开始调起一次
        autoType = "auto";
        direction = "";
        refreshTimestamp = System.currentTimeMillis();
        // Both flags are false, so this first load updates the list but sends no refresh event.
        loadData(false, false);
    }

    @Override
    public void initData() {
        // Creates the adapter, so it must run before attachExposureListener, which dereferences
        // adapter.
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
        adapter.attachExposureListener(common_topic_recyclerview, new ExposureListener() {
            @Override
            public void onExposureChanged(boolean visible, int position) {
                if (visible) {
                    // The start time is set only on the change from hidden to visible, so repeated
                    // visible callbacks do not restart the timer.
                    if (!items.get(position).isVisible()) {
                        LogUtils.log("setRecyclerItemExposeListener==现在可见 ，以前不可见==" + position);
                        items.get(position).setStartTime(System.currentTimeMillis());
                        items.get(position).setVisible(true);
                    }
                } else {
                    if (items.get(position) != null)
                        if (items.get(position).isVisible()) {
                            // Thread type "2" rows stop playback when they scroll out of view.
                            if (TextUtils.equals(items.get(position).getThreadType(), "2")) {
                                if (adapter != null) {
                                    adapter.stopPlayback();
                                }
                            }
                            LogUtils.log("=终于埋点了=现在不可见 ，以前可见：" + position);
                            Map<String, Object> map = new HashMap<>();
                            map.put("action", "post_list_exposure");
                            map.put("page", "home");
                            LogUtils.log("埋点的时长：" + (System.currentTimeMillis() - items.get(position).isStartTime()));
                            // Time the row was on screen. For example, a start of 10000 and a
                            // current time of 13500 give dur "3500".
                            map.put("dur", System.currentTimeMillis() - items.get(position).isStartTime() + "");
                            map.put("event_ts", System.currentTimeMillis() + "");
                            map.put("uid", UserUtils.getUid(getActivity()));
                            map.put("tab_name", "Focus");
                            map.put("post_id", items.get(position).getTid());
                            map.put("post_type", items.get(position).getThreadType());
                            map.put("post_info", JsonUtils.toJson(items.get(position)));
                            // Resetting start time and flag arms the row for a fresh timer the
                            // next time it appears.
                            items.get(position).setStartTime(0);
                            items.get(position).setVisible(false);
                            TrackUtils.track("tspot_common_exposure", map);
                        }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the shared player whenever the page stops, and stops adapter playback as well.
        VideoPlayerManager.release();
        if (adapter != null) {
            adapter.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = UserLoginModel.Companion.getInstance().checkLogin() != null;
        // Example: the user was logged out at creation and logs in elsewhere. On return, true
        // differs from false, so page 1 reloads and the header refreshes.
        if (isLogin != loggedIn) {
            loggedIn = isLogin;
            page = 1;
            // No refresh event is sent for this reload, because both flags are false.
            loadData(false, false);
            if (new_header_view != null)
                new_header_view.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowLayoutInfoAccept(boolean foldMode) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        common_topic_recyclerview.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) Objects.requireNonNull(common_topic_recyclerview.getItemAnimator())).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) common_topic_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and a zero duration, updateItem redraws a row in place
        // without animating.
        common_topic_recyclerview.getItemAnimator().setChangeDuration(0);
        common_topic_recyclerview.setHasFixedSize(true);
        //设置滑动监听
        if (scrollListener != null) {
            common_topic_recyclerview.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The visible range is captured each time the scroll state changes, not on every
                // scrolled pixel.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        common_topic_recyclerview.addOnScrollListener(scrollListener);
        // The adapter is rebuilt for the new foldMode but given the same items list, so loaded
        // posts survive a layout change.
        adapter = new PostListAdapter(getActivity(), foldMode, false);
        adapter.setData(items);
        common_topic_recyclerview.setAdapter(adapter);
    }

    /**
     * isLimit marks a load-more and isFullRefresh a pull refresh. Either one makes a successful
     * response send the refresh event. Callers set page and the tracking fields before calling.
     */
    public void loadData(boolean isLimit, final boolean isFullRefresh) {
        // Passing 1 returns without doing anything, because reloadHeader only refreshes for index
        // 0. Callers refresh the header themselves.
        reloadHeader(1);
        requestStartTime = System.currentTimeMillis();
        HashMap<String, String> params = HttpClient.buildParams("forumPlate", "getPlateCommon");
        String url = HttpClient.buildUrl("forumPlate", "getPlateCommon");
        String mac = SpecialModel.Companion.getInstance().getMac();
        // The mac parameter is sent only when one is available.
        if (mac != null) {
            params.put("mac", mac);
        }
        //加载公共栏目
        List fids = new ArrayList<>();
        // Single fid in the list. Page and size go as strings, along with the device model.
        fids.add(62);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fid", fids);
        jsonObject.put("needAttlist", true);
        jsonObject.put("page", page + "");
        jsonObject.put("size", "10");
        jsonObject.put("equipmentmodel", Build.MODEL);
        new HttpClient().postJson(url, JSON.toJSONString(jsonObject), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String bean) {
                // UI work runs only while the activity is alive and the views are still bound.
                // After unbind, refreshLayout is null and the callback returns early.
                if (ActivityUtils.isAlive(getActivity())) {
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean baseBean = JsonUtils.fromJson(bean, BaseBean.class);
                    // Only code 0 with non-empty data changes items. Any other response leaves the
                    // list as it was, but the content state is still updated from it.
                    if (baseBean.getCode() == 0) {
                        if (!TextUtils.isEmpty(baseBean.getData())) {
                            List<NormalCommonBean> tempList = JSON.parseArray(baseBean.getData(), NormalCommonBean.class);
                            // Page 1 replaces the list and any later page appends. For example, 10
                            // loaded posts plus a page-2 reply of 10 give 20 items.
                            if (page == 1) {
                                items.clear();
                                items.addAll(tempList);
                                adapter.setData(tempList);
                            } else {
                                items.addAll(tempList);
                                adapter.addData(tempList);
                            }
                        }
                    }
                    ContentStateUtils.updateState(items, contentLayout);
                }

                // This runs even when the activity is gone. Loads under one second get 1000 ms
                // added: 400 becomes 1400, while 1200 stays 1200.
                loadDuration = System.currentTimeMillis() - requestStartTime;
                if (loadDuration < 1000) {
                    loadDuration += 1000;
                }
                onRefreshDuration(loadDuration);
                Activity activity = getActivity();
                // The refresh event is tracked only when the host activity's local class name is
                // "activity.MainActivity".
                if (ActivityUtils.isAlive(activity) && TextUtils.equals(activity.getLocalClassName(), "activity.MainActivity")) {
                    if (isLimit || isFullRefresh) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("action", "home_page_refresh");
                        params.put("page", "home");
                        params.put("tab_name", "Focus");
                        params.put("refresh_type", refreshType);
                        params.put("direction", direction);
                        params.put("status", "1");
                        params.put("auto_type", autoType);
                        params.put("event_ts", System.currentTimeMillis() + "");
                        params.put("uid", UserUtils.getUid(MusicTrendFragment.this.getActivity()));
                        // Measured from refreshTimestamp, not requestStartTime, so it starts when
                        // the refresh path began.
                        long dur = System.currentTimeMillis() - refreshTimestamp;
                        params.put("dur", dur + "");

                        TrackUtils.track("tspot_common_refresh", params);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                // Only a failed load-more above page 1 steps back. For example, a failed page 3
                // leaves page at 2, so the next load-more asks for 3 again.
                if (isLimit && page > 1) {
                    page--;
                }
                // Failure keeps the loaded items and lets ContentStateUtils choose the fail state
                // from them.
                if (ActivityUtils.isAlive(getActivity())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ContentStateUtils.showError(items, contentLayout);
                    }
                }
            }


        });
    }

    public void reloadHeader(int index) {
        // Only index 0 refreshes the header, and any other index returns at once.
        if (index != 0) {
            return;
        }
        if (new_header_view != null) {
            LogUtils.log("==NewFocusHeaderView===reloadData 111");
            new_header_view.refresh();
        }
    }

    //数据刷新时长回调
    public void onRefreshDuration(long time) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shared player when the view goes away, in addition to the release in
        // onStop.
        VideoPlayerManager.release();
    }

    /**
     * 作用: 点赞
     *
     * @param event 行为事件 EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostRateEvent event) {
        LogUtils.log("TopicLikeEvent ===");
        String pid = event.getTid();
        int acstion = event.getRate();
        long rates = event.getRates();
        int from = event.getType();
        // Type 2 reloads page 1. Type 1 removes the matching post. Any other type updates its rate
        // flag and count, where rate 1 means rated.
        if (from == 2) {
            page = 1;
            loadData(false, false);
            return;

        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(pid, items.get(i).getTid())) {
                    if (from == 1) {
                        // Only the first matching tid is handled. The adapter is then given the
                        // whole list again.
                        items.remove(i);
                        adapter.setData(items);
                        ContentStateUtils.updateState(items, contentLayout);
                        return;
                    }

                    LogUtils.log("TopicLikeEvent =2222==" + acstion + "==rates==" + rates);
                    items.get(i).setRate(acstion == 1);
                    items.get(i).setRates(rates);
                    // A failure inside updateItem is logged and swallowed, so the item keeps its
                    // new values.
                    try {
                        adapter.updateItem(items.get(i), i);
                        LogUtils.log("TopicLikeEvent =2222= 333=");
                    } catch (Exception e) {
                        LogUtils.log("TopicLikeEvent =2222= 333=" + e.getMessage());

                    }

                    return;
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(TopicDeleteEvent event) {
        // Runs only while the fragment is added and its activity is alive. The first match is
        // removed from items and the adapter at the same index, keeping positions aligned.
        if (ActivityUtils.isAlive(getActivity()) && isAdded()) {
            String pid = event.getTid();
            LogUtils.log("==接收到删除帖子==" + event.getTid());
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(pid, items.get(i).getTid())) {
                    LogUtils.log("==接收到删除帖子=11111=");
                    items.remove(i);
                    adapter.removeItem(i);
                    return;
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostFavoriteEvent event) {
        if (ActivityUtils.isAlive(getActivity()) && isAdded()) {
            String pid = event.getTid();
            int from = event.getFavorite();
            // Favorite value 1 means favorited. A post already in that state returns early without
            // a redraw.
            boolean b = from == 1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null)
                    if (TextUtils.equals(pid, items.get(i).getTid())) {
                        if (items.get(i).isFavorite() == b) {
                            return;
                        } else {
                            items.get(i).setFavorite(b);
                            // The favorite count is narrowed to int before it is stored.
                            items.get(i).setFavtimes((int) event.getFavtimes());
                            LogUtils.log("收藏帖子 ====" + event.getFavorite());

                            adapter.updateItem(items.get(i), i);
                            return;
                        }
                    }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(TopicRateEvent event) {
        // The guard includes items being non-null, because onDestroy sets the list to null.
        if (ActivityUtils.isAlive(getActivity()) && isAdded() && event != null && event.getTid() != null && items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null) {
                    if (items.get(i).getTid().equals(event.getTid())) {
                        if (event.isRate()) {
                            // The count moves by one on every matching event, while the flag and
                            // the redraw change only when the flag differs. For example, 5 rates
                            // with a true event become 6.
                            items.get(i).setRates(items.get(i).getRates() + 1);
                        } else {
                            items.get(i).setRates(items.get(i).getRates() - 1);
                        }
                        if (items.get(i).isRate() != event.isRate()) {
                            items.get(i).setRate(event.isRate());
                            adapter.updateItem(items.get(i), i);
                        }
                    }
                }
            }
        }
    }
}
