/*
 * Shows posts in a two- or three-column staggered grid, loaded ten at a time from a JSON POST
 * endpoint picked by mod and op, with pull-to-refresh and load-more. The newInstance factories put
 * every setting into the argument Bundle. onCreate reads them back and builds the fid array sent
 * with each request; a non-empty single fid replaces the list built from a configure bean or
 * child. Layout and the first request wait until the fragment is visible: onWindowLayoutInfoAccept
 * builds the layout manager, adapter and listeners once, and later calls only change the column
 * count. requestData fills the shared posts list that the adapter mirrors, and EventBus handlers
 * patch or remove entries by tid. Tracking events record clicks, exposure time and refresh
 * duration.
 */
package com.transsion.tecnospot.homeframent.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ao.PairFunction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.lib_domain.entity.HomeConfigureBean;
import com.transsion.lib_domain.entity.HomeConfigureChild;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;

import base.BaseFragment;

import windowlayout.WindowLayoutListener;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonUtils;
import util.ScreenUtils;
import util.StatusBarHelper;

import logging.Logger;

import kotlin.Unit;

import lib.base.core.listener.refresh.RefreshListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import mj.BackEvent;
import mj.PostFavoriteEvent;
import mj.PostRateEvent;
import mj.StateEvent;

import network.HttpClient;

import org.greenrobot.eventbus.ThreadMode;

import qj.PostListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sj.ExposureListener;

/**
 * 屏幕适配后的通用列表fragment
 */
public class CommonTopicVersionFragment extends BaseFragment implements WindowLayoutListener {
    private String mod;
    private String op;
    private final int pageSize = 10;
    private String fid;
    /**
     * Forum ids sent as the JSON array "fid" in every request body; rebuilt in onCreate, then
     * cleared and set to null in onDestroy.
     */
    private JSONArray fids = new JSONArray();
    private String type;
    private PostListAdapter adapter;
    /**
     * One-based number of the page to request. Refresh resets it to 1, load-more raises it before
     * sending, and a failed load-more lowers it again.
     */
    private int page = 1;
    private boolean isShowHeader;
    private String topicId;
    private boolean isFromUserCenter;
    /**
     * The fragment's copy of the shown rows, kept in step with the adapter through setData,
     * addData, updateItem and removeItem, so an index here is an adapter position.
     */
    private List<NormalCommonBean> posts = new ArrayList<>();
    private String userId;
    private HomeConfigureChild homeConfigureChild;
    private HomeConfigureBean homeConfigureBean = new HomeConfigureBean();
    /**
     * refreshType, autoType and direction only label the tspot_common_refresh event; each request
     * path sets them just before calling requestData.
     */
    private String refreshType;
    private String autoType;
    private String direction;
    /**
     * requestTime is set inside requestData and gives loadDuration; startTime is set by the
     * calling path and gives the refresh event's dur.
     */
    private long requestTime;
    private long loadDuration;
    private long startTime;

    /**
     * Keys not written here (isUserCenter, picOrVideo, userid, isTecno) read back in onCreate as
     * false, 0 or null.
     */
    public static CommonTopicVersionFragment newInstance(String type, String fid, String op, String mod, String topicId,
            boolean isShowHeader,
            boolean isReport) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("fid", fid);
        args.putString("op", op);
        args.putString("mod", mod);
        args.putString("topicId", topicId);
        args.putBoolean("isShowHeader", isShowHeader);
        args.putBoolean("isReport", isReport);
        CommonTopicVersionFragment fragment = new CommonTopicVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds isUserCenter, which makes requestData also send picOrVideo and uid.
     */
    public static CommonTopicVersionFragment newInstance(String type, String fid, String op, String mod, String topicId,
            boolean isShowHeader,
            boolean isUserCenter, boolean isReport) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("fid", fid);
        args.putString("op", op);
        args.putString("mod", mod);
        args.putString("topicId", topicId);
        args.putBoolean("isShowHeader", isShowHeader);
        args.putBoolean("isUserCenter", isUserCenter);
        args.putBoolean("isReport", isReport);
        CommonTopicVersionFragment fragment = new CommonTopicVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A member's threads (picOrVideo 1) or videos (-1) in the user centre, by the member's uid.
     */
    public static CommonTopicVersionFragment newInstance(String type, String fid, String op, String mod, String topicId,
            boolean isShowHeader,
            boolean isUserCenter, int picOrVideo, String userId, boolean isReport) {
        CommonTopicVersionFragment fragment = newInstance(type, fid, op, mod, topicId, isShowHeader, isUserCenter, isReport);
        // Writes into the Bundle the overload above created. A non-zero picOrVideo also stops
        // requestData from showing the first-load dialog.
        fragment.requireArguments().putInt("picOrVideo", picOrVideo);
        fragment.requireArguments().putString("userid", userId);
        return fragment;
    }

    /** Told when the list is pulled down to refresh, after the list itself reloads. */
    private RefreshListener refreshListener;

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Lists another member's posts (the user centre opened again for a new uid): the arguments
     * change, and a list already shown loads its first page again.
     */
    public void reload(String userId, String mod, String op, boolean isShowHeader, boolean isUserCenter, int picOrVideo) {
        // The Bundle is updated as well as the fields, so onCreate of a recreated fragment reads
        // the new member rather than the old one.
        Bundle args = requireArguments();
        args.putString("userid", userId);
        args.putString("mod", mod);
        args.putString("op", op);
        args.putBoolean("isShowHeader", isShowHeader);
        args.putBoolean("isUserCenter", isUserCenter);
        args.putInt("picOrVideo", picOrVideo);
        this.userId = userId;
        this.mod = mod;
        this.op = op;
        this.isShowHeader = isShowHeader;
        this.isUserCenter = isUserCenter;
        this.picOrVideo = picOrVideo;
        // Both views exist only after binding and the first full layout pass; before then the
        // fields set above are used by that first load anyway.
        if (refreshLayout != null && adapter != null) {
            page = 1;
            requestData(false, true);
        }
    }

    private boolean shouldLoadData = true;
    /** Off for the home's tabs: they load when first shown (onVisibilityChanged), not on creation. */
    public boolean autoLoad = true;
    /**
     * Read from KEY_SHOULD_REMOVE_FROM_LIST and passed unchanged to the PostListAdapter
     * constructor.
     */
    private boolean removeFromList=false;

    /**
     * Home tab factory: initFidsFromBean turns the bean's children into the fid list, and
     * isFromUserCenter is stored as false.
     */
    public static CommonTopicVersionFragment newInstance(String type, String fid, String op, String mod, String topicId,
            boolean isShowHeader,
            HomeConfigureBean homeConfigureBean, boolean shouldLoadData, boolean removeFromList) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("fid", fid);
        args.putString("op", op);
        args.putString("mod", mod);
        args.putString("topicId", topicId);
        args.putBoolean("isShowHeader", isShowHeader);
        args.putBoolean("isFromUserCenter", false);
        args.putSerializable("homeConfigureBean", homeConfigureBean);
        args.putBoolean("shouldLoadData", shouldLoadData);
        args.putBoolean("KEY_SHOULD_REMOVE_FROM_LIST", removeFromList);
        CommonTopicVersionFragment fragment = new CommonTopicVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only by the HomeConfigureChild factory; it selects initFidsFromChild and turns on nested
     * scrolling for the list.
     */
    private boolean isTecno;

    /**
     * Like the bean factory, but for one child with isTecno true, so the request sends only that
     * child's id.
     */
    public static CommonTopicVersionFragment newInstance(String type, String fid, String op, String mod, String topicId,
            boolean isShowHeader,
            HomeConfigureChild homeConfigureChild, boolean shouldLoadData, boolean removeFromList) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("fid", fid);
        args.putString("op", op);
        args.putString("mod", mod);
        args.putBoolean("isTecno", true);
        args.putString("topicId", topicId);
        args.putBoolean("isShowHeader", isShowHeader);
        args.putBoolean("isFromUserCenter", false);
        args.putSerializable("homeConfigureChild", homeConfigureChild);
        args.putBoolean("shouldLoadData", shouldLoadData);
        args.putBoolean("KEY_SHOULD_REMOVE_FROM_LIST", removeFromList);
        CommonTopicVersionFragment fragment = new CommonTopicVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Private and never changed in this class, so onViewCreated always pads the list for insets.
     */
    private boolean needStatusBarPadding = true;

    @BindView(R.id.common_topic_recyclerview)
    RecyclerView common_topic_recyclerview;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    /**
     * When true, the adapter is switched to report mode with setReport(true).
     */
    private boolean isReport;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_topic;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // initialLoadPending starts true, so the first time the tab is shown the deferred pass
        // runs and the first request goes out. It reuses the size stored by the last
        // onWindowLayoutInfoAccept call.
        if (isVisibleToUser && (initialLoadPending || layoutPending)) {
            layoutPending = false;
            onWindowLayoutInfoAccept(isLargeScreen);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // When the fragment is not yet visible, this only stores the size and sets layoutPending.
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the alive check, so it stays in place even when the early
        // return skips reading the arguments; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (!ActivityUtils.isAlive(getActivity())) {
            return;
        }
        if (getArguments() != null) {
            type = getArguments().getString("type");
            fid = getArguments().getString("fid");
            op = getArguments().getString("op");
            mod = getArguments().getString("mod");
            topicId = getArguments().getString("topicId");
            isShowHeader = getArguments().getBoolean("isShowHeader");
            isUserCenter = getArguments().getBoolean("isUserCenter");
            picOrVideo = getArguments().getInt("picOrVideo");
            userId = getArguments().getString("userid");
            isTecno = getArguments().getBoolean("isTecno");
            isReport = getArguments().getBoolean("isReport");
            isFromUserCenter = getArguments().getBoolean("isFromUserCenter");
            shouldLoadData = getArguments().getBoolean("shouldLoadData", true);
            removeFromList = getArguments().getBoolean("KEY_SHOULD_REMOVE_FROM_LIST", false);
            if (getArguments().getSerializable("homeConfigureBean") != null) {
                homeConfigureBean = (HomeConfigureBean) getArguments().getSerializable("homeConfigureBean");
            }
            if (getArguments().getSerializable("homeConfigureChild") != null) {
                homeConfigureChild = (HomeConfigureChild) getArguments().getSerializable("homeConfigureChild");
            }
            if (isTecno) {
                initFidsFromChild();
            } else {
                initFidsFromBean();
            }
        }

        // A non-empty fid argument overrides the bean or child list with one id: "12" is sent as
        // [12]. Integer.parseInt throws NumberFormatException if fid is not a decimal integer.
        if (!TextUtils.isEmpty(this.fid)) {
            fids = new JSONArray();
            fids.add(Integer.parseInt(this.fid));
        }

    }

    /**
     * Sends exactly the child's id. With no child, the array keeps its earlier contents, which is
     * the empty initial array.
     */
    private void initFidsFromChild() {
        if (fids == null) {
            fids = new JSONArray();
        }
        if (homeConfigureChild != null) {
            fids.clear();
            fids.add(homeConfigureChild.getId());

        }
    }

    /**
     * Ids are collected only when the bean has two or more children, and ids of 0 or less are
     * skipped. Children with ids 0, 5 and 7 give [5,7]; zero or one child leaves the array empty.
     */
    private void initFidsFromBean() {
        if (homeConfigureBean != null) {
            ArrayList<HomeConfigureChild> childs = homeConfigureBean.getChildren();
            fids.clear();
            if (childs != null && childs.size() > 1) {

                for (HomeConfigureChild child : childs) {
                    if (child.getId() > 0) {
                        fids.add(child.getId());
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // posts and fids are set to null only after unregistering, so no EventBus handler reads
        // the null list.
        EventBus.getDefault().unregister(this);
        if (posts != null) {
            posts.clear();
            posts = null;
        }
        if (fids != null) {
            fids.clear();
            fids = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    /**
     * Last screen size passed to onWindowLayoutInfoAccept, replayed by onVisibilityChanged when a
     * pass was deferred.
     */
    private boolean isLargeScreen = ScreenUtils.isLargeScreen();
    /**
     * layoutPending marks a size change received while hidden; initialLoadPending stays true until
     * the first full pass; isVisibleToUser mirrors the last onVisibilityChanged.
     */
    private boolean layoutPending = false;
    private boolean initialLoadPending = true;
    private boolean isVisibleToUser = false;

    private Unit setupScrollListener(Integer spanCount, StaggeredGridLayoutManager layoutManager) {
        // setOnScrollListener holds a single listener, so each call replaces the old one bound to
        // a stale span count or manager. Unit is returned so the method fits the PairFunction
        // lambda.
        common_topic_recyclerview.setOnScrollListener(new SpanScrollListener(this, spanCount, layoutManager));
        return Unit.INSTANCE;
    }

    @Override
    public void onWindowLayoutInfoAccept(boolean isLargeScreen) {

        // The size is stored before the visibility check, so a deferred pass uses the latest
        // value.
        this.isLargeScreen=isLargeScreen;
        if (!isVisibleToUser) {
            // 记录需要刷新
            layoutPending = true;
            return;
        }
        // 执行刷新后重置首次加载状态
        initialLoadPending = false;
        PairFunction<Integer, StaggeredGridLayoutManager, Unit> scrollSetup =
                (spanCountArg, managerArg) -> setupScrollListener(spanCountArg, managerArg);
        // Three columns on large screens, two otherwise; SpanScrollListener expects one of these
        // two counts.
        int spanCount = isLargeScreen ? 3 : 2;
        // Once the adapter exists, this is only a re-layout: same adapter and data, with a new
        // span count and scroll listener.
        if (adapter != null) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) common_topic_recyclerview.getLayoutManager();
            layoutManager.setSpanCount(spanCount);
            scrollSetup.invoke(spanCount, layoutManager);
            adapter.setLargeScreen(ScreenUtils.isLargeScreen());
        } else {
            // The second argument 1 is StaggeredGridLayoutManager.VERTICAL.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, 1);
            // 设置间隙策略为NONE，减少间隙
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            common_topic_recyclerview.setLayoutManager(layoutManager);
            scrollSetup.invoke(spanCount,layoutManager);
            if (isTecno) {
                common_topic_recyclerview.setNestedScrollingEnabled(true);
            } else {
                // 禁止嵌套滚动
                common_topic_recyclerview.setNestedScrollingEnabled(false);
            }
            ((SimpleItemAnimator) Objects.requireNonNull(common_topic_recyclerview.getItemAnimator())).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator) common_topic_recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
            //更新时动画变为0
            common_topic_recyclerview.getItemAnimator().setChangeDuration(0);
            common_topic_recyclerview.setHasFixedSize(true);
            // The adapter starts with posts, which is empty on the first pass, so the grid fills
            // only when requestData returns.
            adapter = new PostListAdapter(getActivity(), isLargeScreen, removeFromList);
            adapter.setData(posts);
            if (isReport) {
                adapter.setReport(true);
            }
            adapter.setOp(op);
            adapter.setUserCenter(isUserCenter);
            // tab_name is the bean's module name. Factories that pass no bean leave the default
            // empty HomeConfigureBean in place.
            adapter.setOnPostClickListener(new PostListAdapter.PostClickListener() {
                @Override
                public void onPostClick(NormalCommonBean item) {
                    if (item == null) return;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("action", "post_click");
                    if (homeConfigureBean != null) {
                        params.put("tab_name", homeConfigureBean.getModuleName());
                    }
                    params.put("page", "home");
                    params.put("event_ts", "" + System.currentTimeMillis());
                    params.put("uid", UserUtils.getUid(getActivity()));
                    params.put("post_type", item.getThreadType());
                    params.put("post_id", item.getTid());
                    params.put("post_info", JsonUtils.toJson(item));
                    EventTracker.track("tspot_common_click", params);
                }
            });
            // visibleCount is used as an index into posts. On show, the start time is stored once;
            // on hide, dur is now minus that start and the item is reset. An item shown at 10,000
            // ms and hidden at 13,500 ms reports "3500".
            adapter.attachExposureListener(common_topic_recyclerview, new ExposureListener() {
                @Override
                public void onExposureChanged(boolean isVisibleToUser, int visibleCount) {
                    if (posts == null || posts.size() <= 0) return;
                    if (isVisibleToUser) {
                        if (posts.get(visibleCount).isVisible() == false) {
                            posts.get(visibleCount).setStartTime(System.currentTimeMillis());
                            posts.get(visibleCount).setVisible(true);
                        }
                    } else {
                        if (posts.get(visibleCount) != null && posts.get(visibleCount).isVisible()) {
                            Logger.debug("=终于埋点了=");
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("action", "post_list_exposure");
                            params.put("page", "home");
                            Logger.debug("埋点的时长：" + (System.currentTimeMillis() - posts.get(visibleCount).isStartTime()));
                            params.put("dur", "" + (System.currentTimeMillis() - posts.get(visibleCount).isStartTime()));
                            params.put("event_ts", "" + System.currentTimeMillis());
                            params.put("uid", UserUtils.getUid(getActivity()));
                            if (homeConfigureBean != null) {
                                params.put("tab_name", homeConfigureBean.getModuleName());
                            }
                            params.put("post_id", posts.get(visibleCount).getTid());
                            params.put("post_type", posts.get(visibleCount).getThreadType());
                            params.put("post_info", JsonUtils.toJson(posts.get(visibleCount)));
                            posts.get(visibleCount).setStartTime(0);
                            posts.get(visibleCount).setVisible(false);
                            EventTracker.track("tspot_common_exposure", params);
                        }
                    }
                }
            });
            common_topic_recyclerview.setAdapter(adapter);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh goes back to page 1 with isRefresh true, so the request is tracked
                    // as a refresh, and then tells the outside refreshListener.
                    if (ActivityUtils.isAlive(getActivity())) {
                        LoadingDialog.show(getActivity());
                    }
                    startTime = System.currentTimeMillis();
                    refreshType = "pull";
                    autoType = "manual";
                    direction = "down";
                    page = 1;
                    requestData(false, true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if (!ActivityUtils.isAlive(getActivity())) return;
                    // The footer's animation is ended before the request; page is raised first so
                    // requestData asks for the next page.
                    refreshLayout.finishLoadMore();
                    refreshType = "pull";
                    autoType = "manual";
                    direction = "up";
                    startTime = System.currentTimeMillis();
                    page++;
                    requestData(true, false);
                }
            });
            // First load: isLoadMore and isRefresh are both false, so the dialog may show and no
            // refresh event is tracked.
            refreshType = "tab_click";
            autoType = "auto";
            direction = "";
            startTime = System.currentTimeMillis();
            requestData(false, false);
        }
    }

    protected void requestData(boolean isLoadMore, boolean isRefresh) {
        if (rl_top != null) {
            // The rl_top header is shown only for the forumPlate/getVideos list.
            if (TextUtils.equals(op, "getVideos") && TextUtils.equals(mod, "forumPlate")) {
                rl_top.setVisibility(View.VISIBLE);
            } else {
                rl_top.setVisibility(View.GONE);
            }
        }
        requestTime = System.currentTimeMillis();
        // The dialog appears only on a first, non-refresh load into an empty list with picOrVideo
        // 0.
        if (!isLoadMore && !isRefresh && posts.size() == 0 && picOrVideo == 0) {
            if (ActivityUtils.isAlive(getActivity())) {
                LoadingDialog.showIn(getActivity(), getChildFragmentManager());
            }
        }
        HashMap<String, String> params = HttpClient.buildParams(mod, op);
        String url = HttpClient.buildUrl(mod, op);
        // Without both mod and op there is no endpoint, so the dialog is dismissed and nothing is
        // sent.
        if (TextUtils.isEmpty(mod) || TextUtils.isEmpty(op)) {
            if (ActivityUtils.isAlive(getActivity())) {
                LoadingDialog.dismiss(getActivity());
            }
            return;
        }
        // For a logged-out user, the followed-plates list stops its spinners and skips the
        // request. This check applies only once refreshLayout is bound.
        if (TextUtils.equals(op, "getPlateFollow") && TextUtils.equals(mod, "forumPlate")) {
            if (!UserUtils.isLoggedIn(getContext(), false)) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (ActivityUtils.isAlive(getActivity())) {
                        LoadingDialog.dismiss(getActivity());
                    }
                    return;
                }
            }
        }
        String uuid = SpecialModel.Companion.getInstance().getMac();
        if (uuid != null) {
            params.put("mac", uuid);
        }
        // Page and size are sent as strings; size is always "10".
        params.put("page", page + "");
        params.put("size", "10");
        if (isUserCenter) {
            params.put("picOrVideo", String.valueOf(picOrVideo));
            params.put("uid", String.valueOf(userId));
        }
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topicId", topicId);
        }
        params.put("equipmentmodel", Build.MODEL);
        // Each string param is copied into one JSON object and fid is added as an array, giving a
        // body such as {"page":"1","size":"10",…,"fid":[5,7]}.
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        jsonObject.put("fid", fids);
        // Captured at send time, so each response is judged by the page it asked for even if a
        // later refresh or load-more has changed page.
        final int requestPage = page;
        new HttpClient().postJson(url, JSON.toJSONString(jsonObject), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if(!ActivityUtils.isAlive(getActivity())){
                    return;
                }
                // Nothing is applied unless the view is bound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    LoadingDialog.dismiss(getActivity());
                    BaseBean apiBean = JsonUtils.fromJson(result, BaseBean.class);
                    // Only code 0 with non-empty data changes posts; other results still update
                    // the content state and timing.
                    if (apiBean.getCode() == 0) {
                        if (!TextUtils.isEmpty(apiBean.getData())) {
                            List<NormalCommonBean> posts_list = JSON.parseArray(apiBean.getData(), NormalCommonBean.class);
                            // page is the one captured when the request was sent.
                            if (requestPage == 1) {
                                // Page 1 replaces both the list and the adapter data, while later
                                // pages append to both.
                                posts.clear();
                                posts.addAll(posts_list);
                                adapter.setData(posts_list);
                            } else {
                                posts.addAll(posts_list);
                                adapter.addData(posts_list);
                            }
                        }

                    }
                    // Chooses the empty or content state from posts.
                    ContentStateUtils.updateState(posts, contentLayout);
                    // The time is measured from requestTime, and anything under a second has 1000
                    // added: 400 ms is reported as 1400, and 1200 stays 1200.
                    loadDuration = System.currentTimeMillis() - requestTime;
                    if (loadDuration < 1000) {
                        loadDuration += 1000;
                    }
                    onLoadDurationMeasured(loadDuration);
                    Activity activity = getActivity();
                    // The refresh event is sent only inside the activity whose local class name is
                    // "activity.MainActivity", only for a refresh or load-more, and status "1"
                    // marks this success path.
                    if (ActivityUtils.isAlive(activity) && TextUtils.equals(activity.getLocalClassName(), "activity.MainActivity")) {
                        if (isRefresh || isLoadMore) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("action", "home_page_refresh");
                            params.put("page", "home");
                            if (homeConfigureBean != null) {
                                params.put("tab_name", homeConfigureBean.getModuleName());
                            }
                            params.put("refresh_type", refreshType);
                            params.put("direction", direction);
                            params.put("status", "1");
                            params.put("auto_type", autoType);
                            params.put("event_ts", "" + System.currentTimeMillis());
                            params.put("uid", UserUtils.getUid(getActivity()));
                            params.put("dur", "" + (System.currentTimeMillis() - startTime));
                            EventTracker.track("tspot_common_refresh", params);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                if(!ActivityUtils.isAlive(getActivity())){
                    return;
                }
                // page is rolled back only if nothing has changed it since, so the next load-more
                // asks for the same page: page 3 fails, page becomes 2, and the next onLoadMore
                // asks for 3 again.
                if (isLoadMore && page == requestPage) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    LoadingDialog.dismiss(getActivity());
                    // showError is given posts, so it can take the current list into account when
                    // showing the failure.
                    ContentStateUtils.showError(posts, contentLayout);
                }

            }
        });
    }

    /**
     * Called after each successful response with the adjusted duration; empty here, so subclasses
     * can override it.
     */
    public void onLoadDurationMeasured(long durationMs) {
    }

    /**
     * Set from the arguments or by reload; sent as request params only when isUserCenter is true.
     */
    private boolean isUserCenter;
    private int picOrVideo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(StateEvent event) {
        if (!ActivityUtils.isAlive(getActivity())) {
            return;
        }
        if (!isAdded()) {
            return;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostRateEvent event) {
        if (!ActivityUtils.isAlive(getActivity())) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        String tid = event.getTid();
        int isRate = event.getRate();
        long rates = event.getRates();
        int type = event.getType();
        // Type 2 reloads page 1 as a first load: no refresh event, and the dialog only if the list
        // is empty. Type 1 removes the matching post; any other type updates its rate flag and
        // count.
        if (type == 2) {
            if (adapter != null) {
                page = 1;
                requestData(false, false);
            }
            return;
        }
        if (posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                if (TextUtils.equals(tid, posts.get(i).getTid())) {
                    if (type == 1) {
                        posts.remove(i);
                        adapter.setData(posts);
                        ContentStateUtils.updateState(posts, contentLayout);
                        return;
                    }
                    // A rate value of 1 means rated; any other value clears the flag. Only the
                    // first post with a matching tid is changed.
                    posts.get(i).setRate(isRate == 1 ? true : false);
                    posts.get(i).setRates(rates);
                    adapter.updateItem(posts.get(i), i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BackEvent event) {
        if (!ActivityUtils.isAlive(getActivity())) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        String tid = event.getTid();
        Logger.debug("==接收到删除帖子==" + event.getTid());
        // The first post with a matching tid is removed from posts and from the adapter at the
        // same index, keeping the two aligned.
        for (int i = 0; i < posts.size(); i++) {
            if (TextUtils.equals(tid, posts.get(i).getTid())) {
                Logger.debug("==接收到删除帖子=11111=");
                posts.remove(i);
                adapter.removeItem(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(PostFavoriteEvent event) {
        if (!ActivityUtils.isAlive(getActivity())) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        String tid = event.getTid();
        int isFavorite = event.getFavorite();
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) != null && TextUtils.equals(tid, posts.get(i).getTid())) {
                // The row is redrawn only when the flag actually changes; the loop stops at the
                // first tid match either way.
                if (posts.get(i).isFavorite() != (isFavorite == 1)) {
                    posts.get(i).setFavorite(isFavorite == 1 ? true : false);
                    adapter.updateItem(posts.get(i), i);
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The favourites list reloads on every resume: autoRefresh runs the onRefresh listener,
        // which goes back to page 1 and shows the dialog.
        if (TextUtils.equals(op, "getMyFavorite")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // StatusBarHelper pads the list for the window insets.
        if (needStatusBarPadding) {
            StatusBarHelper.applyInsetsPadding(common_topic_recyclerview, true, false, true, true);
        }

    }

}
