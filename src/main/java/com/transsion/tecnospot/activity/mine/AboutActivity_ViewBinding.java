/*
 * Routes clicks on the protocol and policy items to the about screen's onClick and removes those
 * listeners in unbind. No view fields are assigned to the activity.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvProtocolView;

  private View tvPolicyView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
