/*
 * Binds the guide screen's pager and button to its fields and forwards button clicks to
 * GuideActivity.onClick through a debouncing listener, which drops rapid repeat clicks. unbind
 * reverses the binding and may be called only once.
 */
package com.transsion.tecnospot.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View clickedView;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    // findRequiredView throws if the id is absent from the layout, so both views must exist.
    View view = Utils.findRequiredView(source, R.id.tv_guide_btn, "field 'tvGuideBtn' and method 'onClick'");
    target.tvGuideBtn = Utils.castView(view, R.id.tv_guide_btn, "field 'tvGuideBtn'", TextView.class);
    clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.tvGuideBtn = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
