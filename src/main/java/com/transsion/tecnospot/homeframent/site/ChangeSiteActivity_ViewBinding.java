/*
 * Binds ChangeSiteActivity's rl_recyclerview field to the view with that id in the given root, and
 * unbind sets it back to null. A second unbind call throws IllegalStateException because the first
 * call clears target.
 */
package com.transsion.tecnospot.homeframent.site;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;

import butterknife.internal.Utils;

public class ChangeSiteActivity_ViewBinding implements Unbinder {
  public ChangeSiteActivity target;

  public ChangeSiteActivity_ViewBinding(ChangeSiteActivity target, View source) {
    this.target = target;

    target.rl_recyclerview = Utils.findRequiredViewAsType(source, R.id.rl_recyclerview, "field 'rl_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_recyclerview = null;
  }
}
