package com.transsion.tecnospot.activity.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.fragment.FavoritesFragment;

import framework.base.app.adapter.HomePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Favorites screen with two tabs, topics and forums. Each tab is a FavoritesFragment that gets its
 * kind from the "type" argument.
 */
public class MyFavoritesActivity extends TECNOBaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;

    List<String> titles;
    List<Fragment> fragments;

    /**
     * The kind goes into the arguments Bundle so the fragment gets it back when the system
     * recreates it.
     */
    private FavoritesFragment createTabFragment(String type) {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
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
        // titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        titles.add(getResources().getString(R.string.topic_title));
        titles.add(getResources().getString(R.string.tab_forums));

        fragments.add(createTabFragment("tid"));
        fragments.add(createTabFragment("fid"));

        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both fragments alive while switching tabs.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.mine_favorites);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favorites;
    }
}
