/*
 * Links the fragment's four view fields to views inside the given root view. The constructor looks
 * each one up by id and requires it to exist with the stated type. unbind nulls those fields and
 * drops the fragment reference.
 */
package com.transsion.tecnospot.topicsearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class TopicNewFragment_ViewBinding implements Unbinder {
  public TopicNewFragment target;

  public TopicNewFragment_ViewBinding(TopicNewFragment target, View source) {
    this.target = target;

    target.rv_recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rv_recycler'", RecyclerView.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicNewFragment target = this.target;
    // The target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recycler = null;
    target.tvResultCount = null;
    target.contentLayout = null;
    target.refreshLayout = null;
  }
}
