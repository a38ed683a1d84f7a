/*
 * Connects ModifyMobileActivity to its layout. The constructor looks up each view by id in source,
 * casts it into the matching field of the activity, and gives the four clickable views a listener
 * that forwards to the activity's onClick. unbind reverses this by nulling the fields and removing
 * the listeners, and may run only once per binding.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.BaseEditText;

public class ModifyMobileActivity_ViewBinding implements Unbinder {
  private ModifyMobileActivity target;

  private View nation2View;

  private View sendView;

  private View submitView;

  private View nationView;

  /**
   * Every lookup is required, so a missing id or a view of another type makes the Utils helpers
   * throw. The quoted description in the error names the field or method that needed the view.
   */
  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_nation2, "field 'tvNation2' and method 'onClick'");
    target.tvNation2 = Utils.castView(view, R.id.tv_nation2, "field 'tvNation2'", TextView.class);
    nation2View = view;
    // The debouncing listener drops extra clicks that arrive before the previous one has been
    // handled, so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", BaseEditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvErrorMobile = Utils.findRequiredViewAsType(source, R.id.tv_error_mobile, "field 'tvErrorMobile'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", BaseEditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_nation has no field in the activity. It is looked up only to receive the click listener,
    // and nationView keeps it so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_nation, "method 'onClick'");
    nationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyMobileActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails with
    // IllegalStateException instead of working on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNation2 = null;
    target.etMobile = null;
    target.etSms = null;
    target.tvSend = null;
    target.tvErrorMobile = null;
    target.etName = null;
    target.etIdcard = null;
    target.tvSubmit = null;

    // Listeners are removed through the saved view references because the activity fields were
    // nulled above, and the tv_nation view was never stored in a field at all.
    nation2View.setOnClickListener(null);
    nation2View = null;
    sendView.setOnClickListener(null);
    sendView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    nationView.setOnClickListener(null);
    nationView = null;
  }
}
