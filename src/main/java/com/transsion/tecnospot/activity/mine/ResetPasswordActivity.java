/*
 * Resets an account password by phone through the TUDC SDK in two steps. tv_send checks that the
 * number is registered, asks for an SMS code and starts a 60-second resend countdown; tv_register
 * then validates the form and submits phone, country code, new password and code. The country
 * comes from site defaults in initData and can be replaced by picking one in NationActivity. Each
 * eye icon toggles plain or masked display of its own password field. The countdown handler is
 * cleared and nulled in onDestroy, and the SMS callback checks it before posting.
 */
package com.transsion.tecnospot.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.myview.sortlistview.GroupMemberBean;
import com.transsion.tecnospot.utils.PasswordUtils;

import module.core.forum.config.SiteConfig;

import common.ToastUtils;

public class ResetPasswordActivity extends TECNOBaseActivity {

    @BindView(R.id.tv_nation2)
    TextView tvNation2;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_phone_input)
    LinearLayout llPhoneInput;
    @BindView(R.id.tv_error_mobile)
    TextView tvErrorMobile;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_pwd_error)
    TextView tvPwdError;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.tv_sms_error)
    TextView tvSmsError;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    @BindView(R.id.iv_see_again)
    ImageView ivSeeAgain;
    /**
     * Country in use. Its phone code is sent with the number on every SDK call, and its local code
     * plus phone code fill tvNation2, e.g. "IN+91".
     */
    GroupMemberBean nation;
    /**
     * Visibility flags for the two password fields; each eye tap flips one flag and the matching
     * icon.
     */
    private boolean pwdAgainVisible;
    private boolean pwdVisible;
    /**
     * Starts one above the shown range because each tick decrements before display. The first
     * message shows 60, then 59, and so on down to 0, when the button is re-enabled and the value
     * is reset to 61 for the next send.
     */
    private int countdown = 61;
    /**
     * Runs the resend countdown on the main thread. Each what==1 message shows "resend(n)", keeps
     * tv_send disabled and schedules the next tick one second later until n reaches 0.
     */
    private Handler timerHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countdown--;
                tvSend.setText(getResources().getString(R.string.login_resend) + "(" + countdown + ")");
                tvSend.setEnabled(false);
                if (countdown > 0) {
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    tvSend.setText(getResources().getString(R.string.login_send));
                    tvSend.setEnabled(true);
                    countdown = 61;
                }
            }
        }
    };

    /**
     * Any site other than "in" falls back to the China defaults; the chosen bean gets a number
     * pattern, local code, phone code and name.
     */
    @Override protected void initData() {
        nation = new GroupMemberBean();
        if (SiteConfig.currentSite.equals("in")) {
            nation.setPreg("^(\\+?91|0)?[789]\\d{9}$");
            nation.setLocal("IN");
            nation.setPhone("91");
            nation.setName("India");
        } else {
            nation.setPreg("^(\\+?0?86\\-?)?1[345789]\\d{9}$");
            nation.setLocal("CN");
            nation.setPhone("86");
            nation.setName("China");
        }
        tvNation2.setText(nation.getLocal() + "+" + nation.getPhone());
    }

    @Override protected void initViews() {
        PasswordUtils.setupPasswordInput(this, etPwd);
        PasswordUtils.setupPasswordInput(this, etPwdAgain);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override protected String getTitleText() {
        return getResources().getString(R.string.reset_pwd_title);
    }

    /**
     * Request code 100 matches the tv_nation2 launch. Only an OK result carrying the "info" extra
     * replaces the country, so cancelling the picker keeps the previous one.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            nation = (GroupMemberBean) data.getSerializableExtra("info");
            tvNation2.setText(nation.getLocal() + "+" + nation.getPhone());
        }
    }

    @OnClick({R.id.tv_nation2, R.id.tv_send, R.id.iv_see, R.id.iv_see_again, R.id.tv_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                // Nothing is sent unless every field check passes; the check also shows the
                // matching error label.
                if (!validateInput()) return;
                showLoading(getString(R.string.loading));
                // Loading is hidden in both callbacks. Only a completed reset closes the screen,
                // so after an error the user can edit the form and retry.
                TUDCSdkInnerManager.getManager()
                        .resetPassWordByPhone(etMobile.getText().toString().trim(), nation.getPhone(),
                                etPwd.getText().toString().trim(), etSms.getText().toString(),
                                new TudcInnerListener.TudcPasswordResetListener() {
                                    @Override public void onPasswordResetCompleled() {
                                        hideLoading();
                                        ToastUtils.showMessage(ResetPasswordActivity.this, "Reset password success");
                                        finish();
                                    }

                                    @Override public void onPasswordResetError(int errorCode, String errorInfo) {
                                        hideLoading();
                                        ToastUtils.showError(ResetPasswordActivity.this, errorInfo);
                                    }
                                });
                break;


            case R.id.tv_nation2:
                // Opens the country picker; its result arrives in onActivityResult under code 100.
                startActivityForResult(new Intent(this, NationActivity.class), 100);
                break;

            case R.id.iv_see:
                if (!pwdVisible) {
                    // Swapping the transformation switches between plain and masked text, and the
                    // icon is updated to match the new state.
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdVisible = true;
                    ivSee.setImageDrawable(getResources().getDrawable(R.mipmap.ic_browse_login));
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdVisible = false;
                    ivSee.setImageDrawable(getResources().getDrawable(R.mipmap.ic_brower_login_close));
                }
                // Moves the cursor back to the end of the text after the display mode changes.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;

            case R.id.iv_see_again:
                if (!pwdAgainVisible) {
                    etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdAgainVisible = true;
                    ivSeeAgain.setImageDrawable(getResources().getDrawable(R.mipmap.ic_browse_login));
                } else {
                    etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdAgainVisible = false;
                    ivSeeAgain.setImageDrawable(getResources().getDrawable(R.mipmap.ic_brower_login_close));
                }
                // Same toggle for the confirmation field, with its own flag so the two fields can
                // differ.
                etPwdAgain.setSelection(etPwdAgain.getText().toString().length());
                break;

            case R.id.tv_send:
                // Only an empty number is rejected here; the full form check runs only on submit.
                if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                    tvErrorMobile.setVisibility(View.VISIBLE);
                    return;
                }
                // One loading dialog covers both SDK calls. Each of the four ending paths (check
                // error, not registered, SMS error, SMS success) hides it.
                showLoading(getString(R.string.loading));
                TUDCSdkInnerManager.getManager()
                        .checkPhoneNumberIsRegisted(etMobile.getText().toString().trim(), nation.getPhone(),
                                new TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener() {
                                    @Override public void onTudcCheckPhoneNumberIsRegistedCompleled(boolean isRegisted) {
                                        // An SMS code is requested only for a registered number;
                                        // an unregistered number gets an error toast and no
                                        // countdown.
                                        if (isRegisted) {
                                            TUDCSdkInnerManager.getManager()
                                                    .getSmscodeforForgotPassword(etMobile.getText().toString().trim(),
                                                            nation.getPhone(), new TudcInnerListener.GetTudcSMSCodeListener() {
                                                                @Override public void onGetTudcSMSCodeError(int errorCode, String errorInfo) {
                                                                    hideLoading();
                                                                    ToastUtils.showError(ResetPasswordActivity.this, errorInfo);
                                                                }

                                                                @Override public void onGetTudcSMSCodeSuccess() {
                                                                    hideLoading();
                                                                    ToastUtils.showMessage(ResetPasswordActivity.this,
                                                                            getString(R.string.login_send) + etMobile.getText().toString().trim());
                                                                    // The handler is null after onDestroy, so a reply
                                                                    // that arrives after the screen is gone does not
                                                                    // start the countdown.
                                                                    if (timerHandler != null) {
                                                                        timerHandler.sendEmptyMessage(1);
                                                                    }
                                                                }
                                                            });
                                        } else {
                                            hideLoading();
                                            ToastUtils.showError(ResetPasswordActivity.this, "The phone number is not registed");
                                        }
                                    }

                                    @Override public void onTudcCheckPhoneNumberIsRegistedError(int errorCode, String errorInfo) {
                                        hideLoading();
                                        ToastUtils.showError(ResetPasswordActivity.this, errorInfo);
                                    }
                                });
                break;
        }
    }

    /**
     * First hides all three error labels and restores the default password message, because an
     * earlier failure may have changed that text. It then stops at the first failing check, in
     * this order: mobile empty, SMS empty, password shorter than 8, password rejected by
     * PasswordUtils, confirmation differs. For example, "abc" fails the length check and shows the
     * default password error.
     */
    private boolean validateInput() {
        tvErrorMobile.setVisibility(View.INVISIBLE);
        tvSmsError.setVisibility(View.INVISIBLE);
        tvPwdError.setVisibility(View.INVISIBLE);
        tvPwdError.setText(getResources().getString(R.string.register_password_error));
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            tvErrorMobile.setVisibility(View.VISIBLE);
            return false;
        } else if (TextUtils.isEmpty(etSms.getText().toString().trim())) {
            tvSmsError.setVisibility(View.VISIBLE);
            return false;
        } else if (etPwd.getText().toString().trim().length() < 8) {
            tvPwdError.setVisibility(View.VISIBLE);
            return false;
        } else if (!PasswordUtils.isPasswordValid(etPwd.getText().toString().trim())) {
            tvPwdError.setVisibility(View.VISIBLE);
            tvPwdError.setText(getResources().getString(R.string.register_pwd_format));
            return false;
        } else if (!etPwd.getText().toString().trim().equals(etPwdAgain.getText().toString().trim())) {
            tvPwdError.setText(getResources().getString(R.string.register_pwd_no_match));
            tvPwdError.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removing all queued messages stops the countdown, and nulling the handler makes the SMS
     * success callback skip starting a new one.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        timerHandler = null;
    }
}
