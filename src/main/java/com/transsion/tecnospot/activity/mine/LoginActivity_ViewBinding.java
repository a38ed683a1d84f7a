/*
 * Connects LoginActivity's annotated fields and its click handler to the layout. The constructor
 * looks up each view by id and casts it to the field's type. For clickable views it also attaches
 * a listener that calls target.onClick. Every lookup is required, so a missing id fails at binding
 * time with the quoted field or method name in the message. unbind clears all target fields and
 * listeners and may run only once.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.BaseEditText;

/**
 * Each instance binds one activity. target becomes null after unbind, and that is how a repeated
 * unbind is detected.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * References to each clickable view, kept only so unbind can detach their listeners; views that
   * carry just a click have no other reference.
   */
  private View viewTvNation;

  private View viewTvSend;

  private View viewTvSmsOrPwd;

  private View viewIvSee;

  private View viewLlPhone;

  private View viewLlAccount;

  private View viewIvGoogle;

  private View viewIvFb;

  private View viewTvLogin;

  private View viewTvRegister;

  private View viewTvResetPassword;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click only get their field set. findRequiredViewAsType also checks the view
    // against the given class.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.lineAccount = Utils.findRequiredView(source, R.id.line_account, "field 'lineAccount'");
    // A view with both a field and a click is found once, cast into the field, remembered for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onClick'");
    target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
    viewTvNation = view;
    // DebouncingOnClickListener drops further clicks on views using it until the current click has
    // been handled, then calls doClick, which forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvErrorMobile = Utils.findRequiredViewAsType(source, R.id.tv_error_mobile, "field 'tvErrorMobile'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", BaseEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", BaseEditText.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_or_pwd, "field 'tvSmsOrPwd' and method 'onClick'");
    target.tvSmsOrPwd = Utils.castView(view, R.id.tv_sms_or_pwd, "field 'tvSmsOrPwd'", TextView.class);
    viewTvSmsOrPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", BaseEditText.class);
    target.llPhoneInput = Utils.findRequiredViewAsType(source, R.id.ll_phone_input, "field 'llPhoneInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onClick'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    viewIvSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    // ll_phone and the views after it have no field in the activity; only their click is wired and
    // remembered.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    viewLlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "method 'onClick'");
    viewIvGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb, "method 'onClick'");
    viewIvFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onClick'");
    viewTvResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the activity held, so stale view references cannot be
    // used after unbinding.
    target.tvPhone = null;
    target.linePhone = null;
    target.tvAccount = null;
    target.lineAccount = null;
    target.tvNation = null;
    target.tvErrorMobile = null;
    target.etMobile = null;
    target.etPwd = null;
    target.llPwd = null;
    target.etSms = null;
    target.tvSend = null;
    target.llSms = null;
    target.tvSmsOrPwd = null;
    target.etAccount = null;
    target.llPhoneInput = null;
    target.ivSee = null;
    target.llSwitch = null;

    // Each listener is removed before its reference is cleared, so these views no longer call into
    // the activity.
    viewTvNation.setOnClickListener(null);
    viewTvNation = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvSmsOrPwd.setOnClickListener(null);
    viewTvSmsOrPwd = null;
    viewIvSee.setOnClickListener(null);
    viewIvSee = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
    viewIvGoogle.setOnClickListener(null);
    viewIvGoogle = null;
    viewIvFb.setOnClickListener(null);
    viewIvFb = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvResetPassword.setOnClickListener(null);
    viewTvResetPassword = null;
  }
}
