/*
 * Builds the home tab: a collapsing app bar with a site flag and shortcut entries, an
 * auto-scrolling banner filled from the forum API, and a three-page ViewPager of RecommendFragment
 * instances driven by a tab strip. initData picks the flag and the warrantyFirst layout from
 * SiteConfig.currentSite and starts the banner request, while initView wires the banner,
 * pull-to-refresh, app bar drag and fade, and the pager, then tells the host through
 * GuideStartListener. Pull-to-refresh and load-more are forwarded to whichever child matches the
 * pager's current index. The banners list is kept index-aligned with the image list handed to the
 * banner widget, so widget positions index it directly. The host later posts message 0 on
 * homeHandler to show the one-time function guide.
 */
package com.transsion.tecnospot.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shizhefei.guide.GuideHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.HomeActivityActivity;
import com.transsion.tecnospot.activity.home.MultipleSearchActivity;
import com.transsion.tecnospot.activity.home.TopicDetailActivity;
import com.transsion.tecnospot.activity.plate.PlateDetailActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.AppBanner;
import com.transsion.tecnospot.myview.MyTabLayout;
import com.transsion.tecnospot.utils.PreferenceUtils;
import com.transsion.tecnospot.utils.UserUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import analytics.EventReporter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import shared.core.app.popup.SiteSelectPopup;
import shared.core.app.listener.OnTabSelectedListener;
import network.HttpClient;

import framework.base.app.adapter.HomePagerAdapter;
import json.JsonUtils;
import framework.base.app.utils.ViewAnimUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.calnevio.store.runtime.view.activity.GameCenterActivity;
import net.quamebex.base.fragment.BaseFragment;

public class HomeFragment extends BaseFragment {
    /**
     * These views are bound by ButterKnife from the layout returned by getLayoutId and stay null
     * until binding, which is why setUserVisibleHint and refreshCurrentPage check viewpager before
     * use.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tabs)
    MyTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_site)
    ImageView ivSite;
    @BindView(R.id.ll_site)
    LinearLayout llSite;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.ll_home_bar)
    LinearLayout llHomeBar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_monitor)
    LinearLayout llMonitor;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.ll_site2)
    LinearLayout llSite2;
    /**
     * Banner records from the last successful fetch, in the same order as the image URLs given to
     * banner.setDatas; it is cleared and refilled rather than replaced, so the listeners always
     * read the same instance.
     */
    private List<com.transsion.tecnospot.bean.home.AppBanner> banners;
    // Sites where the activity entry replaces the monitor entry and the guide starts at warranty
    private boolean warrantyFirst = false;

    /** Told once the tab is laid out, so that its host (TecnoSpotActivity) can start its first-start guide. */
    public interface GuideStartListener {
        void guideStart();
    }

    /**
     * Optional; initView is the only caller, so only a listener set before initView runs is
     * notified, and a null listener is skipped.
     */
    private GuideStartListener guideStartListener;
    // The host's messages to the tab: 0, sent when the host's first-start guide closes, shows the
    // tab's own guide.
    private Handler homeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == 0) {
                showGuideOnce();
            }
        }
    };

    public void setGuideStartListener(GuideStartListener listener) {
        guideStartListener = listener;
    }

    /**
     * After destroyHomeHandler this returns null, so a caller must check the result before
     * posting.
     */
    public Handler getHomeHandler() {
        return homeHandler;
    }

    public void destroyHomeHandler() {
        homeHandler = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_legacy;
    }

    /**
     * Asks ApiConfig.API_URL for page 1 of type-1 banners of the homePage module, with a fresh
     * HttpClient per call; both outcomes end the pull-to-refresh animation that onRefresh started.
     */
    private void loadBanners() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "homePage");
        map.put("op", "getBanner");
        map.put("type", "1");
        map.put("page", "1");
        HttpClient httpClient = new HttpClient();
        httpClient.request(ApiConfig.API_URL, map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                refreshLayout.finishRefresh();
                BaseBean baseBean = JsonUtils.fromJson(response, BaseBean.class);
                // Retcode 0 means success; any other code shows the server's retmsg as a toast and
                // leaves the current banners as they were.
                if (baseBean.getRetcode() == 0) {
                    List<com.transsion.tecnospot.bean.home.AppBanner> list = JsonUtils.toList(baseBean.getData(), com.transsion.tecnospot.bean.home.AppBanner.class);
                    banners.clear();
                    banners.addAll(list);
                    List<String> images = new ArrayList<>();
                    for (AppBanner item : list) {
                        images.add(item.getImage());
                    }
                    // Images are added in the same order as banners, so banner position n in the
                    // widget is banners.get(n).
                    banner.setDatas(images);

                    // The first banner's QA id becomes the global qaPlateId opened by the question
                    // entry in onClick; an empty list keeps whatever value was there before.
                    if (banners.size() != 0) {
                        SiteConfig.qaPlateId = banners.get(0).getQAid();
                    }
                } else {
                    ToastUtils.show(getActivity(), baseBean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String e) {
                // A failed request only stops the spinner; the old banners stay on screen.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Children for pager positions 0, 1 and 2, created in setupViewPager; the refresh, load-more
     * and scroll-to-top code maps index 0 to recommend, 1 to latest and any other index to trend.
     */
    RecommendFragment recommendFragment;
    RecommendFragment latestFragment;
    RecommendFragment trendFragment;
    /**
     * Mirrors the last visibility hint; while false, banner page changes are not reported. It
     * starts true so the first page can be reported before any hint arrives.
     */
    private boolean bannerVisible = true;

    @Override
    protected void initData() {
        // With no current site the switch is skipped, so the layout's default flag stays and
        // warrantyFirst stays false; an unlisted site code does the same.
        if (SiteConfig.currentSite != null) {
            switch (SiteConfig.currentSite) {
                // The us and cn sites share the US flag and also get a margin of 4 on every side
                // of the icon.
                case "us":
                case "cn": {
                    ViewAnimUtils.setMargins(getActivity(), ivSite, 4, 4, 4, 4);
                    ivSite.setImageResource(R.mipmap.ic_country_us);
                }
                break;

                case "ng": {
                    ivSite.setImageResource(R.mipmap.ic_country_ng);
                }
                break;

                // The pk, gh, bd, tz and in sites set warrantyFirst, which swaps the monitor
                // shortcut for the activity one and starts the function guide at its warranty
                // step.
                case "pk": {
                    ivSite.setImageResource(R.mipmap.ic_country_pk);
                    warrantyFirst = true;
                }
                break;

                case "ke": {
                    ivSite.setImageResource(R.mipmap.ic_country_ke);
                }
                break;

                case "gh": {
                    ivSite.setImageResource(R.mipmap.ic_country_gh);
                    warrantyFirst = true;
                }
                break;

                case "bd": {
                    ivSite.setImageResource(R.mipmap.ic_country_bd);
                    warrantyFirst = true;
                }
                break;

                case "ml": {
                    ivSite.setImageResource(R.mipmap.ic_country_ml);
                }
                break;

                case "gn": {
                    ivSite.setImageResource(R.mipmap.country_gu);
                }
                break;

                case "tz": {
                    ivSite.setImageResource(R.mipmap.ic_country_tz);
                    warrantyFirst = true;
                }
                break;

                case "sn": {
                    ivSite.setImageResource(R.mipmap.ic_country_sn);
                }
                break;

                case "in": {
                    ivSite.setImageResource(R.mipmap.ic_country_in);
                    warrantyFirst = true;
                }
                break;

                case "ci": {
                    ivSite.setImageResource(R.mipmap.ic_country_ci);
                }
                break;

                case "cm": {
                    ivSite.setImageResource(R.mipmap.ic_country_cm);
                }
                break;
            }
        }

        // Without warrantyFirst both shortcuts keep the visibility given in the layout.
        if (warrantyFirst) {
            llMonitor.setVisibility(View.GONE);
            llActivity.setVisibility(View.VISIBLE);
        }

        // The toolbar background starts fully transparent (alpha 0 of 255); the bar's colour comes
        // from the llHomeBar fade in setupAppBarListener.
        toolbar.getBackground().setAlpha(0);
        // The list must exist before loadBanners, because its success callback clears and refills
        // it.
        banners = new ArrayList<>();
        loadBanners();

        // The recommend page is the pager's starting page, so its show event is reported once
        // here; a logged-out user is reported with an empty uid, and site is the display name
        // looked up from the current site code.
        Bundle bundle = new Bundle();
        if (UserUtils.isLogin(getActivity())) {
            bundle.putString("uid", UserUtils.getUid(getActivity()));
        } else {
            bundle.putString("uid", "");
        }
        bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
        EventReporter event = new EventReporter("home_recommend_show", 949260000014L);
        event.putParams(bundle);
        event.report();
    }

    @Override
    protected void initView() {
        // The adapter starts with no images; loadBanners supplies them later through
        // banner.setDatas.
        banner.setAdapter(new BannerImageAdapter<String>(new ArrayList<String>()) {
            @Override
            public void onBindView(BannerImageHolder holder, String imagePath, int position, int size) {
                Context context = holder.imageView.getContext();
                ImageView imageView = holder.imageView;
                // A null path shows the no-content image for both placeholder and error, while a
                // real path falls back to the no-network image if loading fails.
                if (imagePath == null) {
                    Glide.with(context).load(imagePath).error(R.mipmap.ic_banner_no_content).placeholder(R.mipmap.ic_banner_no_content).into(imageView);
                } else {
                    Glide.with(context).load(imagePath).error(R.mipmap.ic_banner_no_network).placeholder(R.mipmap.ic_banner_no_content).into(imageView);
                }
            }
        });
        // Pages advance every 5000 ms, that is every 5 seconds.
        banner.setLoopTime(5000);
        banner.start();
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An empty list would make banners.get(position) throw, and a hidden tab should
                // not report impressions, so either case returns early.
                if (banners.size() == 0 || !bannerVisible) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("module", banners.get(position).getType());
                bundle.putString("link", banners.get(position).getUrl());
                if (UserUtils.isLogin(getActivity())) {
                    bundle.putString("uid", UserUtils.getUid(getActivity()));
                }
                bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                // Order here is the 0-based position while the click event sends position + 1, so
                // the third banner is reported as "2" when shown and "3" when clicked.
                bundle.putString("order", "" + position);
                EventReporter event = new EventReporter("banner_show", 949260000050L);
                event.putParams(bundle);
                event.report();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                // The click event is reported only for logged-in users; the navigation below
                // happens either way.
                if (UserUtils.isLogin(getActivity())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("module", banners.get(position).getType());
                    bundle.putString("link", banners.get(position).getUrl());
                    bundle.putString("uid", UserUtils.getUid(getActivity()));
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    bundle.putString("order", "" + (position + 1));
                    EventReporter event = new EventReporter("banner_click", 949260000051L);
                    event.putParams(bundle);
                    event.report();
                }
                // Routing: an empty type opens the raw url in the web view; otherwise a tid
                // parameter opens that topic, else a fid parameter opens that plate. If neither is
                // found the tap does nothing. For example, a typed banner with url
                // "x?mod=a&tid=42" opens TopicDetailActivity with id "42".
                if (TextUtils.isEmpty(banners.get(position).getType())) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("web_view_url", banners.get(position).getUrl());
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(extractUrlParam(banners.get(position).getUrl(), "tid"))) {
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("id", extractUrlParam(banners.get(position).getUrl(), "tid"));
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(extractUrlParam(banners.get(position).getUrl(), "fid"))) {
                    Intent intent = new Intent(getActivity(), PlateDetailActivity.class);
                    intent.putExtra("id", extractUrlParam(banners.get(position).getUrl(), "fid"));
                    startActivity(intent);
                }
            }
        });

        // Auto load-more is off, so children load more only when the user pulls up past the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (viewpager.getCurrentItem() == 0) {
                    recommendFragment.loadData(false);
                } else if (viewpager.getCurrentItem() == 1) {
                    latestFragment.loadData(false);
                } else {
                    trendFragment.loadData(false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads the banners and only the page currently shown; the other two
                // pages keep their data.
                loadBanners();
                if (viewpager.getCurrentItem() == 0) {
                    recommendFragment.loadData(true);
                } else if (viewpager.getCurrentItem() == 1) {
                    latestFragment.loadData(true);
                } else {
                    trendFragment.loadData(true);
                }
            }
        });

        // The cast assumes the app bar's layout params carry an AppBarLayout.Behavior; a canDrag
        // that always returns true lets a finger on the app bar itself collapse or expand it.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });

        // Pager and offset listener are set up before the host is notified, so any guide the host
        // starts sees the finished layout.
        setupViewPager();
        setupAppBarListener();
        if (guideStartListener != null) {
            guideStartListener.guideStart();
        }
    }

    // Returns the value of the given query parameter in the url, or null if it is absent
    public static String extractUrlParam(String url, String param) {
        // The appended "&" lets the pattern's required trailing "&" also match a parameter at the
        // very end of the url.
        url += "&";
        // The value may only hold ASCII letters and digits; a value with any other character, such
        // as "-", does not match and null is returned.
        String regex = "(\\?|&){1}#{0,1}" + param + "=[a-zA-Z0-9]*(&{1})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            System.out.println(matcher.group(0));
            // Group 0 includes the leading "?" or "&" and the trailing "&". For "a?x=1&tid=42&" it
            // is "&tid=42&", index 1 of the split is "42&", and dropping "&" gives "42". An empty
            // value "tid=&" yields "", which the banner router treats like a missing parameter.
            return matcher.group(0).split("=")[1].replace("&", "");
        }
        return null;
    }

    private void setupAppBarListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (getActivity() != null) {
                    // The offset runs from 0 when fully expanded to minus the total scroll range
                    // when collapsed, giving a ratio of 0 to 1; with a range of 300 and offset
                    // -150 the ratio is 0.5. The getActivity check avoids reading resources after
                    // the fragment has detached.
                    llHomeBar.setBackgroundColor(blendToolbarColor(getResources().getColor(R.color.colorPrimary), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                }
            }
        });
    }

    /**
     * Only the alpha of the given colour is used, scaled by ratio; the RGB is fixed at (0, 150,
     * 255). An opaque colour at ratio 0.5 gives alpha (int) 127.5 = 127.
     */
    public int blendToolbarColor(int color, float ratio) {
        int a = (int) (Color.alpha(color) * ratio);
        return Color.argb(a, 0, 150, 255);
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators at once.
     */
    public void refreshAll() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void setupViewPager() {
        // Each child is the same class told apart only by its "type" argument: 0 for recommend, 1
        // for latest, 2 for trending.
        recommendFragment = new RecommendFragment();
        setFragmentType(recommendFragment, 0);
        latestFragment = new RecommendFragment();
        setFragmentType(latestFragment, 1);
        trendFragment = new RecommendFragment();
        setFragmentType(trendFragment, 2);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(recommendFragment);
        fragments.add(latestFragment);
        fragments.add(trendFragment);

        List<String> titles = new ArrayList<>();
        // Titles need resources, so they are read only while attached; when detached the loop
        // below adds no tabs.
        if (getActivity() != null) {
            titles.add(getResources().getString(R.string.home_recommend));
            titles.add(getResources().getString(R.string.home_latest));
            titles.add(getResources().getString(R.string.home_trending));
        }

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(titles.get(i).toString());
        }

        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection drives the pager here, and the page-change listener and
                // setupWithViewPager below drive the tabs from the pager, keeping both in step.
                viewpager.setCurrentItem(tab.getPosition());

                // Analytics are sent only for logged-in users, after the page has already
                // switched.
                if (!UserUtils.isLogin(getActivity())) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("uid", UserUtils.getUid(getActivity()));
                bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));

                // Each tab reports a click event followed by a show event for the same page.
                if (tab.getPosition() == 0) {
                    EventReporter clickEvent = new EventReporter("home_recommend_click", 949260000013L);
                    clickEvent.putParams(bundle);
                    clickEvent.report();
                    EventReporter showEvent = new EventReporter("home_recommend_show", 949260000014L);
                    showEvent.putParams(bundle);
                    showEvent.report();
                } else if (tab.getPosition() == 1) {
                    EventReporter clickEvent = new EventReporter("home_latest_click", 949260000015L);
                    clickEvent.putParams(bundle);
                    clickEvent.report();
                    EventReporter showEvent = new EventReporter("home_latest_show", 949260000016L);
                    showEvent.putParams(bundle);
                    showEvent.report();
                } else {
                    EventReporter clickEvent = new EventReporter("home_trend_click", 949260000017L);
                    clickEvent.putParams(bundle);
                    clickEvent.report();
                    EventReporter showEvent = new EventReporter("home_trend_show", 949260000018L);
                    showEvent.putParams(bundle);
                    showEvent.report();
                }
            }
        });

        viewpager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments));
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        // With exactly three pages, a limit of 3 keeps every page within range, so switching tabs
        // never destroys a page's views.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Runs before the pager adds the fragment, because arguments cannot be set once a fragment has
     * saved its state.
     */
    private void setFragmentType(RecommendFragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
    }

    /**
     * ButterKnife routes all seven entries here; ll_warranty, ll_question and ll_registration have
     * no bound fields and are reached only through this method.
     */
    @OnClick({R.id.ll_site, R.id.ll_search, R.id.ll_monitor, R.id.ll_warranty, R.id.ll_question, R.id.ll_activity, R.id.ll_registration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_site:
                SiteSelectPopup siteSelectPopup = new SiteSelectPopup(getActivity());
                siteSelectPopup.showAsDropDown(llSite);
                break;

            case R.id.ll_search:
                startActivity(new Intent(getActivity(), MultipleSearchActivity.class));
                break;

            case R.id.ll_monitor: {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // A stored language value of 2 selects the alternate monitor page; any other
                // value, including an unset one, gets the default.
                if (PreferenceUtils.getInstance(getActivity()).getInt("language") == 2) {
                    intent.putExtra("web_view_url", ApiConfig.MONITOR_URL_ALT);
                } else {
                    intent.putExtra("web_view_url", ApiConfig.MONITOR_URL);
                }
                startActivity(intent);
            }
            break;

            case R.id.ll_warranty: {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The us site uses the global service list; any other site puts its code in the
                // path, so "ng" gives WEB_BASE_URL + "/ng/service/service-list.html".
                if (SiteConfig.currentSite.equals("us")) {
                    intent.putExtra("web_view_url", ApiConfig.WEB_BASE_URL + "/global/service/service-list.html");
                } else {
                    intent.putExtra("web_view_url", ApiConfig.WEB_BASE_URL + "/" + SiteConfig.currentSite + "/service/service-list.html");
                }
                startActivity(intent);
            }
            break;

            case R.id.ll_question:
                // A qaPlateId of "0" means no QA plate is known, and the tap does nothing.
                if (!SiteConfig.qaPlateId.equals("0")) {
                    Intent intent = new Intent(getActivity(), PlateDetailActivity.class);
                    intent.putExtra("id", SiteConfig.qaPlateId);
                    startActivity(intent);
                }
                break;

            case R.id.ll_activity: {
                Intent intent = new Intent(getActivity(), HomeActivityActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.ll_registration: {
                Context context = getContext();
                context.startActivity(new Intent(context, GameCenterActivity.class));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceUtils.getInstance(getActivity()).getInt("language");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is updated before the null check, so banner reporting stops even when the views
        // are not bound yet.
        this.bannerVisible = isVisibleToUser;

        // viewpager stays null until the views are bound, and this hint can arrive before that
        // (before the fragment is attached, too).
        if (isVisibleToUser && viewpager != null && UserUtils.isLogin(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", UserUtils.getUid(getActivity()));
            bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));

            // Reports the show event of whichever page is current when the tab becomes visible,
            // using the same index mapping as the tab listener.
            if (viewpager.getCurrentItem() == 0) {
                EventReporter event = new EventReporter("home_recommend_show", 949260000014L);
                event.putParams(bundle);
                event.report();
            } else if (viewpager.getCurrentItem() == 1) {
                EventReporter event = new EventReporter("home_latest_show", 949260000016L);
                event.putParams(bundle);
                event.report();
            } else {
                EventReporter event = new EventReporter("home_trend_show", 949260000018L);
                event.putParams(bundle);
                event.report();
            }
        }
    }

    /**
     * Scrolls the current page to its top, snaps the app bar fully open by setting its offset to
     * 0, then calls autoRefresh, which runs the onRefresh listener and so reloads both the banners
     * and the current page.
     */
    public void refreshCurrentPage() {
        if (viewpager != null) {
            if (viewpager.getCurrentItem() == 0) {
                recommendFragment.scrollToTop();
            } else if (viewpager.getCurrentItem() == 1) {
                latestFragment.scrollToTop();
            } else {
                trendFragment.scrollToTop();
            }

            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
            // The instanceof check lets this skip the snap, where initView's unchecked cast would
            // throw if the behaviour were of another type.
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            }

            refreshLayout.autoRefresh();
        }
    }

    public void showGuideOnce() {
        // The flag is saved before the guide is shown, so the guide appears at most once per
        // install even if it is closed early.
        if (!PreferenceUtils.getInstance(getActivity()).getBoolean("hasFunctionGuide")) {
            PreferenceUtils.getInstance(getActivity()).putBoolean("hasFunctionGuide", true);
            showFunctionGuide();
        }
    }

    /**
     * A single guide page shown in two steps: the monitor tip with a Next button, then the
     * warranty tip with OK, which dismisses the guide. Each step rewrites the same inflated view
     * in place.
     */
    private void showFunctionGuide() {
        final GuideHelper guide = new GuideHelper(getActivity());
        final View view = guide.inflate(R.layout.layout_function_guide);
        // These locals belong to the guide layout and hide the fragment's fields of the same name,
        // so changing their visibility leaves the home screen's own shortcuts alone.
        LinearLayout llMonitor = view.findViewById(R.id.ll_monitor);
        LinearLayout llWarranty = view.findViewById(R.id.ll_warranty);
        TextView tvContent1 = view.findViewById(R.id.tv_content_1);
        ImageView ivTip2 = view.findViewById(R.id.iv_tip_2);
        tvContent1.setText(Html.fromHtml(getString(R.string.home_monitor_content)));
        final TextView tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setText(R.string.next);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the tip arrow 180 to the left, swapping the highlighted entry and
                // changing the text turns the first step into the second.
                ViewAnimUtils.setMargins(getActivity(), ivTip2, 180, 0, 0, 0);
                llMonitor.setVisibility(View.INVISIBLE);
                llWarranty.setVisibility(View.VISIBLE);
                tvContent1.setText(Html.fromHtml(getString(R.string.home_warranty_content)));
                tvOk.setText("OK");
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guide.dismiss();
                    }
                });
            }
        });

        // With warrantyFirst the guide opens directly on the warranty step, set up exactly as the
        // Next handler would, so the monitor step is never shown.
        if (warrantyFirst) {
            ViewAnimUtils.setMargins(getActivity(), ivTip2, 180, 0, 0, 0);
            llMonitor.setVisibility(View.INVISIBLE);
            llWarranty.setVisibility(View.VISIBLE);
            tvContent1.setText(Html.fromHtml(getString(R.string.home_warranty_content)));
            tvOk.setText("OK");
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide.dismiss();
                }
            });
        }

        // Only one page is added, anchored to the top centre; the two steps are switched inside it
        // rather than added as separate pages.
        guide.addPage(false, new GuideHelper.TipData(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        guide.show(false);
    }

    /** The home tab shows no check-in text (its registration entry is the game centre). */
    public void refreshCheckInText() {
    }
}
