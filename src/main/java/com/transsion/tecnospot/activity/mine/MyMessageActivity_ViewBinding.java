/*
 * Links MyMessageActivity's tab layout, view pager and three marker layouts to views in an
 * inflated hierarchy, and clears those fields on unbind.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. If the id is
    // absent, it fails with an error naming the quoted field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.llPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'llPost'", LinearLayout.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    target.llPm = Utils.findRequiredViewAsType(source, R.id.ll_pm, "field 'llPm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws the exception above rather than clearing
    // the fields twice.
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.llPost = null;
    target.llRate = null;
    target.llPm = null;
  }
}
