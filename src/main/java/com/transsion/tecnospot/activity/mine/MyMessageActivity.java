/*
 * Shows a three-tab message screen for comments, rates and private messages, and marks each tab
 * that the server flags. Each tab is a MessageFragment that gets its index as an int "type"
 * argument. initView fills the lists that initData creates, so that order is required, and it
 * opens the tab named by the launching intent. onResume calls refreshNoticeTips every time the
 * screen returns to the front; that method requests per-tab flags and shows or hides the llPost,
 * llRate and llPm markers from the reply.
 */
package com.transsion.tecnospot.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.fragment.MessageFragment;
import com.transsion.tecnospot.myview.MyTabLayout;
import com.transsion.tecnospot.utils.UserUtils;

import module.core.forum.config.ApiConfig;
import network.HttpClient;

import framework.base.app.adapter.HomePagerAdapter;
import json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMessageActivity extends TECNOBaseActivity {

    @BindView(R.id.tabs)
    MyTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.ll_post)
    LinearLayout llPost;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.ll_pm)
    LinearLayout llPm;

    List<String> titles;
    List<Fragment> fragments;

    /**
     * The int stored here equals the tab's position, 0 to 2, which is also the value the launching
     * intent uses to choose the starting tab.
     */
    private MessageFragment createTabFragment(int type) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void initView() {
        titles.add(getResources().getString(R.string.message_comments));
        titles.add(getResources().getString(R.string.message_rates));
        titles.add(getResources().getString(R.string.message_private_messages));

        fragments.add(createTabFragment(0));
        fragments.add(createTabFragment(1));
        fragments.add(createTabFragment(2));

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // With three tabs, a limit of 3 is more than enough to keep every tab's fragment alive
        // from any position.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.getTabLayout().setupWithViewPager(viewpager);

        // Defaults to 0, the comments tab; for example, a "type" extra of 2 opens on private
        // messages.
        int type = getIntent().getIntExtra("type",0);
        viewpager.setCurrentItem(type);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.message_title);
    }

    // Shows the marker of each tab whose flag in the response is 1
    public void refreshNoticeTips() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("op", "getNoticePageTip");
        params.put("uid", UserUtils.getUid(this));

        new HttpClient().request(ApiConfig.BASE_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                BaseBean bean = JsonUtils.parseObject(data, BaseBean.class);
                // On a nonzero retcode the markers keep whatever visibility they already had.
                if (bean.getRetcode() == 0) {
                    // Every square bracket is removed, so a one-element array such as
                    // [{"post":1,"rate":0,"pm":1}] becomes a single object whose keys getInt can
                    // read.
                    String string = bean.getData().replace("[", "").replace("]", "");
                    int postCount = JsonUtils.getInt(string,"post");
                    int rateCount = JsonUtils.getInt(string,"rate");
                    int pmCount = JsonUtils.getInt(string,"pm");
                    // INVISIBLE rather than GONE keeps each marker's space, so hiding one does not
                    // reflow its parent layout.
                    if (postCount == 1){
                        llPost.setVisibility(View.VISIBLE);
                    }else {
                        llPost.setVisibility(View.INVISIBLE);
                    }

                    if (rateCount == 1){
                        llRate.setVisibility(View.VISIBLE);
                    }else {
                        llRate.setVisibility(View.INVISIBLE);
                    }
                    if (pmCount == 1){
                        llPm.setVisibility(View.VISIBLE);
                    }else {
                        llPm.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // A failed request leaves the markers unchanged.
            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here, rather than once in initView, updates the markers each time the screen
        // comes back to the front.
        refreshNoticeTips();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorites;
    }
}
