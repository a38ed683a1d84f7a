/*
 * Shows a user's profile header above two tabbed lists of that user's threads. initData reads the
 * "uid" extra, works out whether it is the signed-in user, and registers on EventBus. initView
 * builds both CommonTopicVersionFragment pages, the tab titles and the indicator, then calls
 * loadUserInfo. The header is reloaded on a pull-to-refresh in either tab, on any
 * RefreshUserInfoEvent, and on a new intent, which also rebuilds the pages for the new uid.
 * onDestroy unregisters from EventBus.
 */
package com.transsion.tecnospot.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.transsion.tecnospot.homeframent.fragment.CommonTopicVersionFragment;
import com.transsion.tecnospot.minefragment.view.UserHeaderViewNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.MainPagerAdapter;
import com.transsion.tecnospot.utils.UserUtils;
import event.RefreshUserInfoEvent;
import network.HttpClient;
import logging.LogUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.base.core.listener.refresh.RefreshListener;
import json.JsonUtils;

public class UserCenterActivity extends TECNOBaseActivity {
    /**
     * TextUtils.equals also returns true when both the extra and the stored id are null.
     */
    public boolean isMyself;
    public String userId;
    @BindView(R.id.ll_user_header)
    public UserHeaderViewNew ll_user_header;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.ll_body)
    public LinearLayout ll_body;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.ll_back_new)
    public LinearLayout ll_back_new;

    /**
     * Titles are indexed by page position, so their order must match the order in which the
     * fragments are added.
     */
    public final List<String> titles = new ArrayList<>();
    public UserInfo userInfo;
    public MainPagerAdapter pagerAdapter;

    public CommonTopicVersionFragment threadFragment, videoFragment;

    @Override
    public void initData() {
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        userId = getIntent().getStringExtra("uid");
        isMyself = TextUtils.equals(userId, UserUtils.getUserId(this));


    }

    @Override
    public void initView() {
        ll_user_header.bindUser(null, false);
        ll_back_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onNewIntent calls initView again, so a fresh adapter and fresh fragments replace the old
        // ones.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // The two pages differ only in the eighth argument, 1 here and -1 for videoFragment.
        threadFragment = CommonTopicVersionFragment.newInstance("TYPE_OTHERS", "", "getMyThread", "forumPlate", "", false, true, 1, userId, true);
        // A refresh in either list also reloads the header.
        threadFragment.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });
        videoFragment = CommonTopicVersionFragment.newInstance("TYPE_OTHERS", "", "getMyThread", "forumPlate", "", false, true, -1, userId, true);
        videoFragment.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo();
            }
        });
        // Cleared because initView can run again from onNewIntent. Without this, the titles would
        // grow to four while the new adapter holds only two pages.
        titles.clear();
        titles.add(getString(R.string.topic_title));
        titles.add(getString(R.string.tab_video));
        pagerAdapter.addFragment(threadFragment);
        pagerAdapter.addFragment(videoFragment);
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter, since ViewPagerHelper.bind ties the indicator to this pager.
        setupTabs();
        setStatusBarLightMode(this);
        loadUserInfo();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadUserInfo() {
        showLoading(this);
        // The endpoint is getMemberInfo for the signed-in user's own uid and getUserInfo for
        // anyone else, while uid is sent either way.
        HashMap<String, String> param = HttpClient.createParams("member", isMyself ? "getMemberInfo" : "getUserInfo");
        String url = HttpClient.getUrl("member", isMyself ? "getMemberInfo" : "getUserInfo");
        param.put("uid", userId);
        HttpClient apiRequest = new HttpClient();
        apiRequest.post(url, param, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.json(json);
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                // The spinner is dismissed before the code is checked, so it goes away on every
                // reply.
                dismissLoading();

                // Code 0 shows the body and the header. Code 10003 swaps in the empty view. Any
                // other code leaves both views as they were.
                if (baseBean.getCode() == 0) {
                    ll_body.setVisibility(View.VISIBLE);
                    rl_empty.setVisibility(View.GONE);
                    userInfo = JSON.parseObject(baseBean.getData(), UserInfo.class);
                    ll_user_header.bindUser(userInfo, false);

                } else if (baseBean.getCode() == 10003) {
                    ll_body.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(String e) {
                dismissLoading();
            }
        });
    }

    private void setupTabs() {
        magic_indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The selected tab is scrolled to a quarter of the navigator's width.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the 16dp width set below, not at the width of the
                // title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                float margin = UIUtil.dip2px(context, 2);
                indicator.setYOffset(margin);
                indicator.setColors(ContextCompat.getColor(UserCenterActivity.this, R.color.select_tab_text_color));
                float lineWidth = UIUtil.dip2px(context, 16);
                float lineHeight = UIUtil.dip2px(context, 2);
                indicator.setLineWidth(lineWidth);
                indicator.setLineHeight(lineHeight);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                int normalColor = ContextCompat.getColor(context, R.color.unselect_tab_text_color);
                simplePagerTitleView.setNormalColor(normalColor);
                int selectColor = ContextCompat.getColor(context, R.color.select_tab_text_color);
                simplePagerTitleView.setSelectedColor(selectColor);
                simplePagerTitleView.setTextSize(14);
                // i is final so each tab's listener keeps its own index.
                simplePagerTitleView.setOnClickListener(view -> view_pager.setCurrentItem(i));
                return simplePagerTitleView;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    /**
     * Left empty, and initView calls setStatusBarLightMode instead.
     */
    @Override
    public void initStatusBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Any RefreshUserInfoEvent reloads the header on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(RefreshUserInfoEvent n) {
        loadUserInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // isMyself is recomputed before initView so that loadUserInfo picks the right endpoint for
        // the new uid.
        userId = intent.getStringExtra("uid");

        isMyself = TextUtils.equals(userId, UserUtils.getUserId(UserCenterActivity.this));


        initView();
        // initView has just built both fragments with the new userId, and reload is then called on
        // those new instances with the same arguments.
        if (threadFragment != null) {
            threadFragment.reload(userId, "forumPlate", "getMyThread", false, true, 1);
        }
        if (videoFragment != null) {
            videoFragment.reload(userId, "forumPlate", "getMyThread", false, true, -1);
        }

    }

    /**
     * Returns result code 100 with an "isFollow" boolean extra, then closes.
     */
    public void finishWithFollow(boolean isFollow) {
        Intent intent = new Intent();
        intent.putExtra("isFollow", isFollow);
        setResult(100, intent);
        finish();
    }
}
