/*
 * Looks up the SettingActivity views by resource id, stores them in the activity's fields, and
 * attaches click listeners that forward to the activity's onClick. Each of the six clickable views
 * is also kept in a field here, so unbind can remove its listener; four of them are view fields of
 * the activity and two are held only here. The listeners extend DebouncingOnClickListener, so
 * rapid repeated taps are filtered before reaching onClick. unbind nulls every activity field,
 * detaches all six listeners, and throws if called a second time.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.transsion.tecnospot.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View viewLogOut;

  public View viewAccountSetting;

  public View viewClean;

  public View viewVersion;

  public View viewUserAgreement;

  public View viewPrivacyPolicy;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    View view;
    // The view is looked up once and then cast, so the same instance serves as the field and as
    // the click target; the text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onClick'");
    target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_setting, "field 'accountSetting' and method 'onClick'");
    target.accountSetting = Utils.castView(view, R.id.account_setting, "field 'accountSetting'", LinearLayout.class);
    viewAccountSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_version_icon = Utils.findRequiredViewAsType(source, R.id.iv_version_icon, "field 'iv_version_icon'", ImageView.class);
    target.iv_user_agreement = Utils.findRequiredViewAsType(source, R.id.iv_user_agreement, "field 'iv_user_agreement'", ImageView.class);
    target.iv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.iv_privacy_policy, "field 'iv_privacy_policy'", ImageView.class);
    target.iv_account_setting = Utils.findRequiredViewAsType(source, R.id.iv_account_setting, "field 'iv_account_setting'", ImageView.class);
    target.smsSwitch = Utils.findRequiredViewAsType(source, R.id.sms_switcher, "field 'smsSwitch'", SwitchMaterial.class);
    // This view has a click handler but no activity field, so only this class holds it.
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onClick'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.tvLogOut = null;
    target.tvVersion = null;
    target.versionName = null;
    target.accountSetting = null;
    target.iv_version_icon = null;
    target.iv_user_agreement = null;
    target.iv_privacy_policy = null;
    target.iv_account_setting = null;
    target.smsSwitch = null;

    // The listeners capture the constructor's target parameter rather than this.target, so they
    // would still call the activity after unbind unless they are removed here.
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewAccountSetting.setOnClickListener(null);
    viewAccountSetting = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
