/*
 * Binds the tab strip and pager of MyFavoritesActivity from a root view, and nulls them again on
 * unbind. Both lookups are required, so a layout missing either id fails at bind time instead of
 * later.
 */
package com.transsion.tecnospot.activity.favorites;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout;

import butterknife.internal.Utils;

public class MyFavoritesActivity_ViewBinding implements Unbinder {
  public MyFavoritesActivity target;

  public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyFavoritesActivity target = this.target;
    // Because target is cleared below, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
