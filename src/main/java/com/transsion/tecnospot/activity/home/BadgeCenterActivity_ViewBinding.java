/*
 * Binds BadgeCenterActivity's RecyclerView and ContentLayout fields to the views with the matching
 * ids under source. unbind nulls both fields and target, so it may be called only once.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class BadgeCenterActivity_ViewBinding implements Unbinder {
  private BadgeCenterActivity target;

  public BadgeCenterActivity_ViewBinding(BadgeCenterActivity target, View source) {
    this.target = target;

    target.rvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
  }

  @Override
  public void unbind() {
    BadgeCenterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBadge = null;
    target.contentLayout = null;
  }
}
