/*
 * Binds ModifyUserInfoActivity's text views, edit fields and layouts from a source view, and
 * attaches click listeners to three of them. Each of the three listeners forwards to the
 * activity's single onClick method. The three clickable views are also kept in this object so that
 * unbind can detach their listeners after it nulls the activity's fields. unbind may run only once
 * per binding.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  public ModifyUserInfoActivity target;

  /**
   * Held only so unbind can remove the listener; the target's tvComfirm field points at the same
   * view.
   */
  public View comfirmView;
  public View nation2View;
  public View sendView;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvPreface = Utils.findRequiredViewAsType(source, R.id.tv_preface, "field 'tvPreface'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // findRequiredView is used instead of findRequiredViewAsType, so the untyped view can both get
    // a listener and be cast into the field. The description names the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onClick'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    comfirmView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, then calls doClick. The same
    // target.onClick receives the clicked view for tv_comfirm, tv_nation2 and tv_send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nation2, "field 'tvNation2' and method 'onClick'");
    target.tvNation2 = Utils.castView(view, R.id.tv_nation2, "field 'tvNation2'", TextView.class);
    nation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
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
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.tvSmsError = Utils.findRequiredViewAsType(source, R.id.tv_sms_error, "field 'tvSmsError'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the null view fields below and
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPreface = null;
    target.tvRemark = null;
    target.tvComfirm = null;
    target.etContent = null;
    target.tvNation2 = null;
    target.etMobile = null;
    target.llPhoneInput = null;
    target.tvErrorMobile = null;
    target.etSms = null;
    target.tvSend = null;
    target.llSms = null;
    target.tvSmsError = null;
    target.llPhone = null;

    // Listeners are removed before the stored views are dropped, so the views no longer reference
    // the anonymous listener and, through it, the target.
    comfirmView.setOnClickListener(null);
    comfirmView = null;
    nation2View.setOnClickListener(null);
    nation2View = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
