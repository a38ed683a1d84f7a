package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.google.android.material.tabs.TabLayout;
import com.transsion.tecnospot.R;

/**
 * Binds the two paging views and the three marker layouts by id. unbind clears the same five
 * fields.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.tabLayout = c_2.c(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = c_2.c(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.llPost = c_2.c(source, R.id.ll_post, "field 'llPost'", LinearLayout.class);
    target.llRate = c_2.c(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    target.llPm = c_2.c(source, R.id.ll_pm, "field 'llPm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.llPost = null;
    target.llRate = null;
    target.llPm = null;
  }
}
