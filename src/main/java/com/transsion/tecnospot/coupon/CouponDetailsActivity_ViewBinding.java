/*
 * Connects CouponDetailsActivity to its layout. The constructor looks up each view by id under the
 * given root and stores it in the matching activity field, and unbind clears those fields again.
 * Each lookup is required and typed, so a missing id or a view of another class fails at bind
 * time, with the field named in the message.
 */
package com.transsion.tecnospot.coupon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;

import butterknife.internal.Utils;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
  public CouponDetailsActivity target;

  public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target, View source) {
    this.target = target;

    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_actions = Utils.findRequiredViewAsType(source, R.id.tv_actions, "field 'tv_actions'", TextView.class);
    target.tv_convertible_notes = Utils.findRequiredViewAsType(source, R.id.tv_convertible_notes, "field 'tv_convertible_notes'", TextView.class);
    target.tv_coupon_instructions = Utils.findRequiredViewAsType(source, R.id.tv_coupon_instructions, "field 'tv_coupon_instructions'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_coupon_name = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tv_coupon_name'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponDetailsActivity target = this.target;
    // unbind can run only once per binding. A second call finds target already null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the activity's views be released after unbinding.
    target.tv_code = null;
    target.tv_date = null;
    target.tv_actions = null;
    target.tv_convertible_notes = null;
    target.tv_coupon_instructions = null;
    target.tv_support = null;
    target.tv_coupon_name = null;
    target.rl_coupon = null;
  }
}
