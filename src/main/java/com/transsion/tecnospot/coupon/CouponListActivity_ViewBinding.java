package com.transsion.tecnospot.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.coupon.view.CouponFilterView;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;
import binding.ClickListener;

/**
 * Binds CouponListActivity's views and routes taps on the invalid-coupon entry to target.onClick.
 */
public class CouponListActivity_ViewBinding implements Unbinder {
  public CouponListActivity target;

  /**
   * Kept as a field so unbind() can detach the click listener.
   */
  public View invalidCouponView;

  /**
   * target is final because the click listener below captures it.
   */
  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.ll_coupon_filter_view = Utils.findRequiredViewAsType(source, R.id.ll_coupon_filter_view, "field 'll_coupon_filter_view'", CouponFilterView.class);
    // This view only gets a listener and is not assigned to any activity field.
    invalidCouponView = Utils.findRequiredView(source, R.id.tv_invalid_coupon, "method 'onClick'");
    invalidCouponView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the tapped view itself, so onClick can switch on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // Unbinding is one-shot, and a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_coupon = null;
    target.refreshLayout = null;
    target.contentLayout = null;
    target.ll_coupon_filter_view = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    invalidCouponView.setOnClickListener(null);
    invalidCouponView = null;
  }
}
