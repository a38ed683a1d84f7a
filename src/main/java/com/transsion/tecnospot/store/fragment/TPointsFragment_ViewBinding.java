/*
 * Binds the fragment's header view from the root view by id and clears it on unbind. A binding can
 * be unbound only once.
 */
package com.transsion.tecnospot.store.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.store.view.TPointsHeaderView;

import butterknife.internal.Utils;

public class TPointsFragment_ViewBinding implements Unbinder {
  public TPointsFragment target;

  public TPointsFragment_ViewBinding(TPointsFragment target, View source) {
    this.target = target;

    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", TPointsHeaderView.class);
  }

  @Override
  public void unbind() {
    TPointsFragment target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_header = null;
  }
}
