/*
 * Hosts the app's four main tabs in a pager and coordinates what happens at launch. initData
 * builds the tab fragments, routes any incoming link, and decides whether to show a cached splash
 * advert with a countdown. It also fires background requests for the start view, censor words and,
 * for logged-in users whose language preference is 1, membership status. A single handler runs the
 * delayed work: countdown ticks, tab switches requested by links, and the
 * homeFragment.showGuideOnce() call that runs once the advert is gone or skipped. selectTab keeps
 * the pager, tab colours, icons and status-bar text style in step, and reports analytics events
 * for logged-in users.
 */
package com.transsion.tecnospot.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.Advertisement;
import com.transsion.tecnospot.bean.membership.MembershipInfo;
import com.transsion.tecnospot.db.CensorWordPresenter;
import com.transsion.tecnospot.db.bean.CensorWord;
import com.transsion.tecnospot.fragment.HomeFragment;
import com.transsion.tecnospot.fragment.MineFragment;
import com.transsion.tecnospot.fragment.PlateFragment;
import com.transsion.tecnospot.fragment.UserListFragment;
import com.transsion.tecnospot.utils.PreferenceUtils;
import com.transsion.tecnospot.utils.UserUtils;

import analytics.EventReporter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import core.module.common.dialog.PublishDialog;
import network.HttpClient;

import framework.base.app.adapter.HomePagerAdapter;
import framework.base.app.utils.ActivityInitializer;
import framework.base.app.utils.FileUtils;
import json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.myview.CustomViewPager;

public class MainActivity1 extends TECNOBaseActivity {
    @BindView(R.id.main_pager)
    CustomViewPager mainPager;
    @BindView(R.id.rl_picture)
    RelativeLayout llPicture;
    @BindView(R.id.tv_main_home)
    TextView tvHome;
    @BindView(R.id.tv_main_work)
    TextView tvWork;
    @BindView(R.id.tv_main_news)
    TextView tvNews;
    @BindView(R.id.tv_main_mine)
    TextView tvMine;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;

    private HomePagerAdapter pagerAdapter;

    private List<Fragment> fragments;
    private HomeFragment homeFragment;
    private PlateFragment plateFragment;
    private UserListFragment userListFragment;
    private MineFragment mineFragment;

    private PublishDialog publishDialog;

    private int countdown = 3;  // 开屏广告倒计时

    /**
     * Path of the cached advert image. It is checked in initData and deleted by loadStartView
     * after a successful response.
     */
    private String advertPath;
    /**
     * Set in initData and used on back press to report how long the app has been open.
     */
    private long startTime;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 1 is a countdown tick, 2 and 3 are link-driven switches to tabs 1 and 2, and
            // 4 calls homeFragment.showGuideOnce().
            switch (msg.what) {
                case 1:
                    countdown--;
                    // Starting from 3, the first three ticks leave 2, 1 and 0 and reschedule. The
                    // fourth leaves -1 and ends the advert, so it stays up about four seconds
                    // after initData posts the first tick.
                    if (countdown >= 0) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // Clearing the whole queue here also drops any tab switch still pending
                        // from handleIntentRoute.
                        handler.removeCallbacksAndMessages(null);
                        llPicture.setVisibility(View.GONE);
                        handler.sendEmptyMessage(4);
                    }
                    break;
                case 2:
                    selectTab(1);
                    break;
                case 3:
                    selectTab(2);
                    break;
                case 4:
                    homeFragment.showGuideOnce();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_legacy;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        // Launches without a login are still reported, with an empty uid.
        if (!UserUtils.isLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", "");
            bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
            EventReporter event = new EventReporter("no_login", 949260000666L);
            event.putParams(bundle);
            event.report();
        }
        startTime = System.currentTimeMillis();
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        plateFragment = new PlateFragment();
        userListFragment = new UserListFragment();
        mineFragment = new MineFragment();

        // Link routing runs before the pager adapter exists; tab switches are posted with a delay,
        // so selectTab runs only after this method has returned.
        handleIntentRoute(getIntent());  // 处理跳转

        advertPath = FileUtils.getFilePath(this, "tecnoApp", "advert.png");
        // The advert shows only when the image file exists and the form_splash preference is true.
        // Otherwise showGuideOnce is scheduled after 500 ms with no advert.
        if (FileUtils.isFileExists(advertPath) && PreferenceUtils.getInstance(this).getBoolean("form_splash")) { // 显示开屏广告页
            llPicture.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(1, 1000);
            ivPicture.setImageBitmap(FileUtils.getBitmap(advertPath));
        } else {
            handler.sendEmptyMessageDelayed(4, 500);
        }

        // This order fixes the tab indices used by selectTab: 0 home, 1 plate, 2 user list, 3
        // mine.
        fragments.add(homeFragment);
        fragments.add(plateFragment);
        fragments.add(userListFragment);
        fragments.add(mineFragment);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);

        // loadStartView reads advertPath, so it must run after the path is assigned above.
        loadStartView();
        loadCensorWords();
        ActivityInitializer.setStatusBarDarkText(this, true);

        if (UserUtils.isLogin(this) && PreferenceUtils.getInstance(this).getInt("language") == 1) {
            loadMembership();
        }
    }

    @Override
    protected void initStatusBar() {
        ActivityInitializer.init(this);
    }

    @Override
    protected void initView() {
        mainPager.setScanScroll(false);
        mainPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps every other tab within the retained range, so switching among the
        // four tabs destroys none of their pages.
        mainPager.setOffscreenPageLimit(4);

        selectTab(0);
    }

    @OnClick({R.id.tv_main_home, R.id.tv_main_work, R.id.tv_main_news, R.id.ll_release, R.id.rl_main_mine, R.id.iv_picture,
            R.id.tv_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_main_home:
                // Tapping Home while already on it refreshes the current page instead of
                // reselecting the tab.
                if (mainPager.getCurrentItem() == 0) {
                    homeFragment.refreshCurrentPage();
                } else {
                    selectTab(0);
                }
                break;
            case R.id.tv_main_work:
                selectTab(1);
                break;
            case R.id.tv_main_news:
                selectTab(2);
                break;
            case R.id.rl_main_mine:
                selectTab(3);
                break;
            case R.id.ll_release:
                // The dialog is created on first use and reused afterwards.
                if (publishDialog == null)
                    publishDialog = new PublishDialog(this);
                publishDialog.show();
                if (UserUtils.isLogin(this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", UserUtils.getUid(this));
                    bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                    EventReporter event = new EventReporter("add_post_click", 949260000055L);
                    event.putParams(bundle);
                    event.report();
                }
                break;
            case R.id.iv_picture:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("web_view_url",
                        "https://www.baidu.com"));
                break;
            case R.id.tv_skip:
                // Skip ends the advert the same way the countdown does, including dropping any
                // queued tab switch.
                handler.removeCallbacksAndMessages(null);
                llPicture.setVisibility(View.GONE);
                handler.sendEmptyMessage(4);
                break;
        }
    }

    /*
     * 选择主页选项卡
     */
    private void selectTab(int index) {
        // Events go out only for logged-in users; the pager switch and styling below run
        // regardless.
        if (UserUtils.isLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", UserUtils.getUid(this));
            bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
            switch (index) {
                case 0:
                    EventReporter eventHomeClick = new EventReporter("tab_home_click", 949260000008L);
                    eventHomeClick.putParams(bundle);
                    eventHomeClick.report();
                    EventReporter eventHomeShow = new EventReporter("home_show", 949260000012L);
                    eventHomeShow.putParams(bundle);
                    eventHomeShow.report();
                    break;
                case 1:
                    EventReporter eventForumsClick = new EventReporter("tab_forums_click", 949260000009L);
                    eventForumsClick.putParams(bundle);
                    eventForumsClick.report();
                    EventReporter eventForumsShow = new EventReporter("forums_show", 949260000019L);
                    eventForumsShow.putParams(bundle);
                    eventForumsShow.report();
                    break;
                case 2:
                    EventReporter eventRecommendClick = new EventReporter("tab_recommend_click", 949260000010L);
                    eventRecommendClick.putParams(bundle);
                    eventRecommendClick.report();
                    EventReporter eventRecommendShow = new EventReporter("recommend_show", 949260000039L);
                    eventRecommendShow.putParams(bundle);
                    eventRecommendShow.report();
                    break;
                case 3:
                    EventReporter eventMineClick = new EventReporter("mine_click", 949260000011L);
                    eventMineClick.putParams(bundle);
                    eventMineClick.report();
                    EventReporter eventMineShow = new EventReporter("mine_show", 949260000041L);
                    eventMineShow.putParams(bundle);
                    eventMineShow.report();
                    break;
            }
        }
        // Passing false switches pages without the slide animation.
        mainPager.setCurrentItem(index, false);
        // Every tab is first reset to grey text and its plain icon, so only the selected one ends
        // up highlighted.
        tvHome.setTextColor(getResources().getColor(R.color.text_gray_color));
        tvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_home), null, null);
        tvWork.setTextColor(getResources().getColor(R.color.text_gray_color));
        tvWork.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_forums), null, null);
        tvNews.setTextColor(getResources().getColor(R.color.text_gray_color));
        tvNews.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_message), null, null);
        tvMine.setTextColor(getResources().getColor(R.color.text_gray_color));
        tvMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_mine), null, null);
        // Status-bar text is light on tabs 0 and 3 and dark on tabs 1 and 2. An index outside 0..3
        // leaves all tabs grey and changes nothing here.
        switch (index) {
            case 0:
                ActivityInitializer.setStatusBarDarkText(this, false);
                tvHome.setTextColor(getResources().getColor(R.color.tab_text_on_color));
                tvHome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable
                        (R.mipmap.ic_home_on), null, null);
                break;
            case 1:
                ActivityInitializer.setStatusBarDarkText(this, true);
                tvWork.setTextColor(getResources().getColor(R.color.tab_text_on_color));
                tvWork.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable
                        (R.mipmap.ic_forums_on), null, null);
                break;
            case 2:
                ActivityInitializer.setStatusBarDarkText(this, true);
                tvNews.setTextColor(getResources().getColor(R.color.tab_text_on_color));
                tvNews.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable
                        (R.mipmap.ic_message_on), null, null);
                break;
            case 3:
                ActivityInitializer.setStatusBarDarkText(this, false);
                tvMine.setTextColor(getResources().getColor(R.color.tab_text_on_color));
                tvMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable
                        (R.mipmap.ic_mine_on), null, null);
                break;
        }
    }

    /*
     * 请求开屏广告
     */
    private void loadStartView() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "system");
        params.put("op", "getStartView");
        params.put("type", "img");
        new HttpClient().post(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JsonUtils.fromJson(result,
                        BaseBean.class);
                // A retcode of 0 counts as success, and the cached advert image is then deleted.
                // The next launch skips the advert unless a file exists at that path again.
                if (baseBean.getRetcode() == 0) {
                    FileUtils.deleteFile(advertPath);
                    JsonUtils.parseList(baseBean.getData(),
                            Advertisement.class).size();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /*
     * 加载敏感词库
     */
    private void loadCensorWords() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "censorWord");

        new HttpClient().post(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JsonUtils.fromJson(result,
                        BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<CensorWord> censorWords = JsonUtils.parseArray(baseBean.getData(),
                            CensorWord.class);
                    // Parsed words are handed to CensorWordPresenter for storage; a failed or
                    // non-zero response leaves what is stored untouched.
                    CensorWordPresenter.getInstance().insertList(censorWords);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /*
     * 启动应用时的路由跳转
     */
    private void handleIntentRoute(Intent intent) {
        // Only the type query parameter picks the route. For example, type=2 posts message 2 and
        // ends on tab 1, and type=3 ends on tab 2. type=1 opens the url parameter in the web view
        // if it is non-empty. A missing or other type does nothing.
        Uri uri = intent.getData();
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            if (type == null) return;
            if (type.equals("1")) {  // 打开网页
                String url = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent1 = new Intent(this, WebViewActivity.class);
                    intent1.putExtra("web_view_url", url);
                    startActivity(intent1);
                }
            } else if (type.equals("2")) {  // 论坛
                handler.sendEmptyMessageDelayed(2, 500);
            } else if (type.equals("3")) {
                handler.sendEmptyMessageDelayed(3, 500);
            }
        }
    }

    /*
     * 每日签到
     */
    private void loadMembership() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "getMemberShip");
        params.put("uid", UserUtils.getUid(this));
        new HttpClient().get(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    MembershipInfo membershipInfo = JsonUtils.parseObject(baseBean.getData(),
                            MembershipInfo.class);
                    // An ischeck of 1 means the user has checked in, and any other value shows the
                    // check-in prompt. The text lives in shared SiteConfig, so both fragments are
                    // told to re-read it.
                    if (1 == membershipInfo.getIscheck()) {
                        SiteConfig.checkInText = "Checked in";
                    } else {
                        SiteConfig.checkInText = "Check in";
                    }
                    homeFragment.refreshCheckInText();
                    mineFragment.refreshRegistrationText();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back sends the task to the background instead of finishing this activity, and
            // returning true consumes the key.
            moveTaskToBack(true);
            if (UserUtils.isLogin(this)) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", UserUtils.getUid(this));
                bundle.putString("site", SiteConfig.siteNames.get(SiteConfig.currentSite));
                // Duration is the milliseconds since initData, sent as a string: startTime 1000
                // and a current time of 61000 report "60000".
                bundle.putString("duration", System.currentTimeMillis() - startTime + "");
                EventReporter event1 = new EventReporter("app_exit", 949260000006L);
                event1.putParams(bundle);
                event1.report();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown, routing or guide messages are dropped so none runs against a
        // destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before posting, so one refresh request triggers showGuideOnce once.
        if (SiteConfig.needRefresh) {
            SiteConfig.needRefresh = false;
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links delivered to an already-running instance are routed the same way as at launch.
        handleIntentRoute(intent);
    }

}
