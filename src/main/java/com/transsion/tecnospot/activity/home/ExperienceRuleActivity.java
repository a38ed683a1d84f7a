/*
 * Shows the experience rules on two tabs, each a RuleFragment whose content is chosen by a "type"
 * argument: "experience" for how to earn experience and "userlevel" for user levels. initData
 * creates the lists, initView fills them and links the tab bar to the pager, and the "position"
 * extra picks the tab shown first.
 */
package com.transsion.tecnospot.activity.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.fragment.RuleFragment;
import com.transsion.tecnospot.myview.MyTabLayout;

import framework.base.app.adapter.HomePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExperienceRuleActivity extends TECNOBaseActivity {

    @BindView(R.id.tabs)
    MyTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    List<String> titles ;
    List<Fragment> fragments;
    @Override
    protected int getLayoutId() {
        // This layout must contain tabs and view_pager.
        return R.layout.activity_my_favorites;
    }

    @Override
    protected void initData() {
        //初始化所有数据
        titles=new ArrayList<>();
        new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void initView() {
        // Titles and fragments are added in the same order, so index 0 pairs the how-to-get title
        // with "experience".
        titles.add(getResources().getString(R.string.membership_exp_how_to_get));
        titles.add(getResources().getString(R.string.membership_exp_user_level));
        fragments.add(newRuleFragment("experience"));
        fragments.add(newRuleFragment("userlevel"));

        viewpager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(),fragments,titles));
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // them.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.getTabLayout().setupWithViewPager(viewpager);
        // Defaults to 0, the first tab; 1 opens the user-level tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("position",0));
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.membership_exp_rule);
    }

    /**
     * Passes the kind in the arguments Bundle, which the fragment keeps if it is recreated.
     */
    private RuleFragment newRuleFragment(String str){
        RuleFragment ruleFragment = new RuleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",str);
        ruleFragment.setArguments(bundle);
        return ruleFragment;
    }
}
