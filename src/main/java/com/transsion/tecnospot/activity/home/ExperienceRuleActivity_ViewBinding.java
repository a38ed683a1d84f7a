/*
 * Binds the tab strip and view pager of ExperienceRuleActivity from its inflated layout, and
 * clears them again on unbind. Both IDs are required, so a layout missing either view fails when
 * the binding is made.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout;

public class ExperienceRuleActivity_ViewBinding implements Unbinder {
  private ExperienceRuleActivity target;

  public ExperienceRuleActivity_ViewBinding(ExperienceRuleActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExperienceRuleActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
