/*
 * Binds the five view fields of UserListFragment by id from a root view and clears them again. The
 * constructor assigns each field and keeps the target. unbind nulls every field and the stored
 * target, and a second call throws.
 */
package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class UserListFragment_ViewBinding implements Unbinder {
  public UserListFragment target;

  @UiThread
  public UserListFragment_ViewBinding(UserListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or, for typed
    // lookups, the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMembership = Utils.findRequiredViewAsType(source, R.id.rv_membership, "field 'rvMembership'", RecyclerView.class);
    // Uses the untyped lookup because the field is declared as a plain View.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListFragment target = this.target;
    // A second unbind throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMembership = null;
    target.viewStatusBar = null;
    target.refreshLayout = null;
    target.contentLayout = null;
  }
}
