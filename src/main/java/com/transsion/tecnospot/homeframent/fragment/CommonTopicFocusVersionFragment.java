/*
 * Shows a paged list of posts from followed forum plates, fetched by POSTing to the
 * forumPlate/getPlateFollow endpoint ten at a time, with pull-to-refresh, load-more and a header
 * view refreshed alongside the list. The page counter and the items list are the shared state:
 * loadData reads page when it sends, and its callback replaces or appends to items and the adapter
 * together, so both keep the same indexes. EventBus handlers for delete, rate and favorite events
 * find posts by tid and patch or remove them in both lists. Refresh and per-post exposure times
 * are reported through TrackUtils. The adapter is created in onWindowLayoutInfoAccept, and every
 * handler and load callback that touches it relies on that having run.
 */
package com.transsion.tecnospot.homeframent.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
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

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseFragment;

import host.ActivityHost;

import logging.LogUtils;

import sj.ExposureListener;

import player.VideoPlayerManager;

import util.ScreenUtils;
import windowlayout.WindowLayoutListener;

import org.greenrobot.eventbus.EventBus;
import json.JsonUtils;

public class CommonTopicFocusVersionFragment extends BaseFragment implements ActivityHost, WindowLayoutListener {
    @BindView(R.id.common_topic_recyclerview)
    RecyclerView common_topic_recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    /**
     * One-based number of the page loadData will request next; gesture handlers set it before each
     * load and a failed load-more rolls it back.
     */
    public int page = 1;
    public final int pageSize = 10;
    public PostListAdapter adapter;
    /**
     * Mirrors the adapter's rows index for index, so event handlers and the exposure listener can
     * use a list position as an adapter position.
     */
    public List<NormalCommonBean> items = new ArrayList<>();
    /**
     * loggedIn holds the login state last seen, so onResume can tell when it flipped.
     */
    public boolean loggedIn, loadEnabled = true;
    @BindView(R.id.new_header_view)
    NewFocusHeaderView new_header_view;

    //table_name
    public String tabName;
    //刷新下拉类型 pull , tab_click
    public String refreshType;
    //direction
    public String direction;
    //auto_type
    public String autoType;
    /**
     * Set when a refresh or load-more gesture starts; the refresh tracking event reports the time
     * elapsed from it as dur.
     */
    public long refreshStartTime;

    /**
     * Time the last successful load took, padded by one second when under a second.
     */
    public long loadDuration;

    public static CommonTopicFocusVersionFragment newInstance() {
        CommonTopicFocusVersionFragment fragment = new CommonTopicFocusVersionFragment();
        return fragment;
    }

    /**
     * Set at the start of each loadData call and used to measure loadDuration.
     */
    public long loadStartTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_focus_topic;
    }


    /**
     * Only type 0 refreshes the header; any other value, such as the 1 that loadData passes, does
     * nothing.
     */
    public void reloadHeader(int type) {
        if (type == 0 && new_header_view != null) {
            LogUtils.debug("==NewFocusHeaderView===reloadData 111");
            new_header_view.refresh();
        }
    }

    /**
     * Receives the padded load duration after each successful response; the body here is empty.
     */
    public void onRefreshDurationMeasured(long duration) {

    }

    // 重新刷新第1页
    public void reloadFirstPage() {
        page = 1;
        loadData(false, false);
        reloadHeader(0);
    }

    public void refreshHeader() {

        if (new_header_view != null) {
            LogUtils.debug("==NewFocusHeaderView===reloadData 222");
            new_header_view.refresh();
        }
    }

    /**
     * isNext is true for load-more and form is true for pull-to-refresh. Either one makes a
     * successful response send the refresh tracking event; loads with both false send none. On
     * arrival, the response uses the page as it was when sent to choose between replacing and
     * appending.
     */
    public void loadData(boolean isNext, boolean form) {
        // Type 1 leaves the header as it is.
        reloadHeader(1);

        loadStartTime = System.currentTimeMillis();
        HashMap<String, String> parameters = HttpClient.buildParams("forumPlate", "getPlateFollow");
        String url = HttpClient.buildUrl("forumPlate", "getPlateFollow");
        // The mac parameter is added only when one is available; otherwise the request goes
        // without it.
        String newuid = SpecialModel.Companion.getInstance().getMac();
        if (null != newuid) {
            parameters.put("mac", newuid);
        }
        // Captured so the callback acts on the page this request asked for, even if a later
        // gesture has changed page before the response arrives.
        final int requestPage = page;
        parameters.put("page", requestPage + "");
        parameters.put("size", "" + pageSize);
        parameters.put("equipmentmodel", Build.MODEL);

        // The request body is the same parameters re-encoded as one JSON object.
        JSONObject pJson = new JSONObject();
        for (Map.Entry<String, String> stringStringEntry : parameters.entrySet()) {
            pJson.put(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        new HttpClient().postJson(url, JSON.toJSONString(pJson), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String baseEntity) {
                // Nothing is touched once the hosting activity is gone or the views have been
                // unbound.
                if (ActivityUtils.isAlive(getActivity())) {
                    if (refreshLayout == null) return;
                    // Both indicators are stopped, since this one callback serves refresh and
                    // load-more alike.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    BaseBean base = JsonUtils.fromJson(baseEntity, BaseBean.class);
                    // Only code 0 with non-empty data changes the list; any other response leaves
                    // items as they are but still updates the content state below.
                    if (base.getCode() == 0 && !TextUtils.isEmpty(base.getData())) {
                        List<NormalCommonBean> newsList = JSON.parseArray(base.getData(), NormalCommonBean.class);

                        // Page 1 replaces both lists; a later page is appended to both, keeping
                        // items and adapter aligned.
                        if (requestPage == 1) {
                            getItems(CommonTopicFocusVersionFragment.this).clear();
                            getItems(CommonTopicFocusVersionFragment.this).addAll(newsList);
                            adapter.setData(newsList);

                        } else {
                            getItems(CommonTopicFocusVersionFragment.this).addAll(newsList);
                            adapter.addData(newsList);

                        }


                    }

                    // Shows the content, empty or other state for the current items after every
                    // alive response, including one that carried no data.
                    ContentStateUtils.updateState(getItems(CommonTopicFocusVersionFragment.this), contentLayout);
                }
                loadDuration = System.currentTimeMillis() - loadStartTime;
                // For example, a 400 ms load is reported as 1400 ms, while 1500 ms stays 1500 ms.
                if (loadDuration < 1000L)
                    loadDuration += 1000L;
                onRefreshDurationMeasured(loadDuration);
                Activity activity = getActivity();

                // The refresh event is sent only while the fragment sits in an activity whose
                // local class name is activity.MainActivity.
                if (ActivityUtils.isAlive(activity)
                        && TextUtils.equals(activity.getLocalClassName(), "activity.MainActivity")) {
                    // Loads started from a gesture send the event; reloads from onResume, events
                    // or the first load do not.
                    if ((isNext || form)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("action", "home_page_refresh");
                        map.put("page", "home");
                        map.put("tab_name", "Focus");
                        //pull , tab_click
                        map.put("refresh_type", getRefreshType(CommonTopicFocusVersionFragment.this));
                        map.put("direction", getDirection(CommonTopicFocusVersionFragment.this));
                        map.put("status", "1");
                        map.put("auto_type", getAutoType(CommonTopicFocusVersionFragment.this));
                        map.put("event_ts", "" + System.currentTimeMillis());
                        map.put("uid", UserUtils.getUid(getActivity()));
                        // Measured from the gesture start time, so it covers the whole wait and
                        // not only this request.
                        map.put("dur", (System.currentTimeMillis() - getRefreshStartTime(CommonTopicFocusVersionFragment.this)) + "");
                        TrackUtils.track("tspot_common_refresh", map);
                    }

                }

            }

            @Override
            public void onFailure(String message) {
                // A failed load-more undoes its page increment, but only if no other load has
                // moved page since; for example page goes from 2 to 3, the request fails, page
                // returns to 2, and the next load-more asks for 3 again.
                if (isNext && getPage(CommonTopicFocusVersionFragment.this) == requestPage) {
                    setPage(CommonTopicFocusVersionFragment.this, requestPage - 1);
                }
                if (ActivityUtils.isAlive(getActivity())) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Shows the error state against the current items, which stay unchanged.
                        ContentStateUtils.showError(getItems(CommonTopicFocusVersionFragment.this), contentLayout);
                    }

                }

            }
        });

    }

    /**
     * 当前布局可见状态变化回调
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        LogUtils.debug("==onFragmentVisibilityChanged=" + visible);
        // Playing video is stopped whenever the list is hidden.
        if (!visible) {
            if (null != adapter) {
                adapter.stopPlayback();
            }
        }
    }

    @Override
    public void initData() {
        // Builds the layout manager and the adapter before the exposure listener is attached to
        // that adapter.
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
        adapter.attachExposureListener(common_topic_recyclerview,
                new ExposureListener() {
                    @Override
                    public void onExposureChanged(boolean visible, int position) {
                        // On becoming visible, the start time is recorded only on the first
                        // visible report, so repeated reports while it stays on screen do not
                        // restart the clock.
                        if (visible) {

                            if (!getItems(CommonTopicFocusVersionFragment.this).get(position).isVisible()) {
                                LogUtils.debug("setRecyclerItemExposeListener==现在可见 ，以前不可见==" + position);
                                getItems(CommonTopicFocusVersionFragment.this).get(position).setStartTime(System.currentTimeMillis());

                                getItems(CommonTopicFocusVersionFragment.this).get(position).setVisible(true);
                            }
                        } else {
                            // On becoming hidden, a post that was visible reports its dwell time;
                            // for example, shown at 1000 and hidden at 4500, it reports dur 3500.
                            if (!(getItems(CommonTopicFocusVersionFragment.this).get(position) == null)) {
                                if (getItems(CommonTopicFocusVersionFragment.this).get(position).isVisible()) {
                                    // Posts with thread type "2" also stop playback when they
                                    // leave the screen.
                                    if (TextUtils.equals(getItems(CommonTopicFocusVersionFragment.this).get(position).getThreadType(), "2")
                                            && getAdapter(CommonTopicFocusVersionFragment.this) != null) {
                                        getAdapter(CommonTopicFocusVersionFragment.this).stopPlayback();
                                    }
                                    LogUtils.debug("=终于埋点了=现在不可见 ，以前可见：" + position);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("action", "post_list_exposure");
                                    map.put("page", "home");
                                    LogUtils.debug("埋点的时长：" + (System.currentTimeMillis() - getItems(CommonTopicFocusVersionFragment.this).get(position).isStartTime()));
                                    map.put("dur", (System.currentTimeMillis() - getItems(CommonTopicFocusVersionFragment.this).get(position).isStartTime()) + "");

                                    map.put("event_ts", "" + System.currentTimeMillis());
                                    map.put("uid", UserUtils.getUid(getActivity()));
                                    map.put("tab_name", "Focus");
                                    map.put("post_id", getItems(CommonTopicFocusVersionFragment.this).get(position).getTid());
                                    map.put("post_type", getItems(CommonTopicFocusVersionFragment.this).get(position).getThreadType());
                                    map.put("post_info", JsonUtils.toJson(getItems(CommonTopicFocusVersionFragment.this).get(position)));
                                    // Cleared so the next time the post appears it starts a fresh
                                    // exposure.
                                    getItems(CommonTopicFocusVersionFragment.this).get(position).setStartTime(0);
                                    getItems(CommonTopicFocusVersionFragment.this).get(position).setVisible(false);

                                    TrackUtils.track("tspot_common_exposure", map);
                                }


                            }
                        }
                    }
                });

    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The fields set below are what the refresh tracking event reports once this load
                // succeeds.
                setRefreshStartTime(CommonTopicFocusVersionFragment.this, System.currentTimeMillis());


                //pull , tab_click
                setRefreshType(CommonTopicFocusVersionFragment.this, "pull");
                //auto_type
                setAutoType(CommonTopicFocusVersionFragment.this, "manual");
                //direction
                setDirection(CommonTopicFocusVersionFragment.this, "down");

                setPage(CommonTopicFocusVersionFragment.this, 1);
                // form true marks this as a pull-to-refresh for tracking, and page 1 makes the
                // response replace the list.
                loadData(false, true);
                if (null != new_header_view) {
                    new_header_view.refresh();
                }
                if (refreshLayout != null) {
                    // The indicator is stopped at once instead of waiting for the response.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //table_name
                setTabName(CommonTopicFocusVersionFragment.this, getString(R.string.home_fragment_tag_for_you));

                if (ActivityUtils.isAlive(getActivity())) {
                    // The load-more indicator is likewise stopped before the request is sent.
                    refreshLayout.finishLoadMore();
                }
                setRefreshType(CommonTopicFocusVersionFragment.this, "pull");
                //auto_type
                setAutoType(CommonTopicFocusVersionFragment.this, "manual");
                //direction
                setDirection(CommonTopicFocusVersionFragment.this, "up");
                setRefreshStartTime(CommonTopicFocusVersionFragment.this, System.currentTimeMillis());
                // Advanced before loading so the request asks for the next page; onFailure rolls
                // this back.
                setPage(CommonTopicFocusVersionFragment.this, getPage(CommonTopicFocusVersionFragment.this) + 1);
                loadData(true, false);
            }
        });
        // Defaults read by the refresh tracking until a gesture overwrites them.
        refreshType = "tab_click";
        //auto_type
        autoType = "auto";
        //direction
        direction = "";
        refreshStartTime = System.currentTimeMillis();
        // First load, page 1, with no tracking event.
        loadData(false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when login state differs from the last value seen in onCreate
        // or an earlier resume.
        boolean newLoggedIn = UserLoginModel.Companion.getInstance().checkLogin() != null;
        if (newLoggedIn != loggedIn) {
            loggedIn = newLoggedIn;
            page = 1;
            loadData(false, false);
            if (null != new_header_view) {
                new_header_view.refresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event handlers only run between
        // the two.
        EventBus.getDefault().register(this);
        tabName = getString(R.string.home_fragment_tag_for_you);
        loggedIn = UserLoginModel.Companion.getInstance().checkLogin() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // items is nulled after clearing; the handlers that read it run only while registered.
        List<NormalCommonBean> items = this.items;
        if (null != items) {
            items.clear();
            this.items = null;
        }
        if (null != adapter) {
            adapter = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostRateEvent event) {
        LogUtils.debug("TopicLikeEvent ===");
        String tid = event.getTid();
        int like = event.getRate();
        long rates = event.getRates();
        int state = event.getType();
        // Type 2 reloads the whole list from page 1; type 1 removes the matching post; any other
        // type updates its like flag and count.
        if (state == 2) {
            page = 1;
            loadData(false, false);
            return;
        }
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(tid, items.get(i).getTid())) {
                    if (state == 1) {
                        items.remove(i);
                        // Resets the adapter from items instead of removing one row, which keeps
                        // the two lists aligned.
                        adapter.setData(items);
                        ContentStateUtils.updateState(items, contentLayout);
                    } else {
                        LogUtils.debug("TopicLikeEvent =2222==" + like + "==rates==" + rates);
                        // A rate of 1 means liked; the count comes from the event rather than
                        // being adjusted here.
                        items.get(i).setRate(like == 1);
                        items.get(i).setRates(rates);
                        try {
                            adapter.updateItem(items.get(i), i);
                            LogUtils.debug("TopicLikeEvent =2222= 333=");
                        } catch (Exception e) {
                            LogUtils.debug("TopicLikeEvent =2222= 333=" + e.getMessage());
                        }

                    }

                    // Only the first post with a matching tid is handled.
                    return;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Shared video playback is released each time the fragment stops.
        VideoPlayerManager.release();

        if (null != adapter) adapter.stopPlayback();
    }

    /**
     * Updated from the layout manager each time the scroll state changes.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoPlayerManager.release();

    }

    @Override
    public void onWindowLayoutInfoAccept(boolean isBigScreenDevice) {
        // Each call installs a new vertical layout manager and a new adapter seeded with the
        // current items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        common_topic_recyclerview.setLayoutManager(linearLayoutManager);
        //去掉刷新闪动效果
        ((DefaultItemAnimator) Objects.requireNonNull(common_topic_recyclerview.getItemAnimator()))
                .setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) common_topic_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        common_topic_recyclerview.getItemAnimator().setChangeDuration(0L);
        // Row changes never resize the RecyclerView itself.
        common_topic_recyclerview.setHasFixedSize(true);

        common_topic_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                setFirstVisiblePosition(CommonTopicFocusVersionFragment.this, linearLayoutManager.findFirstVisibleItemPosition());
                setLastVisiblePosition(CommonTopicFocusVersionFragment.this, linearLayoutManager.findLastVisibleItemPosition());


            }

        });
        // The large-screen flag passed in is handed to the adapter.
        adapter = new PostListAdapter(getActivity(), isBigScreenDevice, false);
        adapter.setData(items);
        common_topic_recyclerview.setAdapter(adapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(TopicDeleteEvent event) {
        // Ignored while the fragment is detached or its activity is gone.
        if (!ActivityUtils.isAlive(getActivity()) || !isAdded())
            return;
        String tid = event.getTid();
        LogUtils.debug("==接收到删除帖子==" + event.getTid());
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(tid, items.get(i).getTid())) {

                LogUtils.debug("==接收到删除帖子=11111=");
                // Removes only the first matching post, from items and from that single adapter
                // row, so indexes stay aligned.
                items.remove(i);
                adapter.removeItem(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostFavoriteEvent event) {
        if (!ActivityUtils.isAlive(getActivity()) || !isAdded())
            return;

        String tid = event.getTid();
        // A favorite value of 1 means favorited; any other value means not.
        boolean rate = event.getFavorite() == 1;
        for (int i = 0; i < items.size(); i++) {
            // Null entries are skipped rather than compared.
            if (items.get(i) == null) {
                continue;
            }
            if (TextUtils.equals(tid, items.get(i).getTid())) {
                // The row is redrawn only when the favorite state actually changes; the favorite
                // count, a long in the event, is cast to int.
                if (items.get(i).isFavorite() != rate) {

                    items.get(i).setFavorite(rate);
                    items.get(i).setFavtimes((int) event.getFavtimes());

                    LogUtils.debug("收藏帖子 ====" + event.getFavorite());
                    adapter.updateItem(items.get(i), i);
                }
                return;
            }
        }
    }

    /**
     * These static accessors read and write the given fragment's fields; the anonymous callbacks
     * above reach the fragment's state through them.
     */
    public static void setFirstVisiblePosition(CommonTopicFocusVersionFragment commonTopicFocusFragment, int firstVisiblePosition) {
        commonTopicFocusFragment.firstVisiblePosition = firstVisiblePosition;
    }

    public static void setLastVisiblePosition(CommonTopicFocusVersionFragment commonTopicFocusFragment, int lastVisiblePosition) {
        commonTopicFocusFragment.lastVisiblePosition = lastVisiblePosition;
    }

    public static void setTabName(CommonTopicFocusVersionFragment commonTopicFocusFragment, String tabName) {
        commonTopicFocusFragment.tabName = tabName;
    }

    public static long getRefreshStartTime(CommonTopicFocusVersionFragment commonTopicFocusFragment) {
        return commonTopicFocusFragment.refreshStartTime;
    }

    public static void setRefreshStartTime(CommonTopicFocusVersionFragment commonTopicFocusFragment, long refreshStartTime) {
        commonTopicFocusFragment.refreshStartTime = refreshStartTime;
    }

    public static String getRefreshType(CommonTopicFocusVersionFragment commonTopicFocusFragment) {
        return commonTopicFocusFragment.refreshType;
    }

    public static void setRefreshType(CommonTopicFocusVersionFragment commonTopicFocusFragment, String refreshType) {
        commonTopicFocusFragment.refreshType = refreshType;
    }

    public static String getDirection(CommonTopicFocusVersionFragment commonTopicFocusFragment) {
        return commonTopicFocusFragment.direction;
    }

    public static void setDirection(CommonTopicFocusVersionFragment commonTopicFocusFragment, String direction) {
        commonTopicFocusFragment.direction = direction;
    }

    public static String getAutoType(CommonTopicFocusVersionFragment commonTopicFocusFragment) {
        return commonTopicFocusFragment.autoType;
    }

    public static void setAutoType(CommonTopicFocusVersionFragment commonTopicFocusFragment, String autoType) {
        commonTopicFocusFragment.autoType = autoType;
    }

    public static PostListAdapter getAdapter(CommonTopicFocusVersionFragment commonTopicFocusFragment) {
        return commonTopicFocusFragment.adapter;
    }

    public static List<NormalCommonBean> getItems(CommonTopicFocusVersionFragment commonTopicFocusFragment) {
        return commonTopicFocusFragment.items;
    }

    public static int getPage(CommonTopicFocusVersionFragment commonTopicFocusFragment) {
        return commonTopicFocusFragment.page;
    }

    public static void setPage(CommonTopicFocusVersionFragment commonTopicFocusFragment, int page) {
        commonTopicFocusFragment.page = page;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(TopicRateEvent event) {
        // Ignored when detached, when the activity is gone, or when the event or its tid is null.
        if (!ActivityUtils.isAlive(getActivity()) || !isAdded() || null == event
                || null == event.getTid()) {
            return;
        }
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (null == items.get(i)) {
                    continue;
                }
                if (items.get(i).getTid().equals(event.getTid())) {
                    // The count moves by one only when the state differs, so a repeated event does
                    // not count twice; for example rates 5 and not rated, an event with rate true
                    // gives 6.
                    if (items.get(i).isRate() != event.isRate()) {
                        if (event.isRate()) {
                            items.get(i).setRates(items.get(i).getRates() + 1);
                        } else {
                            items.get(i).setRates(items.get(i).getRates() - 1);
                        }
                        items.get(i).setRate(event.isRate());
                        adapter.updateItem(items.get(i), i);
                    }

                }
            }
        }
    }

}
