/*
 * Butter Knife binding for MinePrizeActivityChildFragment. The constructor finds the six card
 * views (banner, root layout, counter, title, description and type icon) in the inflated source
 * view and stores them in the fragment's public fields, which initData later fills. Each lookup
 * fails at once if its id is missing or the view is of a different class, and unbind nulls all six
 * fields.
 */
package com.transsion.tecnospot.minefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class MinePrizeActivityChildFragment_ViewBinding implements Unbinder {

  public MinePrizeActivityChildFragment target;

  @UiThread
  public MinePrizeActivityChildFragment_ViewBinding(MinePrizeActivityChildFragment target,
      View source) {
    this.target = target;

    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePrizeActivityChildFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_content = null;
    target.ll_root = null;
    target.tv_count = null;
    target.tv_title = null;
    target.tv_description = null;
    target.iv_type = null;
  }
}
