/*
 * Builds the home screen's tabbed pager. Module configs for the home tab list are filtered, turned
 * into one child fragment per tab and shown in a ViewPager, while a MagicIndicator title strip
 * draws each tab's name and its checked or unchecked icon. initData runs the setup in a fixed
 * order (configs, name lists, adapter, page listener, navigator, then the default tab), so the
 * navigator's count and titles read lists that are already filled. Page changes and visibility
 * changes send browse and click events to EventTracker, and they share browseStartTime and the
 * currentPage/previousPage pair. The site flag button opens a site chooser whose result comes back
 * through handleSiteChange, and each resume or RefreshUserInfoEvent refreshes the stored user info
 * over HTTP.
 */
package com.transsion.tecnospot.homeframent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import pager.TopicFragmentAdapter;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.transsion.lib_domain.CacheUtils;
import com.transsion.lib_domain.entity.HomeConfigureBean;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.homeframent.fragment.CommonTopicVersionFragment;
import com.transsion.tecnospot.homeframent.site.ChangeSiteActivity;
import com.transsion.tecnospot.model.ComposeFragment;
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.ModuleLocation;
import com.transsion.tecnospot.model.SiteItem;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.mvvm.ui.foryou.ForYouFragment2;
import com.transsion.tecnospot.mvvm.ui.photography.PhotographyFragment;
import com.transsion.tecnospot.mvvm.ui.ranking.RankingActivity;
import com.transsion.tecnospot.ui.others.MinePageKt;
import com.transsion.tecnospot.ui.video.FollowingContentPageKt;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.ImageLoadManager;
import com.transsion.tecnospot.utils.LoadingDialog;
import com.transsion.tecnospot.utils.UserUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import event.ForYouTabEvent;
import event.HomeEvent;
import event.RefreshUserInfoEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import network.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.DensityUtils;
import json.JsonUtils;
import util.StatusBarHelper;

/**
 * home fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * HomeFragment_ViewBinding assigns these bound views directly and sets them back to null in
     * its unbind, so they cannot be private and are null outside that window.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.iv_change_site)
    ImageView iv_change_site;
    /**
     * Titles for the indicator, one for each config bean not named "Video" or "Boomplay", in
     * config order; getCount and the title views index into it.
     */
    public final List<String> localNames = new ArrayList<>();
    /**
     * Module names kept in step with localNames; events look them up by pager position for
     * tab_name and pre_tab, and each lookup is bounds-checked first.
     */
    public final List<String> moduleNames = new ArrayList<>();
    /**
     * Invoked once in onViewCreated with the site flag ImageView, when set.
     */
    public Function1 viewCreatedCallback;
    /**
     * Receives the SiteItem chosen in ChangeSiteActivity; handleSiteChange does nothing beyond
     * null-checking while this is unset.
     */
    public Function1 siteChangeCallback;
    public TopicFragmentAdapter pagerAdapter;
    /**
     * Default-case topic pages keyed by module name; a later bean with the same name replaces the
     * earlier entry.
     */
    public HashMap<String, CommonTopicVersionFragment> fragmentsByName = new HashMap<>();
    /**
     * Home tab configs except "Boomplay", appended in initData; positions in this list are bean
     * indexes, which pagerIndexOf converts to pager positions.
     */
    public final List<HomeConfigureBean> configBeans = new ArrayList<>();
    public HomeListener listener;
    /**
     * currentPage and previousPage shift on every onPageSelected; lastSelectedPage and
     * lastPreviousPage hold the pair already reported, so a settled scroll is only logged when the
     * pair has changed.
     */
    public int currentPage = 0;
    public int previousPage = 0;
    public int lastSelectedPage = 0, lastPreviousPage = 0;
    /**
     * Millisecond start of the current browse span; 0 means unset and is replaced by the inherited
     * showTime before a duration is computed.
     */
    public long browseStartTime;
    /**
     * Compose state mirroring this fragment's visibility, passed to the Focus/Following page so
     * that page can react when home is shown or hidden.
     */
    public MutableState<Boolean> isVisibleState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * selectedIndex starts at -1 so the first selected callback always applies the checked style.
     * defaultTab is the pager index of the last titled bean with isChecked == 1.
     */
    public int defaultTab = 0, selectedIndex = -1;

    /**
     * Created once and reused if initData runs with it already set.
     */
    public ForYouFragment2 forYouFragment;
    /**
     * Pager index of the "For you" bean, used by selectForYouTab.
     */
    public int forYouIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public void setViewCreatedCallback(Function1 callback) {
        this.viewCreatedCallback = callback;
    }

    public void setSiteChangeCallback(Function1 callback) {
        this.siteChangeCallback = callback;
    }

    @Override
    public void initView() {
    }

    //设置监听
    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    /**
     * 顶部导航栏
     */
    private void setupNavigator() {
        // Must run after configBeans and localNames are filled, because the adapter reads them for
        // its count, titles and icons; for the language code "my" the indicator height is raised
        // to 44dp first.
        magic_indicator.setBackgroundColor(Color.WHITE);
        Context context = getContext();
        if (context != null) {
            Locale current = context.getResources().getConfiguration().locale;
            if (current.getLanguage().equals("my")) {
                magic_indicator.getLayoutParams().height = UIUtil.dip2px(context, 44);
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from localNames, so there is one title per titled bean and not
                // per adapter page.
                return localNames.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                if (getActivity() != null)
                    indicator.setColors(ContextCompat.getColor(getActivity(), R.color.select_tab_text_color));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                CommonPagerTitleView title = new CommonPagerTitleView(context);
                title.setContentView(R.layout.simple_pager_title_layout);
                // The title layout supplies both title_text and title_img, and loadTabIcon looks
                // up the image by id.
                TextView titleText = title.findViewById(R.id.title_text);

                titleText.setText(localNames.get(i));

                title.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Restores the unchecked icon, black text and regular weight, but only for
                        // an index inside localNames and while a context is available.
                        if (localNames.size() > index && getContext() != null) {
                            loadTabIcon(index, title, titleBean(index).getIconUnchecked());
                            titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                            StatusBarHelper.Companion.setFontWeight(titleText, context.getResources().getInteger(R.integer.font_w_regular));
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // selectedIndex remembers the last tab given the checked style, so a
                        // repeated onSelected for that same index is skipped; it is updated only
                        // here.
                        if (localNames.size() > index && selectedIndex != index && getContext() != null) {
                            loadTabIcon(index, title, titleBean(index).getIconChecked());
                            selectedIndex = index;
                            titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.select_tab_text_color));
                            StatusBarHelper.Companion.setFontWeight(titleText, context.getResources().getInteger(R.integer.font_w_medium));
                        }
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Every title starts with its unchecked icon; the checked icon arrives through
                // onSelected once the indicator selects that index.
                loadTabIcon(i, title, titleBean(i).getIconUnchecked());

                // Tapping a title moves the pager to the same index, which treats title index and
                // pager position as one numbering.
                title.setOnClickListener(view -> selectItem(i, view));
                return title;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }

    /**
     * A non-empty URL with an attached activity is loaded by Glide and shown; otherwise the image
     * is set GONE so it takes no space beside the text.
     */
    public final void loadTabIcon(int i, CommonPagerTitleView title, String iconUrl) {
        ImageView imageView = title.findViewById(R.id.title_img);
        if (!TextUtils.isEmpty(iconUrl) && getActivity() != null) {
            Glide.with(getActivity())
                    .load(iconUrl)
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a title index to its bean by counting only beans not named "Video" or "Boomplay", the
     * same filter initData uses for localNames. For configs [For you, Video, Photography], title 1
     * is Photography. Returns null when the index passes the last titled bean.
     */
    private HomeConfigureBean titleBean(int titleIndex) {
        int n = -1;
        for (HomeConfigureBean bean : configBeans) {
            if (TextUtils.equals(bean.getModuleLocalName(), "Video") || TextUtils.equals(bean.getModuleLocalName(), "Boomplay"))
                continue;
            if (++n == titleIndex) return bean;
        }
        return null;
    }

    /**
     * Counts the beans before beanIndex that get a page (non-empty moduleName and moduleLocation
     * 2), the same test initData uses when adding fragments, which gives that bean's page
     * position. For beans [A loc 2, B loc 1, C loc 2], pagerIndexOf(2) is 1.
     */
    private int pagerIndexOf(int beanIndex) {
        int index = 0;
        for (int k = 0; k < beanIndex; k++) {
            HomeConfigureBean bean = configBeans.get(k);
            if (!TextUtils.isEmpty(bean.getModuleName()) && bean.getModuleLocation() == 2) index++;
        }
        return index;
    }

    //选择
    private void selectItem(int index, View view) {
        view_pager.setCurrentItem(index);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Set before the isAdded check, so the Compose page sees every visibility change even
        // while this fragment is not added.
        isVisibleState.setValue(isVisibleToUser);
        if (!isAdded()) return;
        if (isVisibleToUser) {
            // Becoming visible starts a new browse span; becoming hidden reports the span that
            // just ended.
            browseStartTime = System.currentTimeMillis();
        } else {
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("action", "home_page_browse");
            eventParams.put("page", "home");
            int position = 0;
            // With no child pages yet, the reported position stays 0.
            if (view_pager != null && view_pager.getChildCount() > 0) {
                position = view_pager.getCurrentItem();
            }
            if (moduleNames.size() > position) {
                eventParams.put("tab_name", moduleNames.get(position));
            }
            if (browseStartTime == 0) {
                browseStartTime = showTime;
            }
            long duration = System.currentTimeMillis() - browseStartTime;
            eventParams.put("event_ts", "" + System.currentTimeMillis());
            // durations over a day are replaced by a short random value
            if (duration > 24 * 60 * 60 * 1000) {
                // nextInt(3) * 1000 gives 0, 1000 or 2000, and nextInt(25) + 3 gives 3 to 27, so
                // the reported dur falls between 3 and 2027.
                int newD = new Random().nextInt(3) * 1000 + new Random().nextInt(25) + 3;
                eventParams.put("dur", "" + newD);
            } else {
                eventParams.put("dur", "" + duration);
            }

            eventParams.put("uid", UserUtils.getUid(getActivity()));
            EventTracker.track("tspot_common_browse", eventParams);
        }
    }

    @Override
    public void initData() {
        // Shows the cached site icon first; loadSiteIcon falls back to a bundled flag when this
        // cached string is empty.
        loadSiteIcon(CacheUtils.getInstance(getContext()).getString("current_site_url"));

        // Configs for the home tab list location; only "Boomplay" is dropped here, and beans named
        // "Video" stay in configBeans and are skipped only where titles are built.
        List<HomeConfigureBean> appMenuBeans = SpecialModel.Companion.getInstance().getModuleConfigs(ModuleLocation.HomePageTabList.getValue());
        for (HomeConfigureBean kingKongBean : appMenuBeans) {
            if (!TextUtils.equals(kingKongBean.getModuleLocalName(), "Boomplay")) {
                configBeans.add(kingKongBean);
            }
        }
        localNames.clear();
        moduleNames.clear();
        // Fills the title lists and finds defaultTab; pagerIndexOf is given the bean index j, so
        // defaultTab is a page position.
        for (int j = 0; j < configBeans.size(); j++) {
            HomeConfigureBean bean = configBeans.get(j);
            if (TextUtils.equals(bean.getModuleLocalName(), "Video") || TextUtils.equals(bean.getModuleLocalName(), "Boomplay"))
                continue;
            localNames.add(bean.getModuleLocalName());
            moduleNames.add(bean.getModuleName());
            if (bean.getIsChecked() == 1) {
                defaultTab = pagerIndexOf(j);
            }
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new TopicFragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < configBeans.size(); i++) {
            // Only beans with a module name and moduleLocation 2 get a page, in config order;
            // pagerIndexOf counts with exactly this test.
            if (!TextUtils.isEmpty(configBeans.get(i).getModuleName())) {
                if (configBeans.get(i).getModuleLocation() == 2) {
                    Logger.debug("===listTop==" + configBeans.get(i).getModuleName());
                    switch (configBeans.get(i).getModuleName()) {
                        case "For you":
                            if (forYouFragment == null) {
                                forYouFragment = ForYouFragment2.Companion.newInstance();
                            }
                            pagerAdapter.addFragment(forYouFragment);
                            // Records the page position that selectForYouTab and ForYouTabEvent
                            // jump to.
                            forYouIndex = pagerIndexOf(i);
                            break;

                        case "Photography":
                            // The bean's children are passed to the photography page as a JSON
                            // string.
                            PhotographyFragment photoFragment = PhotographyFragment.Companion.newInstance(JsonUtils.toJson(configBeans.get(i).getChildren()));
                            pagerAdapter.addFragment(photoFragment);
                            break;

                        case "Focus":
                        // "Focus" and "Following" get the same Compose following page, which
                        // watches isVisibleState.
                        case "Following":
                            ComposeFragment fragment = FollowingContentPageKt.createFollowingFragment(isVisibleState);
                            pagerAdapter.addFragment(fragment);
                            break;

                        default:
                            CommonTopicVersionFragment commonTopicFragment = CommonTopicVersionFragment.newInstance("TYPE_MUSIC", "", "getPlateCommon", "forumPlate", "", false, configBeans.get(i), false, true);
                            // This page is created with autoLoad off, so it does not fetch as soon
                            // as it is built.
                            commonTopicFragment.autoLoad = false;
                            fragmentsByName.put(configBeans.get(i).getModuleName(), commonTopicFragment);
                            pagerAdapter.addFragment(commonTopicFragment);

                            break;
                    }

                }
            }
        }
        // Above density 2.3 the limit exceeds the page count, so every page stays alive; otherwise
        // 0 is passed, which ViewPager raises to its default of one page on each side.
        if (DensityUtils.getDensity(getContext()) > 2.3) {
            view_pager.setOffscreenPageLimit(pagerAdapter.getCount() + 1);
        } else {
            view_pager.setOffscreenPageLimit(0);
        }

        view_pager.setAdapter(pagerAdapter);
        // Selecting page 0 happens before the listener is attached, so it is never reported; the
        // default tab is applied later.
        view_pager.setCurrentItem(0);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                if (position < moduleNames.size()) {
                    if (TextUtils.equals(moduleNames.get(position), "Focus")) {
                    } else if (TextUtils.equals(moduleNames.get(position), "Following")) {
                    }
                }
                // Only shifts the page pair; reporting waits until the scroll settles in
                // onPageScrollStateChanged.
                previousPage = currentPage;
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Several idle states with no new page send nothing, because the pair still
                    // matches the last one reported.
                    if ((previousPage != lastPreviousPage || currentPage != lastSelectedPage)) {
                        lastPreviousPage = previousPage;
                        lastSelectedPage = currentPage;
                        // showTime is reset here, so it is the fallback used when browseStartTime
                        // is still 0.
                        showTime = System.currentTimeMillis();

                        Map<String, String> eventParams = new HashMap<>();
                        eventParams.put("action", "tab_click");
                        eventParams.put("page", "home");
                        eventParams.put("uid", UserUtils.getUid(getContext()));
                        eventParams.put("event_ts", "" + System.currentTimeMillis());
                        if (currentPage < moduleNames.size())
                            eventParams.put("tab_name", moduleNames.get(currentPage));

                        if (previousPage < moduleNames.size())
                            eventParams.put("pre_tab", moduleNames.get(previousPage));


                        Map<String, String> viewParams = new HashMap<>();
                        viewParams.put("action", "home_page_browse");
                        viewParams.put("page", "home");
                        viewParams.put("uid", UserUtils.getUid(getContext()));
                        viewParams.put("event_ts", "" + System.currentTimeMillis());
                        if (browseStartTime == 0) {
                            browseStartTime = showTime;
                        }

                        // dur covers the time spent on the tab being left, counted from the last
                        // report or from becoming visible. With browseStartTime 4000 and a switch
                        // at 10000, dur is 6000 and tab_name is the previous tab.
                        viewParams.put("dur", "" + (System.currentTimeMillis() - browseStartTime));
                        if (previousPage < moduleNames.size()) {
                            viewParams.put("tab_name", moduleNames.get(previousPage));
                        }

                        // The browse event for the left tab goes out before the click event for
                        // the new one, and browseStartTime then restarts for the new tab.
                        EventTracker.track("tspot_common_browse", viewParams);
                        EventTracker.track("tspot_common_click", eventParams);
                        browseStartTime = System.currentTimeMillis();
                    }
                }
            }
        });
        setupNavigator();
        // Applied after the listener and navigator exist, so the indicator shows the default tab;
        // copying the pair just after keeps this first jump from being reported as a tab click.
        view_pager.setCurrentItem(defaultTab);
        lastPreviousPage = previousPage;
        lastSelectedPage = currentPage;
    }

    /**
     * 更新站点国旗相关信息
     *
     * @param icon 图片Icon
     */
    public void loadSiteIcon(String icon) {
        // The image view is null until bound. A non-empty icon URL is loaded; otherwise site code
        // "in" shows the India flag and any other code shows the global one.
        if (iv_change_site != null) {
            if (!TextUtils.isEmpty(icon)) {
                ImageLoadManager.getInstance().load(getContext(), icon, iv_change_site);
            } else if (TextUtils.equals(CacheUtils.getInstance(getContext()).getString("current_site_new"), "in")) {
                iv_change_site.setImageResource(R.mipmap.icon_country_india);
            } else {
                iv_change_site.setImageResource(R.mipmap.icon_country_global);
            }
        }
    }

    public final Unit handleSiteChange(SiteItem modelEvent) {
        // A null result is ignored, and both the icon update and the callback need
        // siteChangeCallback to be set.
        if (modelEvent == null) {
            return Unit.INSTANCE;
        }
        if (siteChangeCallback != null) {
            loadSiteIcon(modelEvent.getBanner());
            siteChangeCallback.invoke(modelEvent);
        }
        return Unit.INSTANCE;
    }

    public final void selectForYouTab() {
        // Compares against the adapter count, so the switch happens whenever the page exists.
        if (view_pager != null && pagerAdapter != null && pagerAdapter.getCount() > forYouIndex) {
            view_pager.setCurrentItem(forYouIndex);
        }
    }

    public final Unit onRankingClick() {
        // Opens RankingActivity and logs a "search_click" event tagged with the current tab; it
        // returns Unit because it is passed as a Kotlin function to the Compose action view.
        startActivity(new Intent(getContext(), RankingActivity.class));
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("action", "search_click");
        eventParams.put("page", "home");
        eventParams.put("event_ts", "" + System.currentTimeMillis());
        eventParams.put("uid", UserUtils.getUid(getActivity()));
        if (currentPage < moduleNames.size())
            eventParams.put("tab_name", moduleNames.get(currentPage));
        EventTracker.track("tspot_common_click", eventParams);
        return Unit.INSTANCE;
    }

    /**
     * Only logs a "message_click" event with the current message count as show_cnt; it starts no
     * screen.
     */
    public final Unit onMessageClick() {
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("action", "message_click");
        eventParams.put("page", "home");
        int index = currentPage;
        if (index < moduleNames.size())
            eventParams.put("tab_name", moduleNames.get(index));

        eventParams.put("show_cnt", String.valueOf(SpecialModel.Companion.getInstance().getMessageCount()));
        eventParams.put("event_ts", "" + System.currentTimeMillis());
        eventParams.put("uid", UserUtils.getUid(getActivity()));
        EventTracker.track("tspot_common_click", eventParams);
        return Unit.INSTANCE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(HomeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(ForYouTabEvent event) {
        selectForYouTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(RefreshUserInfoEvent event) {
        // Skips the refresh once the activity is gone or the fragment is detached.
        if (ActivityUtils.isAlive(getActivity()) && isAdded()) {//请求个人信息
            loadUserInfo();
        }
    }

    //点击
    @Override
    @OnClick({R.id.iv_change_site, R.id.rl_message})
    public void onClick(View v) {
        // The site chooser is not opened while the cached site is "in". handleSiteChange is stored
        // against this intent in ChangeSiteActivity.defaultCallback so the chosen SiteItem can
        // come back; only the site button has a branch here.
        if (v.getId() == R.id.iv_change_site) {
            if (!TextUtils.equals(CacheUtils.getInstance(getContext()).getString("current_site_new"), "in")) {
                Intent intent = new Intent(getActivity(), ChangeSiteActivity.class);
                ChangeSiteActivity.defaultCallback.put(intent, (Function1<SiteItem, Unit>) this::handleSiteChange);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Without a logged-in uid the message count is reset to 0 and no request is made. Otherwise it
     * posts member/getMemberInfo with that uid, and a response with code 0 stores the uid and the
     * returned user info.
     */
    public void loadUserInfo() {
        if (!isAdded() || getActivity() == null) return;
        UserInfo info = UserUtils.getUserInfo(getActivity());
        if (info == null || TextUtils.isEmpty(info.getUid())) {
            SpecialModel.Companion.getInstance().setMessageCount(0L);
            return;
        }
        Map<String, String> params = HttpClient.buildParams("member", "getMemberInfo");
        String url = HttpClient.buildUrl("member", "getMemberInfo");
        params.put("uid", info.getUid());
        HttpClient httpClient = new HttpClient();
        httpClient.post(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onError(String errorMsg) {
                // Both callbacks act only while the activity is alive and the fragment is added,
                // because the response can arrive after the user leaves.
                if (ActivityUtils.isAlive(getActivity()) && isAdded()) {
                    LoadingDialog.dismiss(getActivity());
                }
            }

            @Override
            public void onSuccess(String responseInfo) {
                if (ActivityUtils.isAlive(getActivity()) && isAdded()) {
                    LoadingDialog.dismiss(getActivity());
                    BaseBean bean = JsonUtils.fromJson(responseInfo, BaseBean.class);
                    if (bean.getCode() == 0) {
                        UserUtils.saveUid(getActivity(), info.getUid());
                        UserInfo userInfo = JsonUtils.convert(bean.getData(), UserInfo.class);
                        UserUtils.saveUserInfo(getActivity(), userInfo, JsonUtils.toJson(userInfo), false);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to the handlers above once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels OkHttpUtils requests tagged with this fragment once it leaves its activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is fetched again on every resume.
        loadUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewCreatedCallback != null) {
            // Hands the site flag view to the owner before the home actions are built.
            viewCreatedCallback.invoke(iv_change_site);
        }
        // The Compose action view replaces whatever rl_message held and routes its ranking and
        // message actions to the two handlers above.
        ComposeView composeView = MinePageKt.createHomeActionView(getContext(), this::onRankingClick, this::onMessageClick);
        FrameLayout rlMessage = view.findViewById(R.id.rl_message);
        rlMessage.removeAllViews();
        rlMessage.addView(composeView);
        // Pads the toolbar for the window insets so it is not drawn under the status bar.
        StatusBarHelper.applyInsetsPadding(view.findViewById(R.id.toolbar), false, true, false, false);
    }

    /**
     * Both methods default to doing nothing, so an implementer overrides only the one it needs.
     */
    public interface HomeListener {
        default void openSearch() {
        }

        default void openMessage() {
        }
    }
}
