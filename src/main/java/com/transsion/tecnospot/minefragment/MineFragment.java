/*
 * Shows the member profile header, a medal strip, two lists of configurable shortcut modules and
 * an activity banner, and sends refresh, leave and exposure events to the tracker. initView,
 * onResume and pull-to-refresh all lead to refreshData and loadUserMedals, while loadConfigure
 * fills the top and bottom adapters from cached JSON or a bundled asset. A tap on a module goes
 * through handleModuleClick, which routes a scheme URL or switches on the module name, and defers
 * that work to a login callback when nobody is logged in. lastResumeTime and pauseTime are shared
 * by the lifecycle and visibility callbacks to compute each reported duration.
 */
package com.transsion.tecnospot.minefragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.lib_domain.CacheUtils;
import com.transsion.lib_domain.UserModel;
import com.transsion.lib_domain.entity.HomeConfigureBean;
import com.transsion.lib_domain.entity.HomePage;
import com.transsion.lib_domain.entity.Medal;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.mine.PersonalProfileActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.MineFragmentActivityBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity;
import com.transsion.tecnospot.minefragment.view.UserHeaderViewNew;
import com.transsion.tecnospot.mvvm.ui.activity.ActivityActivity;
import com.transsion.tecnospot.mvvm.ui.badge.BadgeActivity;
import com.transsion.tecnospot.mvvm.ui.tPoints.TPointsListActivity;
import com.transsion.tecnospot.mvvm.ui.task.TaskActivity;
import com.transsion.tecnospot.mvvm.ui.warranty.WarrantyCheckActivity;
import com.transsion.tecnospot.store.OrderActivity;
import com.transsion.tecnospot.store.TPointsActivity;
import com.transsion.tecnospot.store.TStoreActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.transsion.tecnospot.utils.UserUtils;
import com.transsion.tecnospot.utils.ActivityUtils;
import vendor.spot.app.util.ConfigReader;
import com.transsion.tecnospot.utils.LoadingDialogUtils;
import com.transsion.tecnospot.utils.EventTracker;
import vendor.spot.app.loader.DataLoader;
import vendor.spot.app.event.LogoutEvent;
import vendor.spot.app.event.UserChangeEvent;
import vendor.spot.app.event.NewPromptEvent;
import vendor.spot.app.mine.banner.MineActivityBannerAdapter;
import vendor.spot.app.config.adapter.TopConfigAdapter;
import vendor.spot.app.config.adapter.BottomConfigAdapter;
import vendor.spot.app.listener.OnConfigureClickListener;
import vendor.spot.app.listener.OnBannerClickListener;
import module.core.forum.config.ApiConfig;
import network.HttpClient;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import base.BaseFragment;
import windowlayout.WindowLayoutListener;
import util.ScreenUtils;
import json.JsonUtils;


/**
 * Every call to onWindowLayoutInfoAccept in this class passes ScreenUtils.isLargeScreen(), and the
 * override's body is empty, so those calls change nothing here.
 */
public class MineFragment extends BaseFragment implements WindowLayoutListener {
    /**
     * Bound by ButterKnife. initView returns at once while this is still null, so nothing else in
     * initView runs before binding.
     */
    @BindView(R.id.ll_user_header)
    public UserHeaderViewNew ll_user_header;
    /**
     * Not bound by annotation. loadLotteries looks it up by R.id.activity_banner the first time a
     * response arrives and keeps it.
     */
    public Banner bannerView;
    /**
     * Created on the first setupBanner call and reused after that, so later responses only swap
     * its data.
     */
    public MineActivityBannerAdapter floatAdapter;
    public BottomConfigAdapter mineBottomShowAdapter;
    /**
     * Holds the last member info parsed from a successful getMemberInfo response. The same object
     * is also saved through UserUtils.
     */
    public UserInfo userInfo;
    /**
     * Replaced as a whole by the "records" array of each successful lotteries response.
     */
    public List<MineFragmentActivityBean> activityItems = new ArrayList<>();
    @BindView(R.id.topic_recycler_view)
    public RecyclerView topRecyclerView;
    @BindView(R.id.bottom_recycler_view)
    public RecyclerView bottomRecyclerView;
    /**
     * Both adapters are created lazily in initRecyclerViews, so repeated calls keep the same
     * instances and the listeners set on them.
     */
    public TopConfigAdapter topAdapter;
    public BottomConfigAdapter bottomAdapter;
    /**
     * Rebuilt by every loadConfigureModules call and never left null by it. An empty list there is
     * filled from the bundled asset.
     */
    public List<HomeConfigureBean> topConfigs;
    public List<HomeConfigureBean> bottomConfigs;
    public DataLoader dataLoader;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Wall-clock milliseconds of the most recent leave, taken from onPause, hiding or losing the
     * visible hint.
     */
    public long pauseTime;
    public long lastResumeTime;
    /**
     * Time the last member request finished, in either outcome. trackRefresh subtracts the
     * request's start time from it.
     */
    public long lastRefreshTime = 0L;
    /**
     * Set to 1 on success and 0 on failure before trackRefresh reads it, so the event reports the
     * request just finished.
     */
    public int refreshStatus = 0;
    public boolean shouldLoad = true;
    /**
     * Site code read from the cache by loadConfigure, with "us" used when the cached value is
     * empty. It becomes part of the config cache keys.
     */
    public String siteCode;

    /**
     * Shows the logged-out header first, so the screen has content before the member request
     * returns. refreshData itself calls initRecyclerViews and loadConfigure, so both run twice
     * here. Each call reuses the same adapters.
     */
    @Override
    public void initView() {
        if (ll_user_header == null) {
            return;
        }
        ll_user_header.bindUser(null, true);
        refreshData(false);
        loadUserMedals();
        initRecyclerViews();
        loadConfigure();
        initListeners();
        // Both handlers close their spinner at once rather than waiting for the requests. A pull
        // re-fetches member info and medals, and load-more only closes its indicator.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayoutApi) {
                refreshLayoutApi.finishRefresh();
                refreshData(false);
                loadUserMedals();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayoutApi) {
                refreshLayoutApi.finishLoadMore();
            }
        });
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
    }

    /**
     * Works whether or not ButterKnife has bound the lists, because it falls back to findViewById.
     * It returns without doing anything until the fragment's view exists.
     */
    private void initRecyclerViews() {
        if (getView() == null) {
            return;
        }
        if (topRecyclerView == null) {
            topRecyclerView = getView().findViewById(R.id.topic_recycler_view);
        }
        if (bottomRecyclerView == null) {
            bottomRecyclerView = getView().findViewById(R.id.bottom_recycler_view);
        }
        if (topAdapter == null) {
            topAdapter = new TopConfigAdapter();
        }
        if (bottomAdapter == null) {
            bottomAdapter = new BottomConfigAdapter();
        }
        // The top list scrolls horizontally and the bottom list vertically. New layout managers
        // are attached on every call.
        topRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRecyclerView.setAdapter(topAdapter);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bottomRecyclerView.setAdapter(bottomAdapter);
        // Sets the click listeners again on the reused adapters, so a tap still reaches
        // handleModuleClick once after repeated setup.
        initListeners();
    }

    /**
     * Builds the cache keys as prefix + siteCode + language. For site "us" and language "en", the
     * top list reads "APP_CONFIGURE_KEY_MINE_ICON_FOLLOWusen" and the bottom list reads
     * "APP_CONFIGURE_KEY_MINE_ICONusen".
     */
    private void loadConfigure() {
        siteCode = CacheUtils.getInstance(getContext()).getString("current_site_new");
        if (TextUtils.isEmpty(siteCode)) {
            siteCode = "us";
        }
        // Uses getResources(), so the fragment must be attached when this runs.
        String str_language = this.getResources().getConfiguration().locale.getLanguage();
        // For Spanish the whole default locale string, such as "es_US", replaces the bare
        // language. That string goes into the keys and into the asset lookup.
        if (TextUtils.equals(str_language, "es")) {
            str_language = Locale.getDefault().toString();
        }
        //服务返回的为准：本地为辅
        loadConfigureModules(CacheUtils.getInstance(getContext()).getString("APP_CONFIGURE_KEY_MINE_ICON_FOLLOW" + siteCode + str_language), CacheUtils.getInstance(getContext()).getString("APP_CONFIGURE_KEY_MINE_ICON" + siteCode + str_language), str_language);
    }

    /**
     * Both lists send taps to the same handler, and the position is ignored. Both adapters must
     * exist already, which initRecyclerViews ensures before it calls this.
     */
    private void initListeners() {
        topAdapter.setOnConfigureClickListener(new OnConfigureClickListener() {
            @Override
            public void onItemClick(@NonNull HomeConfigureBean homeConfigureBean, int position) {
                handleModuleClick(homeConfigureBean);
            }
        });
        bottomAdapter.setOnConfigureClickListener(new OnConfigureClickListener() {
            @Override
            public void onItemClick(@NonNull HomeConfigureBean homeConfigureBean, int position) {
                handleModuleClick(homeConfigureBean);
            }
        });
    }

    /**
     * Routing works the same in both branches. A module URL that starts with the router scheme
     * goes to ARouter, and any other module is matched by its exact, case-sensitive name. A name
     * with no case does nothing.
     */
    private void handleModuleClick(HomeConfigureBean homeConfigureBean) {
        if (getContext() == null) {
            return;
        }
        //判断登录状态
        if (!UserUtils.checkLogin(getContext(), true)) {//为登录，拉起登录页面
            // This runs only after a successful login, and it repeats the dispatch below with one
            // difference: "t points" opens TPointsListActivity here, but TPointsActivity in the
            // logged-in branch.
            MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    if (homeConfigureBean.getModuleUrl().startsWith("tecno://spot")) {
                        ARouter.getInstance().build(Uri.parse(homeConfigureBean.getModuleUrl())).navigation();
                    } else {
                        switch (homeConfigureBean.getModuleName()) {
                            case "Personal Profile":
                                startActivity(new Intent(getContext(), PersonalProfileActivity.class));
                                break;
                            case "t points"://t_point
                                if (getContext() != null) {
                                    startActivity(TPointsListActivity.Companion.createIntent(getContext()));
                                }
                                break;
                            case "Store Query":
                                openStoreQuery();
                                break;
                            case "Sign":
                                openTask();
                                break;
                            case "Badge":
                                openBadge();
                                break;
                            case "T-Store":
                                openTStore();
                                break;
                            case "Coupon":
                                openCoupon();
                                break;
                            case "Orders":
                                openOrders();
                                break;
                            case "Warranty":
                                openWarranty();
                                break;
                            case "Activity":
                                openActivity();
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            // Returns so that nothing opens before login. The callback above opens the target
            // later.
            return;
        }
        // Reached only when the user is already logged in.
        if (homeConfigureBean.getModuleUrl().startsWith("tecno://spot")) {
            ARouter.getInstance().build(Uri.parse(homeConfigureBean.getModuleUrl())).navigation();
        } else {
            switch (homeConfigureBean.getModuleName()) {
                case "Personal Profile":
                    startActivity(new Intent(getContext(), PersonalProfileActivity.class));
                    break;
                case "t points"://t_point
                    startActivity(new Intent(getContext(), TPointsActivity.class));
                    break;
                case "Coupon":
                    openCoupon();
                    break;
                case "Store Query":
                    openStoreQuery();
                    break;
                case "Sign":
                    openTask();
                    break;
                case "Warranty":
                    openWarranty();
                    break;
                case "Badge":
                    openBadge();
                    break;
                case "T-Store":
                    openTStore();
                    break;
                case "Activity":
                    openActivity();
                    break;
                case "Orders":
                    openOrders();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks login again, so the method can be used on its own. Either way the web page gets the
     * coupon landing URL, and the isAlive check stops it from opening once the activity has gone.
     */
    private void openCoupon() {
        if (UserUtils.checkLogin(getContext(), true)) {//已经登录
            if (!ActivityUtils.isAlive(getActivity())) {
                return;
            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("web_view_url", ApiConfig.couponLandingUrl);
            startActivity(intent);
        } else {
            MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    if (!ActivityUtils.isAlive(getActivity())) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("web_view_url", ApiConfig.couponLandingUrl);
                    startActivity(intent);
                }
            });
        }
        // The click is tracked whether the page opened at once or was deferred to login.
        HashMap<String, String> tracker = new HashMap<>();
        tracker.put("action", "coupon_all_click");
        tracker.put("page", "mine");
        tracker.put("event_ts", System.currentTimeMillis() + "");
        tracker.put("uid", UserUtils.getUid(getContext()));
        EventTracker.track("tspot_common_click", tracker);
    }

    /**
     * Starts through the context rather than the fragment, and does nothing while the fragment is
     * detached.
     */
    private void openTStore() {
        Intent toTStore = new Intent(getContext(), TStoreActivity.class);
        if (getContext() != null) {
            getContext().startActivity(toTStore);
        }
    }

    private void openOrders() {
        Intent toOrders = new Intent(getContext(), OrderActivity.class);
        if (getContext() != null) {
            getContext().startActivity(toOrders);
        }
    }

    private void openActivity() {
        if (getContext() != null) {
            getContext().startActivity(ActivityActivity.Companion.newIntent(getContext()));
        }
    }

    private void openBadge() {
        if (getContext() != null) {
            getContext().startActivity(BadgeActivity.Companion.newIntent(getContext()));
        }
    }

    /**
     * A response with code 0 is parsed as an object whose "records" array fills activityItems. The
     * banner is shown and set up when that list is not empty, and hidden when it is empty, when
     * parsing fails or when the code is non-zero. A failed request leaves the banner as it was.
     * isGallery picks the banner effect in setupBanner.
     */
    private void loadLotteries(boolean isGallery) {
        HashMap<String, String> mapGetLotteries = HttpClient.buildParams("lottery", "getLotteries");
        String apiUrlGetLotteries = HttpClient.buildUrl("lottery", "getLotteries");
        new HttpClient().request(apiUrlGetLotteries, mapGetLotteries, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    String data = baseBean.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        activityItems = JsonUtils.parseList(jsonObject.getJSONArray("records").toString(), MineFragmentActivityBean.class);
                        if (bannerView == null && getView() != null) {
                            bannerView = getView().findViewById(R.id.activity_banner);
                        }
                        if (activityItems.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            setupBanner(activityItems, isGallery);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        bannerView.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * The lists and config are refreshed before the token check, so they appear even when logged
     * out. With no access token in UserModel and none stored through UserUtils, only the
     * logged-out header is shown and no request is sent. The isRefreshData argument does not
     * change what happens.
     */
    public void refreshData(boolean isRefreshData) {
        initRecyclerViews();
        loadConfigure();
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
        // Start time for the "dur" field. For example, a start at 1000 and a response at 1350 give
        // dur "350".
        long before = System.currentTimeMillis();

        if (TextUtils.isEmpty(UserModel.getInstance().getAccessToken()) && TextUtils.isEmpty(UserUtils.getToken(getContext()))) {
            ll_user_header.bindUser(null, true);
            return;
        }
        final String uid = UserUtils.getUid(getActivity());
        HashMap<String, String> mapGetMemberInfo = HttpClient.buildParams("member", "getMemberInfo");
        String apiUrlGetMemberInfo = HttpClient.buildUrl("member", "getMemberInfo");
        new HttpClient().request(apiUrlGetMemberInfo, mapGetMemberInfo, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String errorMsg) {
                // A failure is still tracked, with status 0, and the loading dialog is closed.
                lastRefreshTime = System.currentTimeMillis();
                LoadingDialogUtils.dismiss();
                refreshStatus = 0;
                trackRefresh(before, uid);
            }

            @Override
            public void onSuccess(String json) {
                // Timing and tracking happen before the isAlive check, so the refresh event is
                // sent even if the activity is gone.
                lastRefreshTime = System.currentTimeMillis();
                refreshStatus = 1;
                trackRefresh(before, uid);
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                LoadingDialogUtils.dismiss();
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                // A non-zero code leaves the header and the saved user info unchanged.
                if (baseBean.getCode() == 0) {
                    userInfo = JsonUtils.parseObject(baseBean.getData(), UserInfo.class);
                    ll_user_header.bindUser(userInfo, true);
                    onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
                    UserUtils.saveUserInfo(getActivity(), userInfo, JsonUtils.toJson(userInfo), false);
                }
            }
        });
    }

    /**
     * The values after uid are constants, so they do not depend on which caller started the
     * refresh.
     */
    private void trackRefresh(long before, String uid) {
        // The event is sent when the member request completes. The dur and status fields hold
        // what that request left in lastRefreshTime and refreshStatus.
        HashMap<String, String> tracker = new HashMap<>();
        tracker.put("action", "mine_page_refresh");
        tracker.put("page", "mine");
        tracker.put("event_ts", String.valueOf(System.currentTimeMillis()));
        tracker.put("uid", uid);
        tracker.put("refresh_type", "pull");
        tracker.put("auto_type", "manual");
        tracker.put("direction", "down");
        tracker.put("dur", String.valueOf(lastRefreshTime - before));
        tracker.put("status", String.valueOf(refreshStatus));
        EventTracker.track("tspot_common_refresh", tracker);
    }

    /**
     * The member request and medals load only when a login is found. Otherwise the header is reset
     * to its logged-out state, including the settings point and the avatar.
     */
    @Override
    public void onResume() {
        super.onResume();
        // lastResumeTime is set here and when the fragment is shown again, and every later leave
        // and exposure duration is measured from it.
        lastResumeTime = System.currentTimeMillis();
        CacheUtils.getInstance(getContext()).getBoolean("key_current_site_support_shop");
        if (UserUtils.checkLogin(getActivity(), false)) {
            refreshData(false);
            loadUserMedals();
        } else {
            if (ll_user_header != null) {
                ll_user_header.bindUser(null, true);
                ll_user_header.updateSettingPoint();
                ll_user_header.resetAvatar();
            }
        }
        // Lists and config are set up on every resume, logged in or not.
        initRecyclerViews();
        loadConfigure();
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
    }


    /**
     * Sends a leave event and an exposure event with the same duration. A resume at 10000 and a
     * pause at 25000 give dur "15000". The exposure's event_ts is the resume time, while the
     * leave's is the current time.
     */
    @Override
    public void onPause() {
        super.onPause();
        //onPause、离开fragment时构造浏览时长 手机息屏
        pauseTime = System.currentTimeMillis();
        final HashMap<String, String> leaveTracker = new HashMap<>();
        leaveTracker.put("action", "leave_mine");
        leaveTracker.put("page", "mine");
        leaveTracker.put("event_ts", String.valueOf(System.currentTimeMillis()));
        leaveTracker.put("uid", UserUtils.getUid(getActivity()));
        leaveTracker.put("dur", String.valueOf(pauseTime - lastResumeTime));
        EventTracker.track("tspot_common_leave", leaveTracker);
        final HashMap<String, String> exposureTracker = new HashMap<>();
        exposureTracker.put("action", "mine_page_exposure");
        exposureTracker.put("page", "mine");
        exposureTracker.put("event_ts", String.valueOf(lastResumeTime));
        exposureTracker.put("uid", UserUtils.getUid(getActivity()));
        exposureTracker.put("dur", String.valueOf(pauseTime - lastResumeTime));
        exposureTracker.put("status", "1");
        EventTracker.track("tspot_common_exposure", exposureTracker);
    }

    public void reloadData() {
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
        CacheUtils.getInstance(getContext()).getBoolean("key_current_site_support_shop");
    }

    /**
     * The body is empty, so the argument is never read.
     */
    @Override
    public void onWindowLayoutInfoAccept(boolean fireWalNet) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public void setShouldLoad(boolean shouldLoad) {
        this.shouldLoad = shouldLoad;
    }

    /**
     * Medals load whether or not refreshData found a token. A failed request or a non-zero code
     * leaves the medals already shown.
     */
    public void loadUserMedals() {
        HashMap<String, String> mapQueryUserMedal = HttpClient.buildParams("member", "queryUserMedal");
        String apiUrlQueryUserMedal = HttpClient.buildUrl("member", "queryUserMedal");
        new HttpClient().request(apiUrlQueryUserMedal, mapQueryUserMedal, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    ArrayList<Medal> medals = (ArrayList<Medal>) JsonUtils.parseList(baseBean.getData(), Medal.class);
                    // The response can arrive after the view is gone, so the header is checked
                    // before use.
                    if (ll_user_header != null) {
                        ll_user_header.setMedalAdapter(medals);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Delivered on the main thread, so the header can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(NewPromptEvent event) {
        setNewPromptCount(event.getCount());
    }

    /**
     * Logged-out users always see a count of 0, whatever count the event carries.
     */
    public void setNewPromptCount(int count) {
        if (UserUtils.checkLogin(getActivity(), false)) {
            ll_user_header.setNewPrompt(count);
        } else {
            ll_user_header.setNewPrompt(0);
        }
    }

    private void openTask() {
        if (getContext() != null) {
            startActivity(TaskActivity.Companion.createIntent(getContext()));
        }
    }

    @Override
    public void initData() {
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
    }


    private void openWarranty() {
        if (getContext() != null) {
            startActivity(WarrantyCheckActivity.Companion.newIntent(getContext()));
        }
    }

    /**
     * The second parameter receives loadLotteries' isGallery. True applies the gallery effect with
     * 120 and 10, and false passes zero for both values. An empty list never reaches here, because
     * loadLotteries hides the banner instead.
     */
    private void setupBanner(List<MineFragmentActivityBean> activityItems, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            bannerView.setBannerGalleryEffect(120, 10);
        } else {
            bannerView.setBannerGalleryEffect(0, 0);
        }
        if (floatAdapter == null) {
            floatAdapter = new MineActivityBannerAdapter();
        }
        floatAdapter.setData(activityItems);
        // Each answer of the lotteries sets the banner up again; the adapter is attached once.
        if (bannerView.getAdapter() != floatAdapter) {
            bannerView.setAdapter(floatAdapter);
        }
        if (activityItems.size() == 1) {//1条数据禁止轮播
            bannerView.stop();
        } else {
            bannerView.start();
        }
        // The click listener is set on every setup. A click opens the item's URL in
        // WebViewActivity with shouldFinish set to false.
        floatAdapter.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onClick(@NonNull String url) {
                Intent toWebView = new Intent(getActivity(), WebViewActivity.class);
                toWebView.putExtra("web_view_url", url);
                toWebView.putExtra("shouldFinish", false);
                if (getActivity() != null) {
                    getActivity().startActivity(toWebView);
                }
            }
        });
    }

    /**
     * Called when a fragment transaction shows or hides this fragment. It sends the same leave and
     * exposure pair as onPause, with both durations measured from lastResumeTime.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 在这里可以通过 'hidden' 来判断当前 Fragment 是显示还是隐藏状态
        if (hidden) {
            // Only hiding is tracked here. Showing the fragment again resets
            // lastResumeTime.
            pauseTime = System.currentTimeMillis();
            final HashMap<String, String> leaveTracker = new HashMap<>();
            leaveTracker.put("action", "leave_mine");
            leaveTracker.put("page", "mine");
            leaveTracker.put("event_ts", String.valueOf(System.currentTimeMillis()));
            leaveTracker.put("uid", UserUtils.getUid(getActivity()));
            leaveTracker.put("dur", String.valueOf(pauseTime - lastResumeTime));
            EventTracker.track("tspot_common_leave", leaveTracker);

            final HashMap<String, String> exposureTracker = new HashMap<>();
            exposureTracker.put("action", "mine_page_exposure");
            exposureTracker.put("page", "mine");
            exposureTracker.put("event_ts", String.valueOf(lastResumeTime));
            exposureTracker.put("uid", UserUtils.getUid(getActivity()));
            exposureTracker.put("dur", String.valueOf(pauseTime - lastResumeTime));
            exposureTracker.put("status", "1");
            EventTracker.track("tspot_common_exposure", exposureTracker);
        } else {
            lastResumeTime = System.currentTimeMillis();
        }
    }

    /**
     * Used by pager hosts that pass visibility through this hint. Losing visibility sends the same
     * leave and exposure pair, and gaining it restarts the timing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            pauseTime = System.currentTimeMillis();
            final HashMap<String, String> leaveTracker = new HashMap<>();
            leaveTracker.put("action", "leave_mine");
            leaveTracker.put("page", "mine");
            leaveTracker.put("event_ts", String.valueOf(System.currentTimeMillis()));
            leaveTracker.put("uid", UserUtils.getUid(getActivity()));
            leaveTracker.put("dur", String.valueOf(pauseTime - lastResumeTime));
            EventTracker.track("tspot_common_leave", leaveTracker);

            final HashMap<String, String> exposureTracker = new HashMap<>();
            exposureTracker.put("action", "mine_page_exposure");
            exposureTracker.put("page", "mine");
            exposureTracker.put("event_ts", String.valueOf(lastResumeTime));
            exposureTracker.put("uid", UserUtils.getUid(getActivity()));
            exposureTracker.put("dur", String.valueOf(pauseTime - lastResumeTime));
            exposureTracker.put("status", "1");
            EventTracker.track("tspot_common_exposure", exposureTracker);
        } else {
            lastResumeTime = System.currentTimeMillis();
        }
    }

    /**
     * Request code 101 matches the media picker started for page-7 events, and a non-empty cropped
     * path is uploaded as the header background. For request code 102, a true KEY_LOGOUT_SUCCESS
     * extra posts a LogoutEvent and resets the avatar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("==requestCode==" + requestCode);
        if (requestCode == 101) {
            if (data != null) {
                String mediaFilePath = data.getStringExtra("KEY_CROP_PICTURE_PATH");
                if (ll_user_header != null) {
                    if (!TextUtils.isEmpty(mediaFilePath)) {
                        ll_user_header.uploadBackground(mediaFilePath);
                    }
                }
            }
        } else if (requestCode == 102) {
            if (data != null) {
                if (data.getExtras().getBoolean("KEY_LOGOUT_SUCCESS")) {
                    LogoutEvent logoutEvent = new LogoutEvent();
                    EventBus.getDefault().post(logoutEvent);
                    if (ll_user_header != null) {
                        ll_user_header.resetAvatar();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prompt, member and home page events below come by the bus.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters in onDestroy to match the registration in onCreate, so the subscription lasts as
     * long as the fragment object.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Resets the header to its logged-out state without sending any request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(UserChangeEvent event) {
        ll_user_header.bindUser(null, true);
    }

    /**
     * Only a page value of 7 reacts. It opens the picker for one file, tagged with this fragment
     * as its source, and starts it from the activity with request code 101.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(HomePage event) {
        if (event.getPage() == 7) {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), SelectMediaFileActivity.class);
                intent.putExtra("KEY_PICTURE_SELECT_NUMBER", 1);
                intent.putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "MineFragment");
                getActivity().startActivityForResult(intent, 101);
            }
        }
    }

    /**
     * Reads the site code from the cache again instead of using the field. Site "in" gets its own
     * store locator page, and every other site, including none, gets the general one. The page
     * always carries isApp=1.
     */
    private void openStoreQuery() {
        String siteCode = CacheUtils.getInstance(getContext()).getString("current_site_new");
        String url;
        if (TextUtils.equals(siteCode, "in")) {
            url = "https://www.store-locator-in.example/stores/?isApp=1";
        } else {
            url = "https://www.store-locator.example/stores/?isApp=1#/";
        }
        Intent toStoryQueryWebView = new Intent(getContext(), WebViewActivity.class);
        toStoryQueryWebView.putExtra("web_view_url", url);
        startActivity(toStoryQueryWebView);
    }

    /**
     * Cached JSON comes first, and a null parse becomes an empty list. An empty list is refilled
     * from the bundled asset for the locale: location 4 goes to the top list and location 5 to the
     * bottom list. For example, asset entries with locations 4, 5 and 5 give the top list one
     * entry and the bottom list two, if both caches were empty.
     */
    private void loadConfigureModules(String strTopConfigs, String strBottomConfigs, String locale) {
        topConfigs = JsonUtils.parseList(strTopConfigs, HomeConfigureBean.class);
        bottomConfigs = JsonUtils.parseList(strBottomConfigs, HomeConfigureBean.class);
        if (topConfigs == null) {
            topConfigs = new ArrayList<>();
        }
        if (bottomConfigs == null) {
            bottomConfigs = new ArrayList<>();
        }

        //服务端无配置时读取本地配置
        if (topConfigs.size() == 0 && getContext() != null) {
            // The asset is read and parsed separately for each list that needs it. A null parse
            // gives no entries.
            List<HomeConfigureBean> configures = JsonUtils.parseList(ConfigReader.readAsset(getContext(), locale), HomeConfigureBean.class);
            for (HomeConfigureBean home : configures != null ? configures : new ArrayList<HomeConfigureBean>()) {
                if (home.getModuleLocation() == 4) {
                    topConfigs.add(home);
                }
            }
        }
        if (bottomConfigs.size() == 0 && getContext() != null) {
            List<HomeConfigureBean> configures = JsonUtils.parseList(ConfigReader.readAsset(getContext(), locale), HomeConfigureBean.class);
            for (HomeConfigureBean home : configures != null ? configures : new ArrayList<HomeConfigureBean>()) {
                if (home.getModuleLocation() == 5) {
                    bottomConfigs.add(home);
                }
            }
        }
        // Adapters are updated only with a non-empty list, so an empty result leaves the previous
        // items on screen.
        if (topConfigs != null && topConfigs.size() > 0 && topAdapter != null) {
            topAdapter.setItems(topConfigs);
        }
        if (bottomConfigs != null && bottomConfigs.size() > 0 && bottomAdapter != null) {
            bottomAdapter.setItems(bottomConfigs);
        }
    }

    /**
     * Sends a generic click event for this page. The elemnt_nm key is sent spelled exactly as
     * written, and show_cnt is passed through as given.
     */
    private void trackClick(String action, String elemnt_nm, String show_cnt) {
        final HashMap<String, String> tracker = new HashMap<>();
        tracker.put("action", action);
        tracker.put("page", "mine");
        tracker.put("event_ts", System.currentTimeMillis() + "");
        tracker.put("elemnt_nm", elemnt_nm);
        tracker.put("show_cnt", show_cnt);
        tracker.put("uid", UserUtils.getUid(getActivity()));
        EventTracker.track("tspot_common_click", tracker);
    }
}
