/*
 * Registers a new account by phone number, SMS code and password, and the same screen also
 * verifies or binds a phone for a third-party account, chosen by the "reg_type" intent extra.
 * Editing the phone enables the get-code button once the number has at least 8 characters. Tapping
 * it checks whether the number is already registered, then asks for a register or bind SMS code,
 * and a 60-second resend countdown starts when the code is sent. Tapping register validates the
 * fields and then calls one of three SDK paths by regType, each ending in SuccessActivity on
 * success. Each click creates a fresh progressDialog, which the async callbacks then dismiss.
 */
package com.transsion.tudcui.activity.register;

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
import com.telnovel.tudcsdk.internal.bean.TudcBindParam;
import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;
import com.telnovel.tudcsdk.utils.NetWorkUtil;
import com.transsion.tecnospot.view.ui.RippleView;
import com.transsion.tudcui.Color2;
import com.transsion.tudcui.Drawable2;
import com.transsion.tudcui.LayoutIds;
import com.transsion.tudcui.StringIds;
import com.transsion.tudcui.TUDCInternal;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.activity.CountryActivity;
import com.transsion.tudcui.activity.SuccessActivity;
import com.transsion.tudcui.activity.login.LoginActivity;
import com.transsion.tudcui.helper.ViewHelper;
import com.transsion.tudcui.listeners.RetriveTokenListener;
import com.transsion.tudcui.utils.AppUtils;
import com.transsion.tudcui.wrapper.SDKWraper;

import java.lang.ref.WeakReference;
import java.util.Locale;

import logging.Logger;
import tudc.sdk.support.util.PrefsUtils;
import common.ToastUtils;
import device.base.info.DeviceIdProvider;

/**
 * 注册账号界面 输入手机号成功，跳转到SuccessActivity
 */
public class RegisterActivity extends CountryActivity implements View.OnClickListener {
    /**
     * Null until the first get-code or register click; each click replaces it with a new dialog,
     * and the callbacks only run after such a click, so they always find it set.
     */
    private Dialog progressDialog;

    private EditText phoneEdit, smsCodeEdit, passwordEdit;
    private TextView getCodeView;
    /**
     * True only after a code was requested while regType is 1 or 2, and cleared on any phone edit;
     * the type 1 verify path on register needs it, otherwise type 1 falls through to ordinary
     * registerByPhone.
     */
    private boolean codeRequestedForBind;
    /**
     * Both listeners are created once in onCreate and reused for every SDK request from this
     * screen.
     */
    private RegisterResultListener registerListener;
    private SmsCodeListener smsCodeListener;
    private int regType = 0; // 0 普通注册；1 第三方登录验证手机；2 第三方帐号绑定手机
    /**
     * Read from the "third_param" extra and may be null; the type 1 path checks for null, and the
     * type 2 path treats null as third-party type 0.
     */
    private ThirdPartParam thirdPartParam;

    /**
     * 获取短信验证码的回调
     *
     */
    private static class SmsCodeListener implements TudcInnerListener.GetTudcSMSCodeListener {
        /**
         * 用弱引用，避免内存泄露
         */
        WeakReference<RegisterActivity> activityRef;

        /**
         * Holds the activity only weakly, so a pending SMS request does not keep a closed screen
         * alive.
         */
        SmsCodeListener(RegisterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onGetTudcSMSCodeError(int code, String errorMsg) {
            Logger.error("RegisterActivity", "onGetTudcSMSCodeError: code = " + code + " errorMsg = " + errorMsg);
            // The activity may already be collected when the SDK answers; every later step
            // re-reads the reference after this check.
            if (null == activityRef.get()) {
                return;
            }
            if (activityRef.get().progressDialog.isShowing()) {
                activityRef.get().progressDialog.dismiss();
            }
            // Code 4096 shows the network-unavailable toast; any other code shows the generic
            // retry toast only when errorMsg is non-empty, so an empty message gives no feedback
            // beyond closing the dialog.
            switch (code) {
            case 4096: {
                ToastUtils.showRes(StringIds.network_unavailable);
            }
                break;
            default: {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showRes(StringIds.failed_please_try_again);
                }
            }
            }
        }

        @Override
        public void onGetTudcSMSCodeSuccess() {
            Logger.debug("onGetTudcSMSCodeSuccess");
            if (null == activityRef.get()) {
                return;
            }
            // The code was sent, so the button is locked into the countdown before the dialog
            // closes.
            activityRef.get().startResendCountdown();
            if (activityRef.get().progressDialog.isShowing()) {
                activityRef.get().progressDialog.dismiss();
            }

        }
    }

    /* 重新获取验证码倒计时 */
    ResendCodeTimer resendTimer;

    private static class RegisterResultListener implements TudcInnerListener.TudcRegisterListener {

        /**
         * 用弱引用，避免内存泄露
         */
        WeakReference<RegisterActivity> activityRef;

        RegisterResultListener(RegisterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTudcRegisterCodeError(int code, String errorMsg) {
            Logger.error("RegisterActivity", "onTudcRegisterCodeError " + code + " " + errorMsg);
            Logger.debug("isExistTgt " + TUDCSdkInnerManager.getManager().isExistTgt());
            if (null == activityRef.get()) {
                return;
            }
            // When the SDK reports an existing TGT, the error is not shown; the phone, password
            // and country go to LoginActivity and this screen finishes, and onDestroy then closes
            // the still-showing dialog.
            if (TUDCSdkInnerManager.getManager().isExistTgt()) {
                Logger.debug("Back to login");
                Intent i = new Intent();
                i.putExtra("phone_number", activityRef.get().phoneEdit.getText().toString());
                i.putExtra("password", activityRef.get().passwordEdit.getText().toString());
                i.putExtra("country_code", AppUtils.getCountryCode(activityRef.get().getApplicationContext()));
                i.putExtra("country", AppUtils.getCountryName(activityRef.get().getApplicationContext()));
                i.setClass(activityRef.get(), LoginActivity.class);
                activityRef.get().startActivity(i);
                activityRef.get().finish();
            } else {
                // Only this branch dismisses the dialog directly, without checking that it is
                // showing.
                activityRef.get().progressDialog.dismiss();
                switch (code) {
                case 4096: {
                    ToastUtils.showRes(StringIds.network_unavailable);
                }
                    break;
                default:
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showRes(StringIds.failed_please_try_again);
                    }
                }
            }
        }

        @Override
        public void onTudcRegisterSuccess(String ticket, String loginName, String cuid) {
            Logger.debug("onTudcRegisterSuccess " + loginName);
            if (null == activityRef.get()) {
                return;
            }
            // The login name is stored in the "TUDC" preferences under "NAME" before the ticket
            // exchange, so it is kept even if the exchange fails.
            PrefsUtils.getInstance("TUDC").putString("NAME", loginName);

            // Registration only returns a ticket; whether the user ends up logged in depends on
            // this token exchange.
            SDKWraper.ticketToToken(ticket, new RetriveTokenListener() {
                @Override
                public void onFail(int result_code, String errMsg) {
                    Logger.error("RegisterActivity", "onFail: result_code = " + result_code + " errMsg = " + errMsg);
                    if (null == activityRef.get()) {
                        return;
                    }
                    ToastUtils.showRes(StringIds.failed_please_try_again);
                    if (activityRef.get().progressDialog.isShowing()) {
                        activityRef.get().progressDialog.dismiss();
                    }
                    // A failed exchange is passed on to the global listeners as a login failure,
                    // with the SDK's code and message.
                    TUDCInternal.getListeners().loginFail(result_code, errMsg);
                }

                @Override
                public void onSuccess(long id, String openId) {
                    Logger.debug("ticketToToken success");
                    if (null == activityRef.get()) {
                        return;
                    }
                    // The global login success is reported before the screen moves on; the phone
                    // number goes to SuccessActivity under the "register" extra.
                    TUDCInternal.loginSuccess(id, openId);
                    if (activityRef.get().progressDialog.isShowing()) {
                        activityRef.get().progressDialog.dismiss();
                    }
                    Intent i = new Intent(activityRef.get(), SuccessActivity.class);
                    i.putExtra("register", activityRef.get().phoneEdit.getText().toString());
                    activityRef.get().startActivity(i);
                    activityRef.get().finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.tudc_acitvity_register);
        registerListener = new RegisterResultListener(this);
        smsCodeListener = new SmsCodeListener(this);

        TextView registerTipView = findViewById(ViewIds.textview_register_prompt);
        registerTipView.setText(getString(StringIds.register_prompt));

        phoneEdit = findViewById(ViewIds.register_phone_EditText);
        // The phone field starts empty, which matches the disabled get-code button set below.
        phoneEdit.setText("");

        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit invalidates an earlier bind or verify code request. The button is
                // enabled from 8 characters of untrimmed text: "1234567" keeps it disabled,
                // "12345678" enables it, and spaces count.
                if (null != s) {
                    codeRequestedForBind = false;
                    setGetCodeEnabled(s.toString().length() >= 8);
                }
            }
        });

        getCodeView = findViewById(ViewIds.textview_get_code);
        getCodeView.setOnClickListener(this);

        smsCodeEdit = findViewById(ViewIds.tv_code);
        passwordEdit = findViewById(ViewIds.et_password);

        findViewById(ViewIds.register_button).setOnClickListener(this);

        // The phone is empty at this point, so the button starts disabled.
        setGetCodeEnabled(false);

        // Reads the registration type and third-party data from the intent extras; without extras
        // regType stays 0 and thirdPartParam stays null.
        loadCountryFromSim();

        prepareViews();

        initViews();

        new ViewHelper(findViewById(ViewIds.framelayout_password)).setup();
    }

    private void prepareViews() {

    }

    @Override
    protected void onCountrySelected(String countryCode, String countryName) {

    }

    private void loadCountryFromSim() {
        Intent intent = getIntent();
        Bundle data = null;
        if (null != intent && null != (data = intent.getExtras())) {
            data.getString("gmail_address");
            regType = data.getInt("reg_type", 0);
            thirdPartParam = (ThirdPartParam) data.getSerializable("third_param");
        }
    }

    private void handlePhoneRegistered(String errorMsg) {
        // Ordinary registration (type 0) closes the screen after the toast; the third-party types
        // stay open so the user can enter another number.
        if (regType == 0) {
            ToastUtils.showRes(StringIds.phone_already_exist);
            finish();
        } else {
            ToastUtils.showRes(StringIds.phone_already_exist);
        }
    }

    /**
     * Enabling also swaps the background of the surrounding RippleView between the active and
     * normal SMS-code shapes; the RippleView is looked up again on each call.
     */
    private void setGetCodeEnabled(boolean enabled) {
        getCodeView.setEnabled(enabled);
        RippleView getCodeBg = findViewById(ViewIds.rippleview_get_code);
        if (enabled) {
            getCodeBg.setBackgroundResource(Drawable2.button_shape_sms_code);
        } else {
            getCodeBg.setBackgroundResource(Drawable2.button_shape_sms_code_normal);
        }
    }

    /*开启再次获取验证码计时器*/
    private void startResendCountdown() {
        // The first call creates a 60 000 ms timer ticking every 1 000 ms. Later calls cancel the
        // running timer and call onFinish to restore the label before it starts again.
        if (null == resendTimer) {
            resendTimer = new ResendCodeTimer(this, getCodeView, 60 * 1000, 1000);
        } else {
            resendTimer.cancel();
            resendTimer.onFinish();
        }

        resendTimer.start();
    }

    /*点击重新获取验证码计时器设置*/
    public class ResendCodeTimer extends CountDownTimer {
        private TextView codeView;
        private Context context;

        /**
         * An inner, non-static class, so onTick can use the activity's getString as well as the
         * given context.
         */
        public ResendCodeTimer(Context ctx, TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            codeView = view;
            context = ctx;
        }

        @Override
        public void onFinish() {
            // Restores the plain resend label and makes the view clickable again; onDestroy and
            // restarts call it by hand as well.
            codeView.setText(context.getResources().getString(StringIds.resend_code));
            codeView.setClickable(true);
            codeView.setTextColor(context.getResources().getColor(Color2.color_FFFFFF));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Blocks clicks while counting and shows the label with whole seconds left; integer
            // division truncates, so 45 900 ms remaining shows "(45)".
            codeView.setClickable(false);
            codeView.setText(String.format(Locale.getDefault(), "%s(%d)", getString(StringIds.resend_code),
                    millisUntilFinished / 1000));
            codeView.setTextColor(context.getResources().getColor(Color2.color_FFFFFF));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.register_back) {
            finish();
        } else if (id == ViewIds.textview_get_code) {
            // The network is checked before any dialog is created, so an offline tap leaves no
            // dialog behind.
            if (!NetWorkUtil.isAvailable(this)) {
                ToastUtils.showRes(StringIds.network_unavailable);
                return;
            }
            progressDialog = AppUtils.createProgressDialog(RegisterActivity.this,
                    getString(StringIds.please_wait));
            progressDialog.show();
            // The registration check comes first; the SMS request is sent only from its callback,
            // with the same trimmed phone and the country code from AppUtils.
            TUDCSdkInnerManager.getManager().checkPhoneNumberIsRegisted(phoneEdit.getText().toString().trim(), AppUtils.getCountryCode(getApplicationContext()),
                    new TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener() {
                        @Override
                        public void onTudcCheckPhoneNumberIsRegistedCompleled(boolean registered) {
                            Logger.debug("onTudcCheckPhoneNumberIsRegistedCompleled " + registered);
                            if (!registered) {
                                // Type 2 asks for a bind SMS code; every other type asks for a
                                // register code. Types 1 and 2 set codeRequestedForBind.
                                if (regType != 2) {
                                    // Type 1 marks the code as requested for verification; type 0
                                    // leaves the flag false.
                                    codeRequestedForBind = regType == 1;
                                    TUDCSdkInnerManager.getManager().getSmscodeForRegister(phoneEdit.getText().toString().trim(), AppUtils.getCountryCode(getApplicationContext()),
                                            smsCodeListener);
                                } else {
                                    codeRequestedForBind = true;
                                    TUDCSdkInnerManager.getManager().getSmscodeForBind(phoneEdit.getText().toString().trim(), AppUtils.getCountryCode(getApplicationContext()),
                                            smsCodeListener);
                                }
                            } else {
                                // For type 0 handlePhoneRegistered has already called finish here,
                                // so the dialog is closed right after, and again by onDestroy if
                                // it is still showing.
                                handlePhoneRegistered("");
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onTudcCheckPhoneNumberIsRegistedError(int code, String errorMsg) {// code=111002：手机号已注册
                            Logger.debug("onTudcCheckPhoneNumberIsRegistedError " + code + " " + errorMsg);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Code 4096 shows the network toast. Otherwise, with a non-empty
                            // message, 111002 is handled like an already-registered number and
                            // other codes show the retry toast; an empty message shows nothing.
                            switch (code) {
                            case 4096:
                                ToastUtils.showRes(StringIds.network_unavailable);
                                break;
                            default:
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    if (code == 111002) {
                                        handlePhoneRegistered(errorMsg);
                                    } else {
                                        ToastUtils.showRes(StringIds.failed_please_try_again);
                                    }
                                }
                            }
                        }
                    });
        } else if (id == ViewIds.register_button) {
            // Checks run in order: trimmed phone, password and SMS code must be non-empty. The
            // password must then contain a lowercase letter and a digit, so "abc123" passes and
            // "ABC123" shows the too-weak toast. Last, the untrimmed password needs at least 6
            // characters, so "a1b2c" gets a field error.
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                ToastUtils.showText(getString(StringIds.tudc_phone_cannot_empty));
            } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                ToastUtils.showText(getString(StringIds.tudc_password_cannot_empty));
            } else if (TextUtils.isEmpty(smsCodeEdit.getText().toString().trim())) {
                ToastUtils.showText(getString(StringIds.tudc_sms_code_cannot_empty));
            } else if (passwordEdit.getText().toString().matches(".*?[a-z]+.*?") &&
                    passwordEdit.getText().toString().matches(".*?[\\d]+.*?")) {
                if (passwordEdit.getText().toString().length() < 6) {
                    passwordEdit.setError(getString(StringIds.pwdlength_info_error));
                } else {
                    // The network is checked only after the inputs pass, so validation messages
                    // appear even when offline.
                    if (!NetWorkUtil.isAvailable(this)) {
                        ToastUtils.showRes(StringIds.network_unavailable);
                        return;
                    }
                    progressDialog = AppUtils.createProgressDialog(RegisterActivity.this,getString(StringIds.register_progress));
                    progressDialog.show();

                    // Type 1 verify runs only when a code was requested after the last phone edit
                    // and the third-party data is present; otherwise type 1 registers the phone as
                    // an ordinary account.
                    if (regType == 1 && codeRequestedForBind && null != thirdPartParam) {
                        TUDCLoginParam param = new TUDCLoginParam(5, phoneEdit.getText().toString().trim(),
                                thirdPartParam.gmail, smsCodeEdit.getText().toString(), thirdPartParam.token,
                                thirdPartParam.token_secret, thirdPartParam.open_id, thirdPartParam.api_key,
                                thirdPartParam.api_secret, AppUtils.getCountryCode(getApplicationContext()));
                        param.third_loginType = thirdPartParam.type;
                        param.email = thirdPartParam.gmail;
                        param.api_key = thirdPartParam.api_key;
                        param.api_secret = thirdPartParam.api_secret;
                        param.open_id = thirdPartParam.open_id;
                        param.token = thirdPartParam.token;
                        param.token_secret = thirdPartParam.token_secret;
                        TUDCSdkInnerManager.getManager().ThirdPardloginVerifyPhoneBySmscode(param, new TudcInnerListener.TudcLoginListener() {

                            @Override
                            public void onTudcLoginSuccess(String userName, String phoneNumber, String cuid) {
                                // This path goes straight to SuccessActivity; unlike ordinary
                                // registration it makes no ticket exchange and no
                                // TUDCInternal.loginSuccess call here.
                                ToastUtils.showText("第三方帐号(google,twitter,facebook)登录成功");
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Intent i = new Intent(RegisterActivity.this, SuccessActivity.class);
                                i.putExtra("register", phoneEdit.getText().toString());
                                startActivity(i);
                                finish();
                            }

                            @Override
                            public void onTudcLoginError(int code, String errorMsg) {
                                // Unlike the registration listener, this path shows the SDK's own
                                // message text rather than the generic retry string.
                                switch (code) {
                                case 4096: {
                                    ToastUtils.showRes(StringIds.network_unavailable);
                                }
                                    break;
                                default: {
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        ToastUtils.showText(errorMsg);
                                    }
                                }
                                }
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else if (regType == 2) {
                        // The bind type defaults to 1001; third-party type 1 maps to 1003, 2 to
                        // 1002 and 3 to 1004, and a null param or any other type keeps 1001.
                        int type = 1001;
                        switch (thirdPartParam == null ? 0 : thirdPartParam.type) {
                        case 1: {
                            type = 1003;
                        }
                            break;
                        case 2: {
                            type = 1002;
                        }
                            break;
                        case 3: {
                            type = 1004;
                        }
                            break;
                        }
                        // The phone is trimmed but the SMS code is passed untrimmed, as in the
                        // other two paths.
                        TudcBindParam param = new TudcBindParam(phoneEdit.getText().toString().trim(), smsCodeEdit.getText().toString(), AppUtils.getCountryCode(getApplicationContext()), type);
                        TUDCSdkInnerManager.getManager().thirdAccountbindPhoneToTUDC(param, new TudcInnerListener.OnThirdAccountBindToPhoneListener() {

                            @Override
                            public void onThirdAccountBindToPhoneSuccess(String userName, String phoneNumber, String cuid) {
                                ToastUtils.showText("绑定成功");
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Intent i = new Intent(RegisterActivity.this, SuccessActivity.class);
                                i.putExtra("register", phoneEdit.getText().toString());
                                startActivity(i);
                                finish();
                            }

                            @Override
                            public void onThirdAccountBindToPhoneError(int code, String errorMsg) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                switch (code) {
                                case 4096: {
                                    ToastUtils.showRes(StringIds.network_unavailable);
                                }
                                    break;
                                default: {
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        ToastUtils.showText(errorMsg);
                                    }
                                }
                                }

                            }
                        });
                    } else {
                        // Ordinary registration, also reached by type 1 without a verify code
                        // request; it sends the device id, and the result goes to
                        // registerListener.
                        TUDCSdkInnerManager.getManager().registerByPhone(phoneEdit.getText().toString().trim(), AppUtils.getCountryCode(getApplicationContext()),
                                passwordEdit.getText().toString(), smsCodeEdit.getText().toString(), DeviceIdProvider.getDeviceId(), registerListener);
                    }
                }
            } else {
                // Reached when the password lacks a lowercase letter or a digit, before any length
                // check.
                ToastUtils.showText(getString(StringIds.password_too_weak));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A running countdown is stopped and its view reset, so no ticks reach a destroyed screen.
        if (null != resendTimer) {
            resendTimer.cancel();
            resendTimer.onFinish();
        }

        // Closes a dialog still showing when the screen ends, for example after the switch to
        // LoginActivity.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In right-to-left layouts the SMS code text is aligned to the right edge, and this is
        // reapplied on every resume.
        if (AppUtils.isRtlLayout(this)) {
            if (null != smsCodeEdit) {
                smsCodeEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
        }
    }

}
