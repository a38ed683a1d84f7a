/*
 * Shows a paged, pull-to-refresh feed of posts in a staggered grid under a header view, and
 * fetches each page by posting a JSON body built from the fragment arguments and the forum id
 * list. onCreate reads the arguments and registers on the event bus. initData builds the grid and
 * adapter through onWindowLayoutInfoAccept and attaches click and exposure tracking. initView
 * wires pull-down and load-more and sends the first request. pageNumber, dataList and fidList are
 * shared by every path: dataList is the adapter's backing list, and bus events edit it in place.
 * The options dialog lets the user dislike or report a post, and that post is then dropped from
 * the list.
 */
package com.transsion.tecnospot.homeframent.fragment.impl;

import com.transsion.tecnospot.model.SpecialModel;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.homeframent.view.ForYouHeaderView;
import com.transsion.tecnospot.myview.ContentLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listener.OnReasonSelectListener;
import app.spot.core.callback.ShowDialogCallback;
import event.TopicDeleteEvent;
import mj.PostFavoriteEvent;
import mj.PostRateEvent;
import dialog.UserGeneratedContentFragment;
import app.spot.core.home.adapter.TopicAdapter;
import sj.ExposureListener;
import network.HttpClient;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;
import com.transsion.tecnospot.utils.NetworkConfig;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.alibaba.fastjson.JSON;
import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseFragment;
import util.ScreenUtils;
import json.JsonUtils;
import common.ToastUtils;
import windowlayout.WindowLayoutListener;

public class CommonTopicForYouFragment extends BaseFragment implements WindowLayoutListener {
    /**
     * Of these constants, loadData compares only OTHERS_TYPE against contentType; any other value
     * takes the fixed-group branch for fidList.
     */
    public static final String TEC_TYPE = "TYPE_TEC";
    public static final String LIFE_TYPE = "TYPE_LIFE";
    public static final String PHOTO_GRAPH_TYPE = "TYPE_PHOTO_GRAPH";
    public static final String SPOT_TYPE = "TYPE_SPOT";
    public static final String GAMES_TYPE = "TYPE_GAMES";
    public static final String MUSIC_TYPE = "TYPE_MUSIC";
    public static final String OTHERS_TYPE = "TYPE_OTHERS";
    public static final String FOU_YOU_TYPE = "TYPE_FOU_YOU";

    /**
     * 1-based page sent as "page". Refreshes reset it to 1, onLoadMore raises it before loading,
     * and a failed load-more lowers it again; page 1 replaces dataList while later pages append.
     */
    public int pageNumber = 1;
    /**
     * Sent as "size" with every page request.
     */
    public final int pageSize = 10;

    /**
     * Replaced by a new instance on each onWindowLayoutInfoAccept call, always over the same
     * dataList.
     */
    public TopicAdapter adapter;
    /**
     * The adapter is built over this list, so any change here must be followed by a notify call to
     * reach the grid. onDestroy sets it to null, and onSuccess checks for that.
     */
    public List<NormalCommonBean> dataList = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Forum ids sent as "fid". onCreate fills it from forumId; otherwise loadData fills it from a
     * fixed group set, and only when it is empty.
     */
    public JSONArray fidList = new JSONArray();
    /**
     * The first true group flag, in order one to five, picks the fixed id set used when fidList is
     * empty. isDataReady is set in initData.
     */
    public boolean isGroupOne, isGroupTwo, isGroupThree, isGroupFour, isGroupFive, isDataReady;
    /**
     * moduleName and operationName pick the endpoint and its base params; loadData sends nothing
     * while either is empty.
     */
    public String moduleName, operationName, contentType, forumId;

    @BindView(R.id.common_topic_recyclerview)
    public RecyclerView common_topic_recyclerview;
    @BindView(R.id.contentLayout)
    public ContentLayout contentLayout;
    /**
     * Whether this is null decides which removal path the reason listener takes.
     */
    public ForYouHeaderView headerView;
    /**
     * One dialog instance is reused for every post; the show callback opens it only while it is
     * neither visible nor added.
     */
    public UserGeneratedContentFragment optionsDialog;
    public boolean isPendingRefresh;
    public boolean showHeader;
    /**
     * The last layout mode, reused by refreshAll when it rebuilds the grid.
     */
    public boolean isWideScreen;
    public String topicId;
    /**
     * requestStartTime is set when loadData begins and requestDuration is measured from it on
     * success.
     */
    public long requestStartTime;
    public long requestDuration;
    /**
     * These four values fill the tspot_common_refresh event: the three strings say how the load
     * was started, and lastRefreshTime is subtracted from the success time to give "dur".
     */
    public String refreshType;
    public String autoType;
    public String direction;
    public long lastRefreshTime;

    /**
     * The Bundle keys written here must match the keys onCreate reads back; a missing key leaves
     * that field null, or false for the header flag.
     */
    public static CommonTopicForYouFragment newInstance(String type, String forumId, String operationName,
                                                        String moduleName, String topicId, boolean showHeader) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("fid", forumId);
        args.putString("op", operationName);
        args.putString("mod", moduleName);
        args.putString("topicId", topicId);
        args.putBoolean("isShowHeader", showHeader);
        CommonTopicForYouFragment fragment = new CommonTopicForYouFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {

        isDataReady = true;
        // The adapter is created inside this call, so the two setters below depend on it running
        // first.
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
        adapter.setOnPostClickListener(new TopicAdapter.OnPostClickListener() {
            @Override
            public void onPostClick(NormalCommonBean normalCommonBean) {
                // The click event carries the whole post serialized as JSON; tab_name is always
                // the For You string, whatever contentType holds.
                HashMap params = new HashMap<>();
                params.put("action", "post_click");
                params.put("tab_name", getTabName(contentType));
                params.put("page", "home");
                params.put("event_ts", "" + System.currentTimeMillis());
                params.put("uid", UserUtils.getUid(getActivity()));
                params.put("post_type", normalCommonBean.getThreadType());
                params.put("post_id", normalCommonBean.getTid());
                params.put("post_info", JsonUtils.toJson(normalCommonBean));
                EventTracker.track("tspot_common_click", params);
            }
        });
        // The isVisible flag keeps one start time per sighting. For example, a post that appears
        // at 1000 ms and leaves at 4500 ms is reported with dur "3500". Posts from a fresh load
        // are already marked visible with the load time, so their first hide measures from then.
        adapter.setScrollVisibilityListener(common_topic_recyclerview, new ExposureListener() {
            @Override
            public void onExposureChanged(boolean isVisible, final int position) {
                if (isVisible) {
                    if (!dataList.get(position).isVisible()) {
                        dataList.get(position).setStartTime(System.currentTimeMillis());
                        dataList.get(position).setVisible(true);
                    }
                } else {
                    if (dataList.get(position).isVisible()) {
                        HashMap params = new HashMap<>();
                        params.put("action", "post_list_exposure");
                        params.put("page", "home");
                        params.put("dur", "" + (System.currentTimeMillis() - dataList.get(position).isStartTime()));
                        params.put("event_ts", "" + System.currentTimeMillis());
                        params.put("uid", UserUtils.getUid(getActivity()));
                        params.put("tab_name", getTabName(contentType));
                        params.put("post_id", dataList.get(position).getTid());
                        params.put("post_type", dataList.get(position).getThreadType());
                        params.put("post_info", JsonUtils.toJson(dataList.get(position)));

                        // Clearing the start time and the flag lets the next appearance start a
                        // new measurement.
                        dataList.get(position).setStartTime(0);
                        dataList.get(position).setVisible(false);
                        EventTracker.track("tspot_common_exposure", params);
                    }
                }

            }
        });

    }


    @Override
    public void initView() {
        optionsDialog = new UserGeneratedContentFragment();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Two page-1 requests go out: refreshData(true) sends one with loadMode true and
                // also reloads the header's data, and the next line sends one with isRefresh true.
                // A success of either one can report the refresh event.
                hideLoading();
                lastRefreshTime = System.currentTimeMillis();
                refreshType = "pull";
                autoType = "manual";
                direction = "down";
                pageNumber = 1;
                refreshData(true);
                loadData(false, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops any running pull-down indicator when the network is up; the load-more
                // indicator is finished by the request callbacks.
                if (NetworkConfig.isConnected()) {
                    refreshLayout.finishRefresh();
                }
                refreshType = "pull";
                autoType = "manual";
                direction = "up";
                lastRefreshTime = System.currentTimeMillis();

                // The page goes up before the request; loadMode true lets onFailure roll it back.
                pageNumber++;
                loadData(true, false);
            }
        });
        // The first load is tagged tab_click and auto. Because it passes false for both flags, its
        // success sends no refresh event.
        refreshType = "tab_click";
        autoType = "auto";
        direction = "";
        lastRefreshTime = System.currentTimeMillis();
        loadData(false, false);
        // Installs the dialog callbacks now if the adapter already exists.
        bindAdapterCallbacks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_topic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The like, favourite and delete events below come by the bus.
        EventBus.getDefault().register(this);
        // Without arguments every field stays null, so loadData returns before sending anything.
        if (getArguments() != null) {
            contentType = getArguments().getString("type");
            forumId = getArguments().getString("fid");
            operationName = getArguments().getString("op");
            moduleName = getArguments().getString("mod");
            topicId = getArguments().getString("topicId");
            showHeader = getArguments().getBoolean("isShowHeader");
        }
        // forumId must be a number here, as Integer.parseInt throws NumberFormatException
        // otherwise. The parsed id becomes the only fid, so loadData will not add a group set.
        if (!TextUtils.isEmpty(forumId) && !isGroupOne) {
            fidList = new JSONArray();
            fidList.add(Integer.parseInt(forumId));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops bus events from reaching the nulled list. onSuccess checks dataList
        // and adapter for null, so a late response is dropped.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (fidList != null) {
            fidList.clear();
            fidList = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostRateEvent event) {
        Logger.debug("===TopicLikeEvent==");
        String tid = event.getTid();
        int rate = event.getRate();
        long rates = event.getRates();
        // This local holds the event's type and hides the refreshType analytics field inside this
        // method.
        int refreshType = event.getType();


        // Type 2 reloads page 1 from the server. Type 1 removes the matching post. Any other type
        // updates its rate flag and count. Only the first post with the same tid is handled.
        if (refreshType == 2) {
            pageNumber = 1;
            loadData(false, false);
        } else {
            //只刷新item
            if (dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.equals(tid, dataList.get(i).getTid())) {
                        if (refreshType == 1) {
                            adapter.notifyRemoved(i);
                            dataList.remove(i);
                            ContentStateUtils.updateState(dataList, contentLayout);
                        } else {
                            dataList.get(i).setRate(rate == 1);
                            dataList.get(i).setRates(rates);
                            // Passing the updated bean to setItem redraws just that row.
                            adapter.setItem(i, dataList.get(i));
                            Logger.debug("==refresh =item=");
                        }
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onWindowLayoutInfoAccept(boolean isExpanded) {
        // Expanded screens get three columns and others two, and the new adapter is told which
        // mode applies.
        isWideScreen = isExpanded;
        // The one-element array lets the anonymous scroll listener reach the manager, since a
        // lambda or inner class needs an effectively final reference.
        final StaggeredGridLayoutManager[] gridLayoutManager = new StaggeredGridLayoutManager[1];
        if (isExpanded) {
            gridLayoutManager[0] = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            gridLayoutManager[0].setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            common_topic_recyclerview.setLayoutManager(gridLayoutManager[0]);
            // With GAP_HANDLING_NONE the grid does not rebalance itself, so spans are reassigned
            // on each scroll state change. Each call of this method adds one more listener to the
            // same RecyclerView.
            common_topic_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    gridLayoutManager[0].invalidateSpanAssignments();
                }
            });
        } else {
            gridLayoutManager[0] = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            gridLayoutManager[0].setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            common_topic_recyclerview.setLayoutManager(gridLayoutManager[0]);
            common_topic_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    gridLayoutManager[0].invalidateSpanAssignments();
                }
            });

        }
        // Change animations are turned off and given zero duration so in-place updates from
        // setItem and notifyItemChanged redraw without a fade.
        common_topic_recyclerview.setNestedScrollingEnabled(false);
        ((DefaultItemAnimator) Objects.requireNonNull(common_topic_recyclerview.getItemAnimator())).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) common_topic_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        common_topic_recyclerview.getItemAnimator().setChangeDuration(0);
        common_topic_recyclerview.setHasFixedSize(true);
        // A new adapter is needed because the wide-screen flag is given only at construction. It
        // shares dataList, so posts already loaded stay on screen.
        adapter = new TopicAdapter(R.layout.common_topic_picture_adapter_version_item, dataList, getActivity(), isWideScreen);
        common_topic_recyclerview.setAdapter(adapter);

        // A fresh header is added to each new adapter, opened to match the layout mode.
        headerView = new ForYouHeaderView(getActivity());
        headerView.setOpened(isExpanded);
        adapter.addHeaderView(headerView);
        Logger.debug("=onWindowLayoutInfoAccept==");
        // The new adapter has no dialog callback yet, so the callbacks are bound again.
        bindAdapterCallbacks();
    }


    /**
     * Returns the live backing list, not a copy, so a caller that edits it must notify the
     * adapter.
     */
    public List<NormalCommonBean> getTopicList() {
        return dataList;
    }

    /**
     * Does nothing after load-more has moved past page 1. On an empty list with the network up it
     * first dismisses the loading dialog, then loads page 1 without a refresh event.
     */
    public void reloadData() {
        if (pageNumber == 1) {
            if (dataList.size() == 0) {
                if (NetworkConfig.isConnected())
                    LoadingDialog.dismiss(getActivity());
            }
            loadData(false, false);

        }
    }

    /**
     * The type argument is ignored; every tab reports the For You label.
     */
    public String getTabName(String type) {
        return getString(R.string.home_fragment_tag_for_you);
    }


    /**
     * Besides page 1 of the feed, the header re-fetches its activity list and shop entrance.
     */
    public void refreshData(boolean force) {
        pageNumber = 1;
        loadData(force, false);

        if (headerView != null) {
            headerView.getActivityList();
            headerView.getShopSupEcommerceEntrance();
        }
    }

    /**
     * Rebuilds the grid with the current mode, which gives a new adapter and header, then reloads
     * page 1 and the header data.
     */
    public void refreshAll() {
        onWindowLayoutInfoAccept(isWideScreen);
        pageNumber = 1;
        loadData(false, false);
        if (headerView != null) {
            headerView.getActivityList();
            headerView.getShopSupEcommerceEntrance();
        }
    }

    public void hideLoading() {
        LoadingDialog.dismiss(getActivity());
    }

    /**
     * loadMode marks load-more, and also the pull-down call through refreshData(true); isRefresh
     * marks the other pull-down call. Either flag allows the refresh event, and loadMode with a
     * page above 1 allows the rollback on failure.
     */
    public void loadData(boolean loadMode, final boolean isRefresh) {
        requestStartTime = System.currentTimeMillis();
        HashMap<String, String> options = HttpClient.buildParams(moduleName, operationName);
        String url = HttpClient.buildUrl(moduleName, operationName);
        // The params and URL are built before this check, but nothing is sent while the endpoint
        // is unknown.
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(operationName)) {
            return;
        }
        // The followed-forums list needs a signed-in user, so no request is sent without a uid.
        if (TextUtils.equals(operationName, "getPlateFollow") && TextUtils.equals(moduleName, "forumPlate")) {
            if (TextUtils.isEmpty(UserUtils.getUid(getContext()))) {
                return;
            }

        }
        // The mac value is sent only when one is available.
        if (MyApp.getInstance() != null && !TextUtils.isEmpty(SpecialModel.Companion.getInstance().getMac()))
            options.put("mac", SpecialModel.Companion.getInstance().getMac());
        options.put("page", pageNumber + "");
        options.put("size", pageSize + "");
        if (!TextUtils.isEmpty(topicId)) {
            options.put("topicId", topicId);
        }
        options.put("equipmentmodel", Build.MODEL);
        // The string params are copied into a JSON object so that fid can go in as an array.
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        for (Map.Entry<String, String> entry : options.entrySet()) {
            object.put(entry.getKey(), entry.getValue());
            System.out.println("键 key ：" + entry.getKey() + " 值value ：" + entry.getValue());
        }

        // For OTHERS_TYPE the list is reset to the single forumId, stored as a string, on every
        // load. Other types add a fixed set only while the list is empty, so ids set in onCreate
        // or by an earlier load are kept.
        if (TextUtils.equals(OTHERS_TYPE, contentType)) {
            if (!TextUtils.isEmpty(forumId)) {
                fidList.clear();
                fidList.add(forumId);
            }


        } else {
            if (fidList.size() == 0) {
                if (isGroupOne) {
                    fidList.add(7);
                    fidList.add(8);
                    fidList.add(9);
                    fidList.add(10);
                    fidList.add(11);
                    Logger.debug("fidList 222:" + fidList.size());
                } else if (isGroupTwo) {
                    fidList.add(12);
                    fidList.add(13);
                    fidList.add(14);
                    fidList.add(15);
                    fidList.add(16);
                    Logger.debug("fidList 333:" + fidList.size());
                } else if (isGroupThree) {
                    fidList.add(17);
                    fidList.add(18);
                    fidList.add(19);
                    fidList.add(20);
                    fidList.add(21);
                    fidList.add(22);
                    Logger.debug("fidList 4444:" + fidList.size());
                } else if (isGroupFour) {
                    fidList.add(23);
                    fidList.add(24);
                    fidList.add(25);
                    fidList.add(26);
                    fidList.add(27);
                    Logger.debug("fidList 5555:" + fidList.size());
                } else if (isGroupFive) {
                    fidList.add(3);
                }
            }
        }

        // fidList is sent as a JSON array under "fid", and may be empty when no flag or forum id
        // applies.
        object.put("fid", fidList);
        new HttpClient().postJson(url, JSON.toJSONString(object), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The fragment may have been destroyed while the request was in flight.
                if (dataList == null || adapter == null) {
                    return;
                }
                // When the network reads as down at this point, the response is ignored and
                // neither indicator is finished here.
                if (NetworkConfig.isConnected()) {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                    LoadingDialog.dismiss(getActivity());
                    BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                    // Code 0 means success, and the data field is parsed as an array of posts; any
                    // other code only shows the server's message, if there is one.
                    if (baseBean.getCode() == 0) {
                        List<NormalCommonBean> result = JSON.parseArray(baseBean.getData(), NormalCommonBean.class);
                        for (NormalCommonBean tmp : result) {
                            // Each loaded post is marked visible with the load time, so the
                            // exposure listener reports its first hide.
                            tmp.setVisible(true);
                            tmp.setStartTime(System.currentTimeMillis());
                        }
                        // Page 1 replaces the whole list. Later pages append, so with 10 posts
                        // shown and 7 returned, the insert is announced at position 10 (11 with
                        // the header) for 7 items.
                        if (pageNumber == 1) {
                            dataList.clear();
                            dataList.addAll(result);
                            adapter.notifyDataSetChanged();
                        } else {
                            int startPosi = dataList.size();
                            dataList.addAll(result);
                            adapter.notifyItemRangeInserted(startPosi + adapter.getHeaderLayoutCount(), result.size());
                        }
                        // Switches the content layout between its empty and list states according
                        // to dataList.
                        ContentStateUtils.updateState(dataList, contentLayout);
                    } else if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        ToastUtils.show(getActivity(), baseBean.getMessage());
                    }
                    // Durations under one second get a second added: for example, 400 ms becomes
                    // 1400 and 1200 ms stays 1200. The result goes to onDurationMeasured.
                    requestDuration = System.currentTimeMillis() - requestStartTime;
                    if (requestDuration < 1000) {
                        requestDuration += 1000;
                    }
                    onDurationMeasured(requestDuration);

                    Activity tmp = getActivity();
                    if (tmp != null && NetworkConfig.isConnected()) {
                        // The refresh event is sent only when the host activity's local class name
                        // is activity.MainActivity and the load was a pull-down or load-more, with
                        // status "1" and dur measured from lastRefreshTime.
                        if (TextUtils.equals(tmp.getLocalClassName(), "activity.MainActivity") && (isRefresh || loadMode)) {
                            HashMap params = new HashMap<>();

                            params.put("action", "home_page_refresh");
                            params.put("page", "home");
                            params.put("tab_name", getTabName(contentType));
                            params.put("refresh_type", refreshType);
                            params.put("direction", direction);
                            params.put("status", "1");
                            params.put("auto_type", autoType);
                            params.put("event_ts", "" + System.currentTimeMillis());
                            params.put("uid", UserUtils.getUid(getActivity()));
                            params.put("dur", "" + (System.currentTimeMillis() - lastRefreshTime));
                            EventTracker.track("tspot_common_refresh", params);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String rawString) {
                // Rolling back keeps load-more on the same page: if page 3 fails the field returns
                // to 2, and the next load-more asks for 3 again. Page-1 loads are left at 1.
                if (loadMode && pageNumber > 1) {
                    pageNumber--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    LoadingDialog.dismiss(getActivity());
                    // The error state is shown through ContentStateUtils with the current list,
                    // and the raw failure text is shown as a toast.
                    ContentStateUtils.showError(dataList, contentLayout);
                    ToastUtils.show(getActivity(), rawString);

                }
            }
        });

        // The same two callbacks as in bindAdapterCallbacks are installed again on every load,
        // each replacing the one before.
        if (adapter != null) {
            adapter.setShowDialogCallback(new ShowDialogCallback() {
                @Override
                public void onShowDialog(int position, String type) {
                    if (getActivity() != null) {
                        if (optionsDialog != null && !optionsDialog.isVisible() && !optionsDialog.isAdded()) {
                            Bundle bundle = new Bundle();
                            // The dialog gets the post position in its arguments and passes it
                            // back to onSelect.
                            bundle.putInt("bundle_key_position", position);
                            optionsDialog.setArguments(bundle);
                            optionsDialog.show(getActivity().getSupportFragmentManager(), "UserGeneratedContentFragment");
                        }

                    }
                }
            });

        }
        if (optionsDialog != null) {
            optionsDialog.setOnReasonSelectListener(new OnReasonSelectListener() {
                @Override
                public void onSelect(int position, @NonNull String type) {
                    // getItemOrNull makes an out-of-range position a no-op. A see_fewer choice
                    // sends a dislike and any other choice a report, and then the post is removed
                    // from dataList.
                    if (adapter != null && adapter.getItemOrNull(position) != null) {
                        if (headerView == null) {
                            if (type.equals("see_fewer")) {
                                dislike(adapter.getData().get(position).getTid());
                            } else {
                                reportPost(adapter.getData().get(position).getAuthorId(),
                                        String.valueOf(adapter.getData().get(position).getPid()),
                                        adapter.getData().get(position).getTid(), type);
                            }
                            // With no header, positions in the list and in the adapter match, so
                            // one item can be removed with its own notice.
                            dataList.remove(position);
                            adapter.notifyRemoved(position);
                        } else {
                            // position is the post's index in the list, the header not counted
                            int i = 0;
                            // For example, position 0 stays 0 and position 3 stays 3. When only
                            // one post is left, the index is forced to 0.
                            if (position > 0) {
                                i = position;
                            }
                            if (adapter.getData().size() == 1) {
                                i = 0;
                            }

                            if (type.equals("see_fewer")) {
                                dislike(adapter.getData().get(i).getTid());
                            } else {
                                reportPost(adapter.getData().get(i).getAuthorId(),
                                        String.valueOf(adapter.getData().get(i).getPid()),
                                        adapter.getData().get(i).getTid(), type);
                            }
                            dataList.remove(position);
                            // With the header present the whole list is redrawn instead of
                            // announcing a single removal.
                            adapter.notifyDataSetChanged();
                        }

                        // The dialog closes only after the action has been sent and the post
                        // removed.
                        optionsDialog.dismiss();

                    }
                }
            });
        }
    }

    /**
     * A fire-and-forget request: both callbacks are empty, so the post is removed locally whatever
     * the server answers.
     */
    private void dislike(String tid) {
        HashMap<String, String> options = HttpClient.buildParams("forumPlate", "doNotLikeThis");
        String url = HttpClient.buildUrl("forumPlate", "doNotLikeThis");
        options.put("tid", tid);
        new HttpClient().post(url, options, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String rawString) {

            }

            @Override
            public void onFailure(String rawString) {

            }
        });
    }

    /**
     * Reason labels map to codes 1 to 4 and any other label to 0. The switch compares exact,
     * case-sensitive strings, and a null reportType throws NullPointerException there.
     */
    private void reportPost(String uid, String pid, String tid, String reportType) {
        HashMap<String, String> options = HttpClient.buildParams("forumPlate", "report");
        String url = HttpClient.buildUrl("forumPlate", "report");
        switch (reportType) {
            case "adverting":
                reportType = "1";
                break;
            case "Illegal content":
                reportType = "2";
                break;
            case "Malicious irrigation":
                reportType = "3";
                break;
            case "Duplicated post":
                reportType = "4";
                break;
            default:
                reportType = "0";
                break;
        }
        options.put("uid", uid);
        options.put("pid", pid);
        options.put("tid", tid);
        options.put("reportType", reportType);
        // As with dislike, the response is ignored and the caller has already removed the post.
        new HttpClient().post(url, options, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String rawString) {

            }

            @Override
            public void onFailure(String rawString) {

            }
        });
    }

    /**
     * Empty here; it receives the adjusted request duration from onSuccess.
     */
    public void onDurationMeasured(long installMillis) {
    }

    /**
     * Empty here; nothing in this class calls it.
     */
    public void onPositionChanged(int position) {


    }

    /**
     * Creates the dialog if it is missing, then binds the show callback and reason listener to the
     * current adapter. Unlike the copy in loadData, the check here uses List.get, so an
     * out-of-range position throws IndexOutOfBoundsException instead of being skipped.
     */
    public void bindAdapterCallbacks() {
        if (optionsDialog == null) {
            optionsDialog = new UserGeneratedContentFragment();
        }
        if (adapter != null) {
            adapter.setShowDialogCallback(new ShowDialogCallback() {
                @Override
                public void onShowDialog(int position, String type) {
                    if (getActivity() != null) {
                        if (optionsDialog != null && !optionsDialog.isVisible() && !optionsDialog.isAdded()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("bundle_key_position", position);
                            optionsDialog.setArguments(bundle);
                            optionsDialog.show(getActivity().getSupportFragmentManager(), "UserGeneratedContentFragment");
                        }
                    }
                }
            });
        }
        if (optionsDialog != null) {
            optionsDialog.setOnReasonSelectListener(new OnReasonSelectListener() {
                @Override
                public void onSelect(int position, @NonNull String type) {
                    if (adapter != null && adapter.getData().get(position) != null) {
                        if (headerView == null) {
                            if (type.equals("see_fewer")) {
                                dislike(adapter.getData().get(position).getTid());
                            } else {
                                reportPost(adapter.getData().get(position).getAuthorId(),
                                        String.valueOf(adapter.getData().get(position).getPid()),
                                        adapter.getData().get(position).getTid(), type);
                            }
                            // The list shrinks first and the adapter is told afterwards, the
                            // reverse of the rate event path.
                            dataList.remove(position);
                            adapter.notifyRemoved(position);
                        } else {
                            // position is the post's index in the list, the header not counted
                            int i = 0;
                            // Same mapping as in loadData: every position stays, and a single
                            // remaining post uses index 0.
                            if (position > 0) {
                                i = position;
                            }
                            if (adapter.getData().size() == 1) {
                                i = 0;
                            }

                            if (type.equals("see_fewer")) {
                                dislike(adapter.getData().get(i).getTid());
                            } else {
                                reportPost(adapter.getData().get(i).getAuthorId(),
                                        String.valueOf(adapter.getData().get(i).getPid()),
                                        adapter.getData().get(i).getTid(), type);
                            }
                            dataList.remove(position);
                            adapter.notifyDataSetChanged();
                        }


                        // As in loadData, the dialog is dismissed only on the handled path; when
                        // the adapter is null it stays open.
                        optionsDialog.dismiss();

                    }
                }
            });
        }
    }

    /**
     * Removes only the first post whose tid matches; when no post matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(TopicDeleteEvent event) {
        String tid = event.getTid();
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(tid, dataList.get(i).getTid())) {
                dataList.remove(i);
                adapter.notifyRemoved(i);

                break;
            }
        }
    }


    /**
     * The row is notified only when the favourite state really changes, and the bean is passed as
     * the payload so the adapter can bind it partially.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostFavoriteEvent event) {
        String tid = event.getTid();
        int favorite = event.getFavorite();
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(tid, dataList.get(i).getTid())) {
                if (dataList.get(i).isFavorite() != (favorite == 1)) {
                    dataList.get(i).setFavorite(favorite == 1);
                    adapter.notifyItemChanged(i, dataList.get(i));
                }
                break;
            }
        }
    }

    /**
     * These static helpers read and write the instance fields from outside; each setter returns
     * the value it stored.
     */
    public static int getPageNumber(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.pageNumber;
    }

    /**
     * Post-increment: the current page is returned and then raised, so a field at 2 returns 2 and
     * becomes 3.
     */
    public static int nextPage(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.pageNumber++;
    }

    /**
     * Returns the live list as a raw List, not a copy.
     */
    public static List getDataList(CommonTopicForYouFragment loadMoreFragment) {
        return loadMoreFragment.dataList;
    }

    public static TopicAdapter getAdapter(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.adapter;
    }

    public static UserGeneratedContentFragment getUserGeneratedContentFragment(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.optionsDialog;
    }

    public static ForYouHeaderView getHeaderView(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.headerView;
    }

    /**
     * Goes through the same label-to-code mapping as the dialog's report path.
     */
    public static void reportFromFragment(CommonTopicForYouFragment commonTopicFragment, String uid, String pid, String tid, String reportType) {
        commonTopicFragment.reportPost(uid, pid, tid, reportType);
    }

    public static void dislike(CommonTopicForYouFragment commonTopicFragment, String tid) {
        commonTopicFragment.dislike(tid);
    }

    public static String getRefreshType(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.refreshType;
    }

    public static String setRefreshType(CommonTopicForYouFragment commonTopicFragment, String refreshType) {
        return commonTopicFragment.refreshType = refreshType;
    }

    public static String getAutoType(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.autoType;
    }

    public static String setAutoType(CommonTopicForYouFragment commonTopicFragment, String autoType) {
        return commonTopicFragment.autoType = autoType;
    }

    public static String getDirection(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.direction;
    }

    public static String setDirection(CommonTopicForYouFragment commonTopicFragment, String direction) {
        return commonTopicFragment.direction = direction;
    }

    public static long getLastRefreshTime(CommonTopicForYouFragment commonTopicFragment) {
        return commonTopicFragment.lastRefreshTime;
    }

    public static long setLastRefreshTime(CommonTopicForYouFragment commonTopicFragment, long lastRefreshTime) {
        return commonTopicFragment.lastRefreshTime = lastRefreshTime;
    }

    public static int setPageNumber(CommonTopicForYouFragment commonTopicFragment, int pageNumber) {
        return commonTopicFragment.pageNumber = pageNumber;
    }
}
