/*
 * Binds four views of ActivityListActivity into its public fields with ButterKnife and clears them
 * again in unbind. The single-argument constructor searches the activity's decor view.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.transsion.tecnospot.R;

public class ActivityListActivity_ViewBinding implements Unbinder {
  public ActivityListActivity target;

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.flMyActivityFragment = Utils.findRequiredViewAsType(source, R.id.fl_my_activity_fragment, "field 'flMyActivityFragment'", FrameLayout.class);
    target.llAllActivityList = Utils.findRequiredViewAsType(source, R.id.ll_all_activity_list, "field 'llAllActivityList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.flMyActivityFragment = null;
    target.llAllActivityList = null;
  }
}
