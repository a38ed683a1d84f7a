/*
 * Binds the fragment's header, list, refresh layout and empty view from the root view by id, and
 * unbind clears those fields. A binding serves one fragment instance and can be unbound once.
 */
package com.transsion.tecnospot.store.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.store.view.TCoinsHeaderView;

import butterknife.internal.Utils;

public class TCoinsFragment_ViewBinding implements Unbinder {
  public TCoinsFragment target;

  public TCoinsFragment_ViewBinding(TCoinsFragment target, View source) {
    this.target = target;

    // A required lookup: a missing view or a view of another type fails here instead of leaving
    // the field null.
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", TCoinsHeaderView.class);
    target.rl_recycler = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rl_recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TCoinsFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind hits this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_header = null;
    target.rl_recycler = null;
    target.refreshLayout = null;
    target.ll_empty = null;
  }
}
