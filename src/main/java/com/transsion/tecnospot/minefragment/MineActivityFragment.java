/*
 * Fills a profile page with a user header, two lists of configurable module entries and a banner
 * of lottery activities. The module lists come from cached JSON keyed by site and language; when
 * that is missing they fall back to a bundled asset filtered by module location. A click on an
 * entry is routed by module name, either at once or, when nobody is signed in, through a login
 * callback. Member info and lotteries are fetched by HTTP posts whose callbacks update the header
 * and banner. Lifecycle hooks re-run the setup and send tracking events timed by resumeTime and
 * pauseTime, and EventBus events between onCreate and onDestroy update the header.
 */
package com.transsion.tecnospot.minefragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.transsion.lib_domain.CacheUtils;
import com.transsion.lib_domain.UserModel;
import com.transsion.lib_domain.entity.HomeConfigureBean;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.mine.ActivityListActivity;
import com.transsion.tecnospot.activity.mine.PersonalProfileActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.MineFragmentActivityBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.minefragment.view.UserHeaderViewNew;
import com.transsion.tecnospot.mvvm.ui.task.TaskActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.transsion.tecnospot.utils.UserUtils;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.EventTracker;
import vendor.spot.app.util.ConfigReader;
import com.transsion.tecnospot.utils.LoadingDialogUtils;
import vendor.spot.app.loader.DataLoader;
import vendor.spot.app.event.UserChangeEvent;
import vendor.spot.app.event.NewPromptEvent;
import vendor.spot.app.event.LogoutEvent;
import vendor.spot.app.mine.banner.MineActivityBannerAdapter;
import common.app.main.mine.dialog.UserInfoDialog;
import vendor.spot.app.config.adapter.BottomConfigAdapter;
import vendor.spot.app.listener.OnConfigureClickListener;
import vendor.spot.app.listener.OnBannerClickListener;
import module.core.forum.config.ApiConfig;
import network.HttpClient;
import logging.LogUtils;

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
 * Every lottery fetch in this class goes through onWindowLayoutInfoAccept, and every caller passes
 * ScreenUtils.isLargeScreen(), so the screen size decides whether the banner gets the gallery
 * effect.
 */
public class MineActivityFragment extends BaseFragment implements WindowLayoutListener {
    public DataLoader helper;
    /**
     * Stays null until a member request succeeds; it is also replaced by the dialog callback, and
     * showUserInfoDialog hands the current value to the dialog.
     */
    public UserInfo userInfo;
    /**
     * The views are bound by ButterKnife, but the code looks them up again by id wherever it finds
     * them still null.
     */
    @BindView(R.id.ll_user_header)
    public UserHeaderViewNew ll_user_header;
    @BindView(R.id.topic_recycler_view)
    public RecyclerView topRecyclerView;
    /**
     * Both lists use the same adapter type and are told apart only by which configuration list
     * they receive; setupRecyclerViews creates them lazily.
     */
    public BottomConfigAdapter topAdapter;
    @BindView(R.id.bottom_recycler_view)
    public RecyclerView bottomRecyclerView;
    public BottomConfigAdapter bottomAdapter;
    public MineActivityBannerAdapter bannerAdapter;
    public UserInfoDialog userInfoDialog;

    /**
     * Holds the time the member response arrived, not when it was sent; trackRefresh subtracts the
     * captured start, e.g. start 1000 and response 1350 give dur 350.
     */
    public long requestStartTime = 0;
    /**
     * 1 after a successful member response, 0 after a failure; trackRefresh reports it as the
     * status.
     */
    public int refreshStatus = 0;

    /**
     * parseConfigures never leaves these null, replacing a failed parse with an empty list.
     */
    public List<HomeConfigureBean> topConfigureBeans;
    public List<HomeConfigureBean> bottomConfigureBeans;

    /**
     * Replaced on each lottery answer with code 0 by the parsed records array.
     */
    public List<MineFragmentActivityBean> activityList = new ArrayList<>();
    /**
     * Has no binding annotation, so fetchActivities looks it up by id on the first answer.
     */
    public Banner activityBanner;

    /**
     * Does nothing while the fragment has no view. The views and adapters are created only once,
     * but the layout managers, adapters and click listeners are set again on each call from
     * resume, refresh or init.
     */
    private void setupRecyclerViews() {
        if (getView() != null) {
            if (topRecyclerView == null)
                topRecyclerView = getView().findViewById(R.id.topic_recycler_view);
            if (bottomRecyclerView == null)
                bottomRecyclerView = getView().findViewById(R.id.bottom_recycler_view);
            if (topAdapter == null)
                topAdapter = new BottomConfigAdapter();
            if (bottomAdapter == null)
                bottomAdapter = new BottomConfigAdapter();
            topRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            topRecyclerView.setAdapter(topAdapter);

            bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            bottomRecyclerView.setAdapter(bottomAdapter);

            bindAdapterListeners();
        }
    }

    /**
     * Both lists send the clicked bean to handleModuleClick and ignore the position. The adapters
     * must already exist, so this runs after setupRecyclerViews has created them.
     */
    private void bindAdapterListeners() {
        topAdapter.setOnConfigureClickListener(new OnConfigureClickListener() {
            @Override
            public void onItemClick(@NonNull HomeConfigureBean bean, int pos) {
                handleModuleClick(bean);
            }
        });
        bottomAdapter.setOnConfigureClickListener(new OnConfigureClickListener() {
            @Override
            public void onItemClick(@NonNull HomeConfigureBean bean, int pos) {
                handleModuleClick(bean);
            }
        });
    }

    /**
     * The caller has already checked that activityBanner is non-null and the list is not empty. A
     * true flag passes 120 and 10 to the gallery effect, and false passes 0 and 0.
     */
    private void setupBanner(List<MineFragmentActivityBean> list, boolean shouldShowEffect) {
        if (shouldShowEffect) {
            activityBanner.setBannerGalleryEffect(120, 10);
        } else {
            activityBanner.setBannerGalleryEffect(0, 0);
        }
        if (bannerAdapter == null) {
            bannerAdapter = new MineActivityBannerAdapter();
        }
        bannerAdapter.setData(list);
        // Each answer of the lotteries sets the banner up again; the adapter is attached once.
        if (activityBanner.getAdapter() != bannerAdapter) {
            activityBanner.setAdapter(bannerAdapter);
        }

        // A single activity stops autoplay; two or more start it.
        if (list.size() == 1) {
            activityBanner.stop();
        } else {
            activityBanner.start();
        }
        // The listener is replaced on each setup. The clicked jump URL is opened in the web view
        // with shouldFinish set to false.
        bannerAdapter.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onClick(@NonNull String jumpUrl) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("web_view_url", jumpUrl);
                intent.putExtra("shouldFinish", false);
                if (getActivity() != null) {
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. Without a context none is made and nothing is shown.
     */
    private void showUserInfoDialog() {
        if (userInfoDialog == null) {
            if (getContext() != null) {
                userInfoDialog = new UserInfoDialog(getContext());
            }
        }
        if (userInfoDialog == null) {
            return;
        }
        // The callback writes the edited info back to userInfo, so the next show starts from the
        // changed data.
        userInfoDialog.setCallback(new UserInfoDialog.Callback() {
            @Override
            public void onUserInfoChanged(UserInfo mNewUserInfo) {
                userInfo = mNewUserInfo;
            }
        });
        userInfoDialog.setUserInfo(userInfo);
        userInfoDialog.show();
    }

    /**
     * mtj feeds the top list and mhe the bottom list. A list that is empty after parsing is filled
     * from the asset named by lang: location 4 entries go to the top and location 5 entries to the
     * bottom.
     */
    private void parseConfigures(String mtj, String mhe, String lang) {
        topConfigureBeans = JsonUtils.parseList(mtj, HomeConfigureBean.class);
        bottomConfigureBeans = JsonUtils.parseList(mhe, HomeConfigureBean.class);
        if (topConfigureBeans == null) {
            topConfigureBeans = new ArrayList<>();
        }
        if (bottomConfigureBeans == null) {
            bottomConfigureBeans = new ArrayList<>();
        }
        if (topConfigureBeans.size() == 0 && getContext() != null) {
            List<HomeConfigureBean> temp = JsonUtils.parseList(ConfigReader.readAsset(getContext(), lang), HomeConfigureBean.class);
            // A failed asset parse gives null, which is swapped for an empty list so the loop
            // simply adds nothing.
            for (HomeConfigureBean bean : temp != null ? temp : new ArrayList<HomeConfigureBean>()) {
                if (bean.getModuleLocation() == 4) {
                    topConfigureBeans.add(bean);
                }
            }
        }
        if (bottomConfigureBeans.size() == 0 && getContext() != null) {
            List<HomeConfigureBean> temp = JsonUtils.parseList(ConfigReader.readAsset(getContext(), lang), HomeConfigureBean.class);
            for (HomeConfigureBean bean : temp != null ? temp : new ArrayList<HomeConfigureBean>()) {
                if (bean.getModuleLocation() == 5) {
                    bottomConfigureBeans.add(bean);
                }
            }
        }
        // Only a non-empty list reaches an adapter, so an empty result leaves the adapter showing
        // its previous items.
        if (topConfigureBeans != null && topConfigureBeans.size() > 0 && topAdapter != null) {
            topAdapter.setItems(topConfigureBeans);
        }
        if (bottomConfigureBeans != null && bottomConfigureBeans.size() > 0 && bottomAdapter != null) {
            bottomAdapter.setItems(bottomConfigureBeans);
        }
    }

    /**
     * Set by loadConfigures, defaulting to "us" when no site is cached.
     */
    public String siteCode;

    /**
     * Builds cache keys by joining prefix, site and language: site "in" and language "en" give
     * APP_CONFIGURE_KEY_MINE_ICON_FOLLOWinen for the top list and APP_CONFIGURE_KEY_MINE_ICONinen
     * for the bottom.
     */
    private void loadConfigures() {
        siteCode = CacheUtils.getInstance(getContext()).getString("current_site_new");
        if (TextUtils.isEmpty(siteCode))
            siteCode = "us";
        String lang = getResources().getConfiguration().locale.getLanguage();
        // For Spanish the full default locale string is used instead, such as "es_MX", so the key
        // becomes ...uses_MX and the same string names the fallback asset.
        if (TextUtils.equals(lang, "es")) {
            lang = Locale.getDefault().toString();
        }
        String mtj = CacheUtils.getInstance(getContext()).getString("APP_CONFIGURE_KEY_MINE_ICON_FOLLOW" + siteCode + lang);
        String mhe = CacheUtils.getInstance(getContext()).getString("APP_CONFIGURE_KEY_MINE_ICON" + siteCode + lang);
        parseConfigures(mtj, mhe, lang);
    }

    /**
     * On an answer with code 0, the "records" array becomes activityList and decides the banner's
     * visibility. A JSON error or any other code hides the banner, and a transport failure leaves
     * it as it was.
     */
    private void fetchActivities(boolean shouldShowEffect) {
        HashMap<String, String> map = HttpClient.buildParams("lottery", "getLotteries");
        String url = HttpClient.buildUrl("lottery", "getLotteries");
        new HttpClient().post(url, map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                BaseBean baseBean = JsonUtils.parseObject(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    String data = baseBean.getData();

                    try {
                        JSONObject obj = new JSONObject(data);
                        activityList = JsonUtils.parseList(obj.getJSONArray("records").toString(), MineFragmentActivityBean.class);
                        // The banner is looked up on the first answer. If the view is gone by
                        // then, nothing is shown.
                        if (activityBanner == null && getView() != null) {
                            activityBanner = getView().findViewById(R.id.activity_banner);
                        }
                        if (activityBanner == null) {
                            return;
                        }
                        // An empty records array hides the banner, so setupBanner never sees an
                        // empty list.
                        if (activityList.size() > 0) {
                            activityBanner.setVisibility(View.VISIBLE);
                            setupBanner(activityList, shouldShowEffect);
                        } else {
                            activityBanner.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        if (activityBanner != null)
                            activityBanner.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                } else {
                    if (activityBanner != null)
                        activityBanner.setVisibility(View.GONE);
                }
            }

            // No handling on failure, so the banner keeps whatever visibility it had before.
            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void openActivityList() {
        startActivity(new Intent(getContext(), ActivityListActivity.class));
    }

    /**
     * When signed in, the coupon page opens only if the activity is still alive. Otherwise a login
     * callback is registered that opens it after login.
     */
    private void openCoupon() {
        if (UserUtils.isLoggedIn(getContext(), true)) {
            if (ActivityUtils.isAlive(getActivity())) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("web_view_url", ApiConfig.couponLandingUrl);
                startActivity(intent);
            }
        } else {
            MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    if (ActivityUtils.isAlive(getActivity())) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("web_view_url", ApiConfig.couponLandingUrl);
                        startActivity(intent);
                    }
                }
            });
        }

        // The click is tracked in both branches, even before a pending login has finished.
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "coupon_all_click");
        map.put("page", "mine");
        map.put("event_ts", System.currentTimeMillis() + "");
        map.put("uid", UserUtils.getUid(getContext()));
        EventTracker.track("tspot_common_click", map);

    }

    /**
     * No cached site or "us" opens the global page. "in" uses its own host, and any other code
     * goes into the path, e.g. "fr" gives .../fr/service/service-list.html.
     */
    private void openServiceList() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        String keyString = CacheUtils.getInstance(getContext()).getString("current_site_new");
        if (!TextUtils.isEmpty(keyString) && !keyString.equals("us")) {
            if (keyString.equals("in")) {
                intent.putExtra("web_view_url", "https://in-community.vendor.example/" + keyString + "/service/service-list.html");
            } else {
                intent.putExtra("web_view_url", "https://community.vendor.example/" + keyString + "/service/service-list.html");
            }
        } else {
            intent.putExtra("web_view_url", "https://community.vendor.example/global/service/service-list.html");
        }
        startActivity(intent);
    }

    private void openStoreQuery() {
        String currentSiteNew = CacheUtils.getInstance(getContext()).getString("current_site_new");
        String url;
        // TextUtils.equals accepts null, so a missing site falls through to the general store
        // page; only "in" selects the other one.
        if (TextUtils.equals(currentSiteNew, "in")) {
            url = "https://www.brand-in.example/stores/?isApp=1";
        } else {
            url = "https://www.brand.example/stores/?isApp=1#/";
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("web_view_url", url);
        startActivity(intent);
    }


    /**
     * Does nothing without a context. When signed in it dispatches at once; otherwise it stores a
     * login callback that repeats the same dispatch after a successful login.
     */
    private void handleModuleClick(HomeConfigureBean bean) {
        if (getContext() != null) {
            if (UserUtils.isLoggedIn(getContext(), true)) {
                // Names must match exactly, including case and spaces such as "t points", and an
                // unlisted name does nothing.
                switch (bean.getModuleName()) {
                    case "Activity":
                        openActivityList();
                        break;
                    case "Coupon":
                        openCoupon();
                        break;
                    case "Warranty":
                        openServiceList();
                        break;
                    case "Sign":
                        showUserInfoDialog();
                        break;
                    case "t points":
                        startActivity(TaskActivity.Companion.createIntent(getContext()));
                        break;
                    case "Personal Profile":
                        startActivity(new Intent(getContext(), PersonalProfileActivity.class));
                        break;
                    case "Store Query":
                        openStoreQuery();
                        break;
                }
            } else {
                // The callback keeps the clicked bean and only resolves the module once login
                // succeeds.
                MyApp.getInstance().setLoginCallback(new MyApp.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        switch (bean.getModuleName()) {
                            case "Activity":
                                openActivityList();
                                break;
                            case "Coupon":
                                openCoupon();
                                break;
                            case "Warranty":
                                openServiceList();
                                break;
                            case "Sign":
                                showUserInfoDialog();
                                break;
                            case "t points":
                                startActivity(TaskActivity.Companion.createIntent(getContext()));
                                break;
                            case "Personal Profile":
                                startActivity(new Intent(getContext(), PersonalProfileActivity.class));
                                break;
                            case "Store Query":
                                openStoreQuery();
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts the lottery fetch, using the screen size to pick the banner effect.
     */
    @Override
    public void initData() {
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
    }

    /**
     * The header is bound to the signed-out look first. refreshMineData then reloads the lists and
     * lotteries and, if a token exists, the member info, and the lists are set up again
     * afterwards.
     */
    @Override
    public void initView() {
        // The header must be non-null before refreshMineData, which binds it in both its branches.
        if (ll_user_header == null) {
            ll_user_header = getView().findViewById(R.id.ll_user_header);
        }
        ll_user_header.bindUser(null, true);
        refreshMineData(false);
        setupRecyclerViews();
        loadConfigures();
        bindAdapterListeners();
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());

    }

    /**
     * Code 101 uploads a cropped background when a path is returned. Code 102 posts a LogoutEvent
     * when the result flags a successful logout, and any other code is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("==requestCode==" + requestCode);
        if (requestCode == 101) {//背景回调
            if (data != null) {
                String mCortPicturePath = data.getStringExtra("KEY_CROP_PICTURE_PATH");
                if (ll_user_header != null && !TextUtils.isEmpty(mCortPicturePath))
                    ll_user_header.uploadBackground(mCortPicturePath);
            }
        } else if (requestCode == 102) {
            if (data != null) {
                // Bundle.getBoolean returns false for a missing key, so only an explicit true
                // posts the event.
                if (data.getExtras().getBoolean("KEY_LOGOUT_SUCCESS")) {
                    EventBus.getDefault().post(new LogoutEvent());
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The member and prompt events below come by the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach the fragment after destroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * The event's contents are not read; the header is rebound with null, the same call the
     * signed-out path uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(UserChangeEvent mAddPointsEvent) {
        ll_user_header.bindUser(null, true);
    }

    /**
     * resumeTime is set only in onResume and pauseTime on each leave; their difference is reported
     * as dur, e.g. resume 10000 and pause 25000 give "15000".
     */
    public long resumeTime;
    public long pauseTime;

    /**
     * Only hiding is tracked. It sends a leave event and an exposure event whose event_ts is
     * resumeTime. Showing again does not reset resumeTime, so a later dur still counts from the
     * last onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {

            pauseTime = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "leave_mine");
            map.put("page", "mine");
            map.put("event_ts", String.valueOf(System.currentTimeMillis()));
            map.put("uid", UserUtils.getUid(getActivity()));
            long stayTime = pauseTime - resumeTime;
            map.put("dur", String.valueOf(stayTime));
            EventTracker.track("tspot_common_leave", map);

            HashMap<String, String> map1 = new HashMap<>();
            map1.put("action", "mine_page_exposure");
            map1.put("page", "mine");
            map1.put("event_ts", String.valueOf(resumeTime));
            map1.put("uid", UserUtils.getUid(getActivity()));
            map1.put("dur", String.valueOf(stayTime));
            map1.put("status", "1");
            EventTracker.track("tspot_common_exposure", map1);
        }
    }

    /**
     * Sends the same leave and exposure pair as hiding, with the stay measured from the last
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "leave_mine");
        map.put("page", "mine");
        map.put("event_ts", String.valueOf(System.currentTimeMillis()));
        map.put("uid", UserUtils.getUid(getActivity()));
        long stayTime = pauseTime - resumeTime;
        map.put("dur", String.valueOf(stayTime));
        EventTracker.track("tspot_common_leave", map);

        HashMap<String, String> map1 = new HashMap<>();
        map1.put("action", "mine_page_exposure");
        map1.put("page", "mine");
        map1.put("event_ts", String.valueOf(resumeTime));
        map1.put("uid", UserUtils.getUid(getActivity()));
        map1.put("dur", String.valueOf(stayTime));
        map1.put("status", "1");
        EventTracker.track("tspot_common_exposure", map1);
    }

    /**
     * resumeTime starts the timing read by the leave events. A signed-in user triggers a full
     * refresh, while a signed-out one gets the header reset and its setting point updated; in both
     * cases the lists and lotteries are then reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        CacheUtils.getInstance(getContext()).getBoolean("key_current_site_support_shop");
        if (UserUtils.isLoggedIn(getActivity(), false)) {
            refreshMineData(false);
        } else {
            if (ll_user_header != null) {
                ll_user_header.bindUser(null, true);
                ll_user_header.updateSettingPoint();
            }
        }
        setupRecyclerViews();
        loadConfigures();
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
    }

    /**
     * The flag is passed on as the banner's gallery effect choice, not as a refresh request.
     */
    @Override
    public void onWindowLayoutInfoAccept(boolean isRefresh) {
        fetchActivities(isRefresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Public entry that refetches only the lotteries; the lists and member info are left as they
     * are.
     */
    public void reloadData() {
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
        CacheUtils.getInstance(getContext()).getBoolean("key_current_site_support_shop");
    }

    /**
     * Only losing visibility is tracked, with the same two events as onPause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            pauseTime = System.currentTimeMillis();
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "leave_mine");
            map.put("page", "mine");
            map.put("event_ts", String.valueOf(System.currentTimeMillis()));
            map.put("uid", UserUtils.getUid(getActivity()));
            long stayTime = pauseTime - resumeTime;
            map.put("dur", String.valueOf(stayTime));
            EventTracker.track("tspot_common_leave", map);

            HashMap<String, String> map1 = new HashMap<>();
            map1.put("action", "mine_page_exposure");
            map1.put("page", "mine");
            map1.put("event_ts", String.valueOf(resumeTime));
            map1.put("uid", UserUtils.getUid(getActivity()));
            map1.put("dur", String.valueOf(stayTime));
            map1.put("status", "1");
            EventTracker.track("tspot_common_exposure", map1);
        }
    }


    /**
     * Reloads the lists and lotteries first. If neither the model nor the stored token has a
     * value, the header shows the signed-out look; otherwise member info is posted for.
     */
    public void refreshMineData(boolean isRefresh) {
        setupRecyclerViews();
        loadConfigures();
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());

        // Captured before the request so the reported dur covers the whole round trip.
        final long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(UserModel.getInstance().getAccessToken()) && TextUtils.isEmpty(UserUtils.getToken(getContext()))) {
            ll_user_header.bindUser(null, true);
        } else {
            HashMap<String, String> params = HttpClient.buildParams("member", "getMemberInfo");
            String url = HttpClient.buildUrl("member", "getMemberInfo");
            new HttpClient().post(url, params, new HttpClient.ResponseCallback() {
                @Override
                public void onFailure(String msg) {
                    // A failure dismisses the loading dialog and reports status 0 with the elapsed
                    // time.
                    requestStartTime = System.currentTimeMillis();
                    LoadingDialogUtils.dismiss();
                    refreshStatus = 0;
                    trackRefresh(startTime);
                }

                @Override
                public void onSuccess(String response) {
                    // Timing and tracking run before the liveness check, so a response that
                    // arrives after the screen closes is still reported.
                    requestStartTime = System.currentTimeMillis();
                    refreshStatus = 1;
                    trackRefresh(startTime);
                    //最好还没销毁时加载
                    if (ActivityUtils.isAlive(getActivity())) {
                        LoadingDialogUtils.dismiss();
                        BaseBean baseBean = JsonUtils.parseObject(response, BaseBean.class);
                        // Code 0 binds the parsed user, refetches the lotteries and caches the
                        // info. Any other code leaves the header unchanged.
                        if (baseBean.getCode() == 0) {
                            userInfo = JsonUtils.fromJson(baseBean.getData(), UserInfo.class);
                            ll_user_header.bindUser(userInfo, true);
                            onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen());
                            //缓存用户信息
                            UserUtils.saveUserInfo(getActivity(), userInfo, JsonUtils.toJson(userInfo), false);
                        }
                    }
                }
            });

        }
    }

    /**
     * Reads requestStartTime and refreshStatus, so it must run after the callback sets them. It
     * uses the application-wide context and sends fixed pull, manual and down values whatever
     * triggered the refresh.
     */
    private void trackRefresh(long startTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "mine_page_refresh");
        map.put("page", "mine");
        map.put("event_ts", String.valueOf(System.currentTimeMillis()));
        map.put("uid", UserUtils.getUid(MyApp.getGlobalContext()));
        map.put("refresh_type", "pull");
        map.put("auto_type", "manual");
        map.put("direction", "down");
        map.put("dur", String.valueOf(requestStartTime - startTime));
        map.put("status", String.valueOf(refreshStatus));
        EventTracker.track("tspot_common_refresh", map);
    }

    /**
     * A signed-out user always gets 0, whatever count is passed.
     */
    public void setNewPromptCount(int promptCount) {
        if (UserUtils.isLoggedIn(getActivity(), false)) {
            ll_user_header.setNewPrompt(promptCount);
        } else {
            ll_user_header.setNewPrompt(0);
        }
    }

    /**
     * Same rule as setNewPromptCount, with the count taken from the bus event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(NewPromptEvent mPromptCountEvent) {
        if (UserUtils.isLoggedIn(getActivity(), false)) {
            ll_user_header.setNewPrompt(mPromptCountEvent.getCount());
        } else {
            ll_user_header.setNewPrompt(0);
        }
    }
}
