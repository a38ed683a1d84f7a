/*
 * Fills the fragment's four view fields with views looked up by id in the given root view, and
 * nulls them again on unbind.
 */
package com.transsion.tecnospot.homeframent.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.homeframent.view.NewFocusHeaderView;
import com.transsion.tecnospot.myview.ContentLayout;

public class CommonTopicFocusVersionFragment_ViewBinding implements Unbinder {
  public CommonTopicFocusVersionFragment target;

  public CommonTopicFocusVersionFragment_ViewBinding(CommonTopicFocusVersionFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the view tree or the view is
    // not of the given class, naming the field in the message.
    target.common_topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_topic_recyclerview, "field 'common_topic_recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.new_header_view = Utils.findRequiredViewAsType(source, R.id.new_header_view, "field 'new_header_view'", NewFocusHeaderView.class);
  }

  @Override
  public void unbind() {
    CommonTopicFocusVersionFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so unbind runs only once.
    this.target = null;

    target.common_topic_recyclerview = null;
    target.refreshLayout = null;
    target.contentLayout = null;
    target.new_header_view = null;
  }
}
