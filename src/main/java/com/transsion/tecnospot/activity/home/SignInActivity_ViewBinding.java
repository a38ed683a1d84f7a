/*
 * Connects SignInActivity's annotated fields and click handler to the views in its inflated
 * layout, and undoes those bindings. The constructor looks up each required view by id, stores it
 * in the matching field of the target, and wraps the three clickable views in debounced listeners
 * that all forward to target.onClick. The three click views are kept in private fields so that
 * unbind can detach their listeners later. unbind clears the target reference first, so a second
 * call throws, and it then nulls every field and listener it set.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import net.quamebex.base.myview.MyScrollView;
import com.transsion.tecnospot.myview.MyRecycleView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null value is what marks the bindings as
   * already released.
   */
  private SignInActivity target;

  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View viewBack;

  private View viewSignInOut;

  private View viewRule;

  /**
   * Must run after the layout is inflated into source. Each findRequired call uses its description
   * string in the error it raises when an id is missing from the layout.
   */
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.llHomeBar = Utils.findRequiredViewAsType(source, R.id.ll_home_bar, "field 'llHomeBar'", LinearLayout.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", MyRecycleView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ll_sign_in_out is both a bound field and a click source, so it is found once, cast for the
    // field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_sign_in_out, "field 'llSignInOut' and method 'onClick'");
    target.llSignInOut = Utils.castView(view, R.id.ll_sign_in_out, "field 'llSignInOut'", LinearLayout.class);
    viewSignInOut = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, which stops a double tap from
    // posting the sign-in request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCumulative = Utils.findRequiredViewAsType(source, R.id.tv_cumulative, "field 'tvCumulative'", TextView.class);
    target.llSignInOn = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_on, "field 'llSignInOn'", LinearLayout.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view22 = Utils.findRequiredView(source, R.id.view22, "field 'view22'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view33 = Utils.findRequiredView(source, R.id.view33, "field 'view33'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view44 = Utils.findRequiredView(source, R.id.view44, "field 'view44'");
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view55 = Utils.findRequiredView(source, R.id.view55, "field 'view55'");
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.view66 = Utils.findRequiredView(source, R.id.view66, "field 'view66'");
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.view7 = Utils.findRequiredView(source, R.id.view7, "field 'view7'");
    target.view77 = Utils.findRequiredView(source, R.id.view77, "field 'view77'");
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", TextView.class);
    target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", TextView.class);
    target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", TextView.class);
    target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", TextView.class);
    target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", TextView.class);
    target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    target.view777 = Utils.findRequiredView(source, R.id.view777, "field 'view777'");
    // The back and rule views have no matching fields; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    viewRule = view;
    // All three listeners send the clicked view to the same onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Guards against a second unbind: the target is read into a local and this.target is cleared
    // before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.llHomeBar = null;
    target.rvRank = null;
    target.contentLayout = null;
    target.refreshLayout = null;
    target.llSignInOut = null;
    target.tvCumulative = null;
    target.llSignInOn = null;
    target.tvPoints = null;
    target.view1 = null;
    target.tv1 = null;
    target.view2 = null;
    target.view22 = null;
    target.tv2 = null;
    target.view3 = null;
    target.view33 = null;
    target.tv3 = null;
    target.view4 = null;
    target.view44 = null;
    target.tv4 = null;
    target.view5 = null;
    target.view55 = null;
    target.tv5 = null;
    target.view6 = null;
    target.view66 = null;
    target.tv6 = null;
    target.view7 = null;
    target.view77 = null;
    target.tv7 = null;
    target.tvDay1 = null;
    target.tvDay2 = null;
    target.tvDay3 = null;
    target.tvDay4 = null;
    target.tvDay5 = null;
    target.tvDay6 = null;
    target.tvDay7 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.view777 = null;

    // The listeners are removed from the stored views, so those views stop calling into the
    // released activity.
    viewSignInOut.setOnClickListener(null);
    viewSignInOut = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
