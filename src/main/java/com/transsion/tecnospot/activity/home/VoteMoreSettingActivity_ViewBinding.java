/*
 * Binds the settings screen's two text fields and two flag icons into the activity. It routes
 * clicks on the visible row, the open row and the submit button to the activity's onClick. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class VoteMoreSettingActivity_ViewBinding implements Unbinder {
  private VoteMoreSettingActivity target;

  /**
   * These three rows have no field in the activity. They are kept here only so unbind can remove
   * their listeners.
   */
  private View llVisibleView;

  private View llOpenView;

  private View tvSubmitView;

  public VoteMoreSettingActivity_ViewBinding(final VoteMoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not the expected
    // type.
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    target.etDays = Utils.findRequiredViewAsType(source, R.id.et_days, "field 'etDays'", EditText.class);
    target.ivVisible = Utils.findRequiredViewAsType(source, R.id.iv_visible, "field 'ivVisible'", ImageView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_visible, "method 'onClick'");
    llVisibleView = view;
    // All three listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "method 'onClick'");
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after the target reference has been
    // nulled.
    VoteMoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMax = null;
    target.etDays = null;
    target.ivVisible = null;
    target.ivOpen = null;

    // The listeners capture the activity, so each one is removed before the view reference is
    // dropped.
    llVisibleView.setOnClickListener(null);
    llVisibleView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
