/*
 * Connects a CommonTopicVersionFragment to its views. The constructor looks up the list, refresh
 * layout, content layout and top bar by id in the given root view and stores each in the matching
 * fragment field. unbind sets those fields back to null. unbind works once per binding: it clears
 * target on the first call, so a second call throws IllegalStateException.
 */
package com.transsion.tecnospot.homeframent.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class CommonTopicVersionFragment_ViewBinding implements Unbinder {
  public CommonTopicVersionFragment target;

  /**
   * Each lookup passes the field name in its description, so a missing or mistyped view can be
   * traced to the field that needed it.
   */
  public CommonTopicVersionFragment_ViewBinding(CommonTopicVersionFragment target, View source) {
    this.target = target;

    target.common_topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_topic_recyclerview, "field 'common_topic_recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonTopicVersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_topic_recyclerview = null;
    target.refreshLayout = null;
    target.contentLayout = null;
    target.rl_top = null;
  }
}
