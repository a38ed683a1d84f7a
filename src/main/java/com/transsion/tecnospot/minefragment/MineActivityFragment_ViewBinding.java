/*
 * Butter Knife binding for MineActivityFragment: the constructor finds the user header and the two
 * recycler views in the inflated source view and writes them into the fragment's fields, and
 * unbind clears them again. Each required lookup fails at bind time if the layout lacks that id or
 * the view found has another type.
 */
package com.transsion.tecnospot.minefragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.minefragment.view.UserHeaderViewNew;

public class MineActivityFragment_ViewBinding implements Unbinder {

  public MineActivityFragment target;

  @UiThread
  public MineActivityFragment_ViewBinding(MineActivityFragment target, View source) {
    this.target = target;

    target.ll_user_header = Utils.findRequiredViewAsType(source, R.id.ll_user_header, "field 'll_user_header'", UserHeaderViewNew.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recycler_view, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recycler_view, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivityFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_user_header = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
  }
}
