/*
 * Butter Knife binding for MineFragment, matching the activity fragment binding plus the
 * SmartRefreshLayout. The constructor fills four view fields from the source view and fails if any
 * id is missing or has the wrong type. unbind nulls all four, so the fragment holds no views after
 * teardown.
 */
package com.transsion.tecnospot.minefragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.minefragment.view.UserHeaderViewNew;

public class MineFragment_ViewBinding implements Unbinder {

  public MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_user_header = Utils.findRequiredViewAsType(source, R.id.ll_user_header, "field 'll_user_header'", UserHeaderViewNew.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recycler_view, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Clearing this.target before nulling the fields makes a repeated unbind throw rather than run
    // twice, and the fragment must not use these fields after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ll_user_header = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
  }
}
