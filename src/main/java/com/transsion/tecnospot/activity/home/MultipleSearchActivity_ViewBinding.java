/*
 * Connects MultipleSearchActivity to its layout. The constructor finds each view by id in source
 * and assigns it to the matching activity field, and the cancel and clear views also get a
 * listener that forwards to onViewClicked. unbind nulls the fields and detaches both listeners,
 * and fails if called a second time.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout;

import net.quamebex.base.mylayout.FlowLayout;
import net.quamebex.base.myview.EditTextWithDel;
import net.quamebex.base.myview.WrapContentListView;

public class MultipleSearchActivity_ViewBinding implements Unbinder {
  private MultipleSearchActivity target;

  private View tvCancelView;

  private View llClearView;

  /**
   * Every lookup is required, so a missing id or a view of another type throws. The quoted
   * description in the error names the field or method that needed the view.
   */
  public MultipleSearchActivity_ViewBinding(MultipleSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops extra clicks that arrive before the previous one is handled,
    // so a double tap on cancel does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lvHistory, "field 'lvHistory'", WrapContentListView.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.flView, "field 'flView'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.llClear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.llClear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    // The clear view gets the same forwarding listener, so both clickable views reach the single
    // onViewClicked switch in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.llSearchHistory, "field 'llSearchHistory'", LinearLayout.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", ScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MultipleSearchActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException rather
    // than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyWord = null;
    target.tvCancel = null;
    target.lvHistory = null;
    target.flView = null;
    target.llClear = null;
    target.llSearchHistory = null;
    target.svSearch = null;
    target.tabLayout = null;
    target.viewpager = null;

    // The listeners are removed through the saved view references, since the activity's fields
    // were nulled just above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
  }
}
