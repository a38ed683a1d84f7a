/*
 * Wires the register-success layout to its activity: the id text view goes into tvId, and taps on
 * the login view reach onClick through a debouncing listener. unbind reverses both and may be
 * called only once.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {

  private RegisterSuccessActivity target;

  private View loginView;

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // Throws if the layout lacks tv_login, so that id must exist in the layout the activity
    // inflates.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
