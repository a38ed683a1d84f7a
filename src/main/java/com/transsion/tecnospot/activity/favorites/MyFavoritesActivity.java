/*
 * Shows the user's favorites as two swipeable pages, posts first and topics second, with a custom
 * tab strip kept in step with a ViewPager. initData builds two index-aligned lists of tab titles
 * and fragments, adds one tab per title, and gives the fragments to the pager adapter. Tapping a
 * tab moves the pager, and swiping the pager updates the selection in the strip's wrapped
 * TabLayout. initData relies on the @BindView fields already holding views. Status bar setup and
 * top inset padding are handled separately in initStatusBar and onCreate.
 */
package com.transsion.tecnospot.activity.favorites;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.homeframent.fragment.CommonTopicVersionFragment;
import com.transsion.tecnospot.myview.MyTabLayout;
import com.transsion.tecnospot.topicsearch.TopicNewFragment;

import listener.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

import util.StatusBarHelper;

import zo.SearchPagerAdapter;

public class MyFavoritesActivity extends TECNOBaseActivity {

    @BindView(R.id.tabs)
    MyTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;

    /**
     * Raw lists that must stay index-aligned: title i labels fragment i, so both need entries
     * added in the same order.
     */
    public List tabTitles;
    public List fragments;

    @Override
    public String getTitleResId() {
        return getResources().getString(R.string.mine_favorites);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tabTitles = new ArrayList();
        fragments = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.search_post));
        tabTitles.add(getResources().getString(R.string.topic_fragment_title));

        // Index 0, paired with the search_post title.
        CommonTopicVersionFragment commonTopicVersionFragment = CommonTopicVersionFragment.newInstance("TYPE_OTHERS", "", "getMyFavorite", "forumPlate", "", false, true);
        fragments.add(commonTopicVersionFragment);
        // Index 1, paired with the topic title; this fragment gets isFavorite set to true in its
        // arguments bundle.
        Fragment mTopicNewFragment = new TopicNewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFavorite", true);
        mTopicNewFragment.setArguments(bundle);
        fragments.add(mTopicNewFragment);

        // Adding tabs in title order makes tab position equal to fragment index. The cast is
        // needed because tabTitles is a raw List.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab((String) tabTitles.get(i));
        }
        tabLayout.setOnTabChangeListener(new OnTabChangeListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps straight to the pager page because of the index alignment set
                // up above.
                viewpager.setCurrentItem((tab.getPosition()));
            }
        });
        viewpager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(), fragments));
        // Reflects swipes back onto the wrapped TabLayout, so its indicator and selection follow
        // the pager.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either of them.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewpager);

    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.Companion.setupStatusBar(this, getWindow().getDecorView().getRootView(), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_favorites;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the back icon again after every configuration change.
        setBackIcon(R.mipmap.icon_back_common);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having set the content view that contains rl_top; otherwise the
        // lookup finds no view to pad.
        StatusBarHelper.applyInsetsPadding(findViewById(R.id.rl_top), false, true, false, false);
    }
}
