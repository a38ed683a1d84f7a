/*
 * Binds the list, content-state layout, refresh layout and result-count label of
 * PublicationFragment from its inflated view. All four lookups are required, so a layout missing
 * any id fails at bind time rather than in later callbacks. unbind nulls every field, and any code
 * that touches them afterwards sees null.
 */
package com.transsion.tecnospot.activity.home.search.publication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class PublicationFragment_ViewBinding implements Unbinder {
  public PublicationFragment target;

  public PublicationFragment_ViewBinding(PublicationFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicationFragment target = this.target;
    // One unbind per binding: target is cleared just after this check, so a repeated call throws
    // here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.contentLayout = null;
    target.refreshLayout = null;
    target.tvResultCount = null;
  }
}
