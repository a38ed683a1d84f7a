/*
 * Connects GamesFragment's four annotated view fields to views found by id under the inflated
 * layout, and clears them again. The constructor looks up each view and fails if one is missing or
 * has the wrong type. unbind may run only once and nulls the fields, which is why GamesFragment's
 * request callback checks refreshLayout for null.
 */
package com.transsion.tecnospot.games.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.games.view.GamesFilterView;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class GamesFragment_ViewBinding implements Unbinder {
  public GamesFragment target;

  public GamesFragment_ViewBinding(GamesFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.rc_game = Utils.findRequiredViewAsType(source, R.id.rc_game, "field 'rc_game'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", GamesFilterView.class);
  }

  @Override
  public void unbind() {
    GamesFragment target=this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.rc_game=null;
    target.refreshLayout=null;
    target.contentLayout=null;
    target.ll_header=null;
  }
}
