/*
 * Binds the three view fields of the private message fragment to views found by id under a root
 * view, and clears them on unbind. After unbind the target reference is null, so calling unbind
 * again throws IllegalStateException rather than silently doing nothing.
 */
package com.transsion.tecnospot.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class PrivateMessageNoticeFragment_ViewBinding implements Unbinder {

  public PrivateMessageNoticeFragment target;

  public PrivateMessageNoticeFragment_ViewBinding(PrivateMessageNoticeFragment target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a view of the wrong type fails at bind time instead of
    // leaving a null field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PrivateMessageNoticeFragment target = this.target;
    // The null target marks bindings that were already cleared.
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;
    target.contentLayout = null;
    target.refreshLayout = null;
  }
}
