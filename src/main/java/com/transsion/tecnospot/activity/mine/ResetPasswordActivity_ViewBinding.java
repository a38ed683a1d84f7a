/*
 * Binds the reset-password layout to its activity. Twelve views are looked up by id and assigned
 * to activity fields, and five views (the country label, send button, both eye icons and the
 * register button) get debouncing listeners that forward to the single onClick, which switches on
 * the view id. unbind clears every field and listener and can run only once.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {

  /**
   * Held so unbind can detect a repeated call; it is cleared first in unbind.
   */
  private ResetPasswordActivity target;

  /**
   * Each listener view is kept so unbind can detach it. registerView is the only reference to
   * tv_register, which has no activity field.
   */
  private View nation2View;

  private View sendView;

  private View seeView;

  private View seeAgainView;

  private View registerView;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once, cast to the field type, then
    // reused for the listener. The cast throws if the layout's view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_nation2, "field 'tvNation2' and method 'onClick'");
    target.tvNation2 = Utils.castView(view, R.id.tv_nation2, "field 'tvNation2'", TextView.class);
    nation2View = view;
    // The debouncing listener drops taps that come in quick succession, which helps keep a double
    // tap from starting two SDK requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.llPhoneInput = Utils.findRequiredViewAsType(source, R.id.ll_phone_input, "field 'llPhoneInput'", LinearLayout.class);
    target.tvErrorMobile = Utils.findRequiredViewAsType(source, R.id.tv_error_mobile, "field 'tvErrorMobile'", TextView.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvPwdError = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error, "field 'tvPwdError'", TextView.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    target.tvSmsError = Utils.findRequiredViewAsType(source, R.id.tv_sms_error, "field 'tvSmsError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onClick'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    seeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_again, "field 'ivSeeAgain' and method 'onClick'");
    target.ivSeeAgain = Utils.castView(view, R.id.iv_see_again, "field 'ivSeeAgain'", ImageView.class);
    seeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_register is only a click target, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNation2 = null;
    target.etMobile = null;
    target.llPhoneInput = null;
    target.tvErrorMobile = null;
    target.etSms = null;
    target.tvSend = null;
    target.etPwd = null;
    target.tvPwdError = null;
    target.etPwdAgain = null;
    target.tvSmsError = null;
    target.ivSee = null;
    target.ivSeeAgain = null;

    // Detaching the listeners stops later taps from calling onClick on an activity whose view
    // fields are now null.
    nation2View.setOnClickListener(null);
    nation2View = null;
    sendView.setOnClickListener(null);
    sendView = null;
    seeView.setOnClickListener(null);
    seeView = null;
    seeAgainView.setOnClickListener(null);
    seeAgainView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
