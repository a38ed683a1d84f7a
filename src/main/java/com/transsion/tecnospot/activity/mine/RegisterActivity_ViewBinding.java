/*
 * Connects RegisterActivity's fields to views found under a given root and forwards clicks to its
 * onClick. The constructor looks up each view by id through Utils, which throws when a required
 * view is absent, and keeps the seven clickable views so unbind can detach their listeners. unbind
 * clears the activity's view fields and the stored views, and a second call throws
 * IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * This and the other view fields are kept only so that unbind can remove their click listeners.
   */
  private View viewTvNation;

  private View viewTvNation2;

  private View viewTvSend;

  private View viewIvSee;

  private View viewIvSeeAgain;

  private View viewTvRegister;

  private View viewLlXieyi;

  /**
   * Each clickable view is found once and then cast to its field type, so the same view both fills
   * the activity field and gets the listener. The description strings name the field and method
   * for the error raised when a view is missing.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onClick'");
    target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
    viewTvNation = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap on send or register reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNationError = Utils.findRequiredViewAsType(source, R.id.tv_nation_error, "field 'tvNationError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nation2, "field 'tvNation2' and method 'onClick'");
    target.tvNation2 = Utils.castView(view, R.id.tv_nation2, "field 'tvNation2'", TextView.class);
    viewTvNation2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", BaseEditText.class);
    target.llPhoneInput = Utils.findRequiredViewAsType(source, R.id.ll_phone_input, "field 'llPhoneInput'", LinearLayout.class);
    target.tvErrorMobile = Utils.findRequiredViewAsType(source, R.id.tv_error_mobile, "field 'tvErrorMobile'", TextView.class);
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
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onClick'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    viewIvSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.tvPwdError = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error, "field 'tvPwdError'", TextView.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_again, "field 'ivSeeAgain' and method 'onClick'");
    target.ivSeeAgain = Utils.castView(view, R.id.iv_see_again, "field 'ivSeeAgain'", ImageView.class);
    viewIvSeeAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPwdAgain = Utils.findRequiredViewAsType(source, R.id.ll_pwd_again, "field 'llPwdAgain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSmsError = Utils.findRequiredViewAsType(source, R.id.tv_sms_error, "field 'tvSmsError'", TextView.class);
    target.tvXiyi = Utils.findRequiredViewAsType(source, R.id.tv_xiyi, "field 'tvXiyi'", TextView.class);
    target.ivXieyi = Utils.findRequiredViewAsType(source, R.id.iv_xieyi, "field 'ivXieyi'", ImageView.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", BaseEditText.class);
    // Only the method is named because ll_xieyi has no field in RegisterActivity; the view is
    // stored just for its listener.
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'onClick'");
    viewLlXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once, after which the activity's bound fields are null and its click
   * handlers no longer fire.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call fail on the null check.
    this.target = null;

    target.tvNation = null;
    target.tvNationError = null;
    target.tvNation2 = null;
    target.etMobile = null;
    target.llPhoneInput = null;
    target.tvErrorMobile = null;
    target.etSms = null;
    target.tvSend = null;
    target.llSms = null;
    target.etPwd = null;
    target.ivSee = null;
    target.llPwd = null;
    target.tvPwdError = null;
    target.etPwdAgain = null;
    target.ivSeeAgain = null;
    target.llPwdAgain = null;
    target.tvRegister = null;
    target.tvSmsError = null;
    target.tvXiyi = null;
    target.ivXieyi = null;
    target.etInvitationCode = null;

    // Removing each listener stops later clicks from reaching the released activity.
    viewTvNation.setOnClickListener(null);
    viewTvNation = null;
    viewTvNation2.setOnClickListener(null);
    viewTvNation2 = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewIvSee.setOnClickListener(null);
    viewIvSee = null;
    viewIvSeeAgain.setOnClickListener(null);
    viewIvSeeAgain = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewLlXieyi.setOnClickListener(null);
    viewLlXieyi = null;
  }
}
