/*
 * Finds PlateActivity's two RecyclerViews by id inside the source view and assigns them to rvLeft
 * and rvRight. unbind nulls those fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.transsion.tecnospot.activity.plate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class PlateActivity_ViewBinding implements Unbinder {
  private PlateActivity target;

  public PlateActivity_ViewBinding(PlateActivity target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
  }
}
