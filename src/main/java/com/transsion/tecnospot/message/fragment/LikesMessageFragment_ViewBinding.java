/*
 * Binds the fragment's three view fields to views looked up by id inside a given root view, and
 * clears them again on unbind. The constructor sets rvList, contentLayout and refreshLayout.
 * unbind sets them back to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.transsion.tecnospot.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class LikesMessageFragment_ViewBinding implements Unbinder {

  public LikesMessageFragment target;

  public LikesMessageFragment_ViewBinding(LikesMessageFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here at bind
    // time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikesMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.contentLayout = null;
    target.refreshLayout = null;
  }
}
