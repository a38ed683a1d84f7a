/*
 * Shows a list of activities in one of two layouts, picked by the integer "type" extra in the
 * launching intent. Type 1 fills a two-tab pager with ActivityListFragment pages, and type 2 adds
 * a single ActivityListFragment into a frame container. The view fields are filled by
 * ButterKnife.bind in onCreate, and setupPages, reached through initView, reads those fields. The
 * titles and fragments lists are shared between setupPages and the anonymous pager adapter that
 * reads them.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.fragment.ActivityListFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityListActivity extends TECNOBaseActivity  {

    @BindView(R.id.tabs)
    public XTabLayout tabs;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.fl_my_activity_fragment)
    public FrameLayout flMyActivityFragment;
    @BindView(R.id.ll_all_activity_list)
    public LinearLayout llAllActivityList;
    /**
     * Parallel to fragments: the title at index i labels the page at index i, and the adapter's
     * getPageTitle reads it by the same position.
     */
    public final List<String> titles = new ArrayList<>();
    /**
     * Only filled for type 1; getCount and getItem read this list, so its size is the number of
     * pager pages.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setupPages();
    }

    // type 1 shows the tabbed list of all/participated activities, type 2 shows only "my activity"
    private void setupPages() {
      // A missing extra defaults to 1, so the tabbed view is shown. Any value other than 1 or 2
      // matches neither branch, leaves both containers as the layout declares them, and adds no
      // fragment.
      int  type = getIntent().getIntExtra("type", 1);
      if(type==1){
          llAllActivityList.setVisibility(View.VISIBLE);
          flMyActivityFragment.setVisibility(View.GONE);
          titles.add(getString(R.string.at_all_activity));
          titles.add(getString(R.string.at_already_participated));
          // The first argument to newInstance is 0 for the first tab and 1 for the second,
          // matching the indices of titles.
          fragments.add(ActivityListFragment.newInstance(0, titles.get(0)));
          fragments.add(ActivityListFragment.newInstance(1, titles.get(1)));

          // getItem returns the fragment instances already held in the list rather than creating
          // new ones per position.
          viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
              @Override
              public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                  super.destroyItem(container, position, object);
              }

              @Override
              public int getCount() {
                  return fragments.size();
              }

              @NonNull
              @Override
              public Fragment getItem(int position) {
                  return fragments.get(position);
              }

              @Nullable
              @Override
              public CharSequence getPageTitle(int position) {
                  return titles.get(position);
              }
          });
          // The tabs take their labels from getPageTitle, so titles must be filled and the adapter
          // set before this call.
          tabs.setupWithViewPager(viewPager);
      }else if(type==2){
          try {
              llAllActivityList.setVisibility(View.GONE);
              flMyActivityFragment.setVisibility(View.VISIBLE);
              // Type 2 passes 2 as the list selector, unlike the 0 and 1 used by the two tabs.
              ActivityListFragment activityListFragment = ActivityListFragment.newInstance(2, getString(R.string.my_activity));
              FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
              beginTransaction.add(R.id.fl_my_activity_fragment,activityListFragment);
              beginTransaction.commit();
          } catch (Exception e) {
              // Any exception from the transaction is only printed, leaving the frame container
              // visible but empty.
              e.printStackTrace();
          }
      }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_activity);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the back icon after a configuration change.
        setBackIcon(R.mipmap.icon_back_common);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the view fields stay null until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
