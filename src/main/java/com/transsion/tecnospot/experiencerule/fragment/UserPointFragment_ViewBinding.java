/*
 * Binds UserPointFragment's four view fields by id from the source view, failing if any is missing
 * or of another type, and unbind clears them and the target. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.transsion.tecnospot.experiencerule.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class UserPointFragment_ViewBinding implements Unbinder {
  public UserPointFragment target;

  public UserPointFragment_ViewBinding(UserPointFragment target, View source) {
    this.target = target;

    // The ids match fragment_user_level, which this fragment shares with UserLevelFragment.
    target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvRule'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override public void unbind() {
    UserPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRule = null;
    target.contentLayout = null;
    target.refreshLayout = null;
    target.llTitle = null;
  }
}
