/*
 * Looks up by id and type-checks the three views CommentMessageFragment reads, then releases them
 * on unbind.
 */
package com.transsion.tecnospot.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class CommentMessageFragment_ViewBinding implements Unbinder {
  public CommentMessageFragment target;

  public CommentMessageFragment_ViewBinding(CommentMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentMessageFragment target = this.target;
    // A second unbind throws because the first one cleared target. The fragment's view fields are
    // then nulled, which the fragment's refreshLayout null checks rely on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.contentLayout = null;
    target.refreshLayout = null;
  }
}
