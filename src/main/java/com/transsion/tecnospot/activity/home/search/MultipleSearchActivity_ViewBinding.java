/*
 * Wires the tab strip, pager and back button of MultipleSearchActivity from a root view, and nulls
 * them on unbind. Each lookup is optional, so a field stays null when the layout lacks that id,
 * and the activity must handle null for all three.
 */
package com.transsion.tecnospot.activity.home.search;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout;

import butterknife.internal.Utils;

public final class MultipleSearchActivity_ViewBinding implements Unbinder {
  public MultipleSearchActivity target;

  public MultipleSearchActivity_ViewBinding(MultipleSearchActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.backBtn = Utils.findOptionalViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultipleSearchActivity target = this.target;
    // Clearing target right after this check makes any repeated unbind throw instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.backBtn = null;
  }
}
