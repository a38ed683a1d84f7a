/*
 * Resets the password of a phone-registered account in two stages. Tapping "get code" shows a wait
 * dialog and asks the SDK whether the number is registered; PhoneCheckListener then calls
 * requestSmsCode, and SmsCodeListener starts the 60-second resend countdown. Tapping the submit
 * button checks phone, code and password locally, then calls the SDK reset. PasswordResetListener
 * then opens SuccessActivity and finishes this screen. Every SDK call uses the trimmed phone text
 * and the country code from AppUtils. All three listeners share loadingDialog, which onClick
 * creates before each request.
 */
package com.transsion.tudcui.activity.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnovel.tudcsdk.internal.bean.ThirdPartParam;
import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.utils.NetWorkUtil;
import com.transsion.tecnospot.view.ui.RippleView;
import com.transsion.tudcui.Drawable2;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.activity.CountryActivity;
import com.transsion.tudcui.activity.SuccessActivity;
import com.transsion.tudcui.helper.ViewHelper;
import com.transsion.tudcui.utils.AppUtils;

import logging.Logger;
import common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Resets a forgotten password using a phone number and an SMS code.
 */
public class RetrivePasswordActivity extends CountryActivity implements View.OnClickListener {

    private EditText phoneEditText;
    private TextView getCodeView;
    private EditText smsCodeEditText;
    private EditText passwordEditText;
    /**
     * Created on the first successful code request and reused after that. onDestroy cancels it.
     */
    ResendCodeTimer resendTimer;
    /**
     * Replaced on every request in onClick. The listeners dereference it without a null check, so
     * they rely on onClick having set it before the SDK call.
     */
    private Dialog loadingDialog;
    private boolean smsSent;

    /**
     * The three listeners are created once in onCreate and reused for every request.
     */
    private SmsCodeListener smsListener;
    private PasswordResetListener resetListener;
    private PhoneCheckListener checkListener;

    /**
     * A static nested class that holds the activity through a WeakReference, so a pending SDK
     * callback does not keep a closed activity in memory. Each callback returns early once the
     * activity has been collected. The other two listeners follow the same pattern.
     */
    private static class SmsCodeListener implements TudcInnerListener.GetTudcSMSCodeListener {
        WeakReference<RetrivePasswordActivity> activityRef;

        SmsCodeListener(RetrivePasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onGetTudcSMSCodeSuccess() {
            Logger.log("onGetTudcSMSCodeSuccess");

            if(activityRef.get() == null) return;

            // The countdown starts only after the code was sent, so a failed send leaves the
            // button usable.
            activityRef.get().startResendTimer();
            if (activityRef.get().loadingDialog.isShowing()) {
                activityRef.get().loadingDialog.dismiss();
            }
        }

        @Override
        public void onGetTudcSMSCodeError(int code, String errorMsg) {
            Logger.logWithTag("RetrivePasswordActivity", "onGetTudcSMSCodeError: code = " + code + " errorMsg = " + errorMsg);
            if(activityRef.get() == null) return;

            if (activityRef.get().loadingDialog.isShowing()) {
                activityRef.get().loadingDialog.dismiss();
            }
            // Code 4096 gets the network toast. Other codes get the retry toast only when errorMsg
            // is non-empty, so an empty message shows nothing.
            if (code == 4096) {
                ToastUtils.showMessageRes(StringIds.network_unavailable);
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showMessageRes(StringIds.failed_please_try_again);
                }
            }
        }
    }

    /**
     * Checks registration before any code is sent; only a registered number goes on to
     * requestSmsCode.
     */
    private static class PhoneCheckListener implements TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener {
        WeakReference<RetrivePasswordActivity> activityRef;

        PhoneCheckListener(RetrivePasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTudcCheckPhoneNumberIsRegistedCompleled(boolean isRegisted) {
            Logger.log("onTudcCheckPhoneNumberIsRegistedCompleled");

            if (activityRef.get() == null) {
                return;
            }

            if(!isRegisted) {
                ToastUtils.showMessage(activityRef.get().getString(StringIds.phone_no_exist));
                if (activityRef.get().loadingDialog.isShowing()) {
                    activityRef.get().loadingDialog.dismiss();
                }
            } else {
                // The wait dialog is left showing here. SmsCodeListener dismisses it when the code
                // request returns.
                activityRef.get().requestSmsCode();
            }
        }

        @Override
        public void onTudcCheckPhoneNumberIsRegistedError(int code, String errorMsg) {
            Logger.logWithTag("RetrivePasswordActivity", "onTudcCheckPhoneNumberIsRegistedError: code = " + code + " errorMsg = " + errorMsg);
            if(activityRef.get() == null) return;

            if (activityRef.get().loadingDialog.isShowing()) {
                activityRef.get().loadingDialog.dismiss();
            }
            if (code == 4096) {
                ToastUtils.showMessageRes(StringIds.network_unavailable);
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    // Code 111002 with a message still requests the SMS code; the dialog was
                    // already dismissed above. Other codes with a message show the retry toast.
                    if (code == 111002) {
                        activityRef.get().requestSmsCode();
                    } else {
                        ToastUtils.showMessageRes(StringIds.failed_please_try_again);
                    }
                }
            }
        }
    }

    private static class PasswordResetListener implements TudcInnerListener.TudcPasswordResetListener {
        WeakReference<RetrivePasswordActivity> activityRef;

        PasswordResetListener(RetrivePasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPasswordResetCompleled() {
            Logger.log("onPasswordResetCompleled");
            if (activityRef.get() == null) {
                return;
            }
            // Dismissed without an isShowing check, since onClick showed it just before the reset
            // call.
            activityRef.get().loadingDialog.dismiss();
            ToastUtils.showMessage(activityRef.get().getResources().getString(StringIds.retrieve_success));
            Intent intent =  new Intent(activityRef.get(), SuccessActivity.class);
            activityRef.get().startActivity(intent);
            activityRef.get().finish();
        }

        @Override
        public void onPasswordResetError(int result, String s) {
            Logger.log("onPasswordResetError " + result + " s = " + s);
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().loadingDialog.dismiss();
            // In a reset error, 111002 shows the phone-not-registered message instead of the
            // generic retry toast.
            if (result == 111002) {
                ToastUtils.showMessage(activityRef.get().getString(StringIds.phone_no_exist));
            } else {
                ToastUtils.showMessageRes(StringIds.failed_please_try_again);
            }
        }
    }

    /**
     * Reads the phone field when the check callback fires, not when the button was tapped.
     */
    private void requestSmsCode() {
        TUDCSdkInnerManager.getManager().getSmscodeforForgotPassword(
                phoneEditText.getText().toString().trim(),
                AppUtils.getCountryCode(getApplicationContext()),
                smsListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tudc_acitvity_retrievepassword);
        smsListener = new SmsCodeListener(this);
        resetListener = new PasswordResetListener(this);
        checkListener = new PhoneCheckListener(this);

        phoneEditText = this.findViewById(ViewIds.register_phone_EditText);
        // The field starts empty, and the watcher below keeps "get code" disabled until it holds 8
        // characters.
        phoneEditText.setText("");
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable != null) {
                    smsSent = false;

                    // Counts raw characters, spaces included. For example, "1234567" (7
                    // characters) disables the button and "12345678" enables it.
                    boolean enableSendOTP = editable.toString().length() >= 8;
                    setGetCodeEnabled(enableSendOTP);
                }
            }
        });

        getCodeView = this.findViewById(ViewIds.textview_get_code);
        getCodeView.setOnClickListener(this);
        smsCodeEditText = this.findViewById(ViewIds.tv_code);
        passwordEditText = this.findViewById(ViewIds.et_password);
        passwordEditText.setHint(StringIds.new_password);
        findViewById(ViewIds.register_button).setOnClickListener(this);
        final RippleView closeRv = this.findViewById(ViewIds.findPwByMessage_back);
        closeRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                AppUtils.hideKeyboard(RetrivePasswordActivity.this);
                RetrivePasswordActivity.this.finish();
            }
        });

        // Starts disabled to match the empty phone field.
        setGetCodeEnabled(false);
        readIntentExtras();
        initPlaceholder();
        initViews();

        ViewHelper viewHelper = new ViewHelper(findViewById(ViewIds.framelayout_password));
        viewHelper.bind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops the ticks, then onFinish restores the plain label and clickability.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer.onFinish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Right-aligns the SMS code input in right-to-left layouts. This is re-applied on every
        // resume.
        if(AppUtils.isRtl(this) && this.smsCodeEditText != null) {
            smsCodeEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    private void setGetCodeEnabled(boolean enable) {
        getCodeView.setEnabled(enable);

        // The enabled state goes on the text view, while its look comes from the background of the
        // wrapping ripple view.
        RippleView rippleView = findViewById(ViewIds.rippleview_get_code);
        if (enable) {
            rippleView.setBackgroundResource(Drawable2.button_shape_sms_code);
        } else {
            rippleView.setBackgroundResource(Drawable2.button_shape_sms_code_normal);
        }
    }

    private void initPlaceholder() {

    }

    @Override
    protected void onCountrySelected(String cc, String countryName) {

    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if(intent != null) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                extras.getString("gmail_address");
                extras.getInt("reg_type", 0);
                ThirdPartParam params = (ThirdPartParam)extras.getSerializable("third_param");
            }
        }
    }

    /**
     * On a repeat request, the running countdown is cancelled and its label reset through
     * onFinish, then it restarts from 60 s. One timer object is reused, so countdowns never stack.
     */
    private void startResendTimer() {
        if(resendTimer == null) {
            // 60,000 ms in total, ticking every 1,000 ms.
            resendTimer = new ResendCodeTimer(this, getCodeView, 60 * 1000, 1000);
        } else {
            resendTimer.cancel();
            resendTimer.onFinish();
        }
        resendTimer.start();
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == ViewIds.textview_get_code) {
            // The offline check comes before the dialog is created, so no dialog is left open when
            // offline.
            if(!NetWorkUtil.isAvailable(this)) {
                ToastUtils.showMessageRes(StringIds.network_unavailable);
                return;
            }

            loadingDialog = AppUtils.createLoadingDialog(this, getString(StringIds.please_wait));
            loadingDialog.show();

            TUDCSdkInnerManager.getManager().checkPhoneNumberIsRegisted(
                    phoneEditText.getText().toString().trim(),
                    AppUtils.getCountryCode(getApplicationContext()),
                    checkListener);

        } else if (viewId == ViewIds.register_button) {

            // Checks run in this order: empty phone, empty code, empty password, weak, then short.
            // Only the emptiness checks trim.
            if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
                ToastUtils.showMessage(getString(StringIds.tudc_phone_cannot_empty));
            } else if (TextUtils.isEmpty(smsCodeEditText.getText().toString().trim())) {
                ToastUtils.showMessage(getString(StringIds.tudc_sms_code_cannot_empty));
            } else if (TextUtils.isEmpty(passwordEditText.getText().toString().trim())) {
                ToastUtils.showMessage(getString(StringIds.tudc_password_cannot_empty));
            } else if (!passwordEditText.getText().toString().matches(".*?[a-z]+.*?") || !passwordEditText.getText().toString().matches(".*?[\\d]+.*?")) {
                ToastUtils.showMessage(getString(StringIds.password_too_weak));
            }else if (passwordEditText.getText().toString().length() < 6) {
                passwordEditText.setError(getString(StringIds.pwdlength_info_error));
            } else {
                if(!NetWorkUtil.isAvailable(this)) {
                    ToastUtils.showMessageRes(StringIds.network_unavailable);
                    return;
                }

                loadingDialog = AppUtils.createLoadingDialog(this, getString(StringIds.retrieve_progress));
                loadingDialog.show();

                // The phone is trimmed, but the password and SMS code are sent exactly as typed.
                TUDCSdkInnerManager.getManager().resetPassWordByPhone(
                        phoneEditText.getText().toString().trim(),
                        AppUtils.getCountryCode(getApplicationContext()),
                        passwordEditText.getText().toString(),
                        smsCodeEditText.getText().toString(),
                        resetListener);
            }
        }
    }

    /**
     * An inner, non-static class, so onTick can call the activity's getString.
     */
    public class ResendCodeTimer extends CountDownTimer {
        private TextView textView;
        private Context context;

        public ResendCodeTimer(Context context, TextView textView,
                               long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.context = context;
        }

        @Override
        public void onFinish() {
            textView.setText(context.getResources().getString(StringIds.resend_code));
            // Restores the label without a count and makes it tappable again.
            textView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label reads "resend(N)", where N = millisUntilFinished / 1000 rounded down; for
            // example, 59,400 ms shows 59. The view stays unclickable throughout.
            textView.setClickable(false);
            textView.setText(String.format(Locale.getDefault(), "%s(%d)",
                    getString(StringIds.resend_code), millisUntilFinished / 1000));
        }
    }
}
