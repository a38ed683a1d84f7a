/*
 * Runs the screen where the user binds a phone number, with the BindPhonePresenter holding the
 * country code, verification type and timers. Setup loads country data on a worker thread for the
 * presenter's CountryCallback, and country picks come back from CountrySelectActivity through
 * onActivityResult. The phone, captcha and SMS fields share one watcher that re-checks the
 * get-code control, and captcha and SMS requests go through the presenter. While started, the
 * screen is registered with the default EventBus, so an SMS code arriving during the countdown
 * fills the SMS field. Field text and the country code survive recreation through the
 * saved-instance bundle.
 */
package com.transsion.xuanniao.account.bind.phone.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.foundation.layout.LimitCountdown;

import account.bindphone.presenter.BindPhonePresenter;
import bindphone.BindingPhoneBase;
import account.bindphone.presenter.CountryCallback;

import account.InputCallback;
import app.click.BindingPhoneClickListener;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;


import account.request.AccountRequests;

import app.verify.VerificationModel;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.SmsCodeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import account.AccountApi;

import mask.CloudDataQuery;

import validation.PhoneValidator;

import analytics.AnalyticsTracker;

/**
 * Screen for binding a phone number: country code, number and captcha, then an SMS code. It
 * auto-fills codes delivered through EventBus.
 */
public class BindingPhoneActivity extends BaseActivity implements  BindingPhoneBase {
    public static final int ZERO = 0;
    public BindPhonePresenter presenter;
    public PhoneInput phoneInput;
    public CaptchaCodeInput captchaCodeInput;
    public SmsCodeInput smsCodeInput;
    public ErrorView errorView;
    /**
     * Used both to launch CountrySelectActivity and to recognise its reply in onActivityResult.
     */
    public final int requestCode = 1001;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            // countryCode is stored before the field's code is refreshed from the presenter. The
            // English name from "key_name_en" is then stored in dialCode.
            this.presenter.countryCode = (data.getStringExtra("key_cc"));
            phoneInput.setCc(this.presenter.getFormattedDialCode());
            this.presenter.dialCode = (data.getStringExtra("key_name_en"));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_binding_phone);
        BindPhonePresenter presenter = new BindPhonePresenter(6, false);
        presenter.verificationType = "BEHAVIOR";
        presenter.bindService = new AccountRequests(4);
        presenter.verifyApi = new VerificationModel("BIND");
        this.presenter = presenter;
        presenter.b_3 = BindingPhoneActivity.this;
        //set accountName
        String phone = getIntent().getStringExtra("accountId");
        if (TextUtils.isEmpty(phone)) {
            AccountRes accountRes = AccountApi.instance.getAccount(this);
            if (accountRes != null) {
                phone = accountRes.username;
            }
        }
        // dialPrefix here holds the account id or the stored username, and the tips line below
        // shows it.
        this.presenter.dialPrefix = (phone);
        BindingPhoneActivity activity = this.presenter.getActivity();
        // The country list is built by CountryData.makeCountryData off the main thread and handed
        // to postSuccess on the callback, which is tied to the presenter and its activity.
        CountryCallback countryCallback = new CountryCallback(this.presenter, this.presenter.getActivity());
        // runs on a background thread
        new Thread(() -> countryCallback.postSuccess(CountryData.makeCountryData(activity))).start();
        getActionBar().setTitle(getString(R.string.xn_bind_phone));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tipsTv = findViewById(R.id.tips);
        tipsTv.setText(getFormattedString(R.string.xn_binding_for, getString(R.string.xn_phone_middle), this.presenter.dialPrefix));
        phoneInput = findViewById(R.id.phoneInput);
        captchaCodeInput = findViewById(R.id.captchaCodeInput);
        smsCodeInput = findViewById(R.id.smsCodeInput);
        errorView = findViewById(R.id.errorView);

        findViewById(R.id.bindBtn).setOnClickListener(new BindingPhoneClickListener(this));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateGetCodeButton(BindingPhoneActivity.this);
            }
        };
        phoneInput.getEdit().addTextChangedListener(watcher);
        // Fills the code part of the phone field from the presenter at setup. It is refreshed
        // again after a country pick or a state restore.
        phoneInput.setCc(this.presenter.getFormattedDialCode());
        captchaCodeInput.getEdit().addTextChangedListener(watcher);
        smsCodeInput.getEdit().addTextChangedListener(watcher);

        // Tapping the phone field's code part opens the country list by class name. Its reply
        // arrives in onActivityResult under requestCode 1001.
        phoneInput.setInputListener(() -> startActivityForResult(
                new Intent().setClassName(this, "com.transsion.xuanniao.account.login.view.CountrySelectActivity"), requestCode));
        // Unlike the captcha listener on the email screen, this one always requests a plain
        // captcha, whatever the verification type.
        captchaCodeInput.setCaptchaListener(() -> {
            showLoadingDialog(getString(R.string.xn_loading));
            presenter.requestCaptcha();
        });
        smsCodeInput.setSmsCodeListener(new InputCallback() {
            @Override
            public void perform() {
                updateGetCodeButton(BindingPhoneActivity.this);
            }

            // BEHAVIOR mode starts the slide captcha and returns without sending the code.
            @Override
            public void onCancel() {
                if ("BEHAVIOR".equals(presenter.verificationType)) {
                    showLoadingDialog(getString(R.string.xn_loading));
                    presenter.showSlideCaptcha("SLIDE");
                    return;
                }
                presenter.requestSmsCode();
            }
        });
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        // The email binding screen shares the key_captcha_limit_bind preference with this screen.
        // A stored positive value restarts the presenter's limit timer here.
        long limit = prefs.getLong("key_captcha_limit_bind", 0);
        if (limit > 0) {
            this.presenter.startLimitTimer(limit);
        }
        prefs = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        // Resumes the SMS countdown from the phone-specific count. A missing key gives 0.
        long count= prefs.getLong("key_binding_phone_count", 0);
        smsCodeInput.restoreCountDown(count);
        OverBoundNestedScrollView overBoundNestedScrollView = findViewById(R.id.scrollView);
        overBoundNestedScrollView.setUpOverScroll();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            // b_3 is cleared and the presenter's countDownTimer cancelled, so no presenter
            // callback or timer tick reaches the destroyed screen.
            this.presenter.b_3 = null;
            LimitCountdown countDownTimer = this.presenter.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        smsCodeInput.resetCountDown();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("phone")) {
            phoneInput.setText(savedInstanceState.getString("phone"));
        }
        if (savedInstanceState.containsKey("smsCode")) {
            smsCodeInput.setText(savedInstanceState.getString("smsCode"));
        }
        if (savedInstanceState.containsKey("countryCode")) {
            // The restored country code goes to the presenter before setCc reads the formatted
            // code back, keeping the field in step with the restored selection.
            presenter.countryCode = savedInstanceState.getString("countryCode");
            phoneInput.setCc(presenter.getFormattedDialCode());
        }
        if (savedInstanceState.containsKey("captchaCode")) {
            captchaCodeInput.setText(savedInstanceState.getString("captchaCode"));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        layoutParams.height = getNavigationBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", phoneInput.getText());
        outState.putString("smsCode", smsCodeInput.getText());
        // The country code is saved from the presenter rather than from the field, matching how
        // onRestoreInstanceState puts it back.
        outState.putString("countryCode", presenter.getCountryCode());
        outState.putString("captchaCode", captchaCodeInput.getText());
    }

    @Override
    public final boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (!isPointInView(phoneInput.getEdit(), ev) && !isPointInView(smsCodeInput.getEdit(), ev)
                && !isPointInView(captchaCodeInput.getEdit(), ev)) {
            return true;
        }
        return false;
    }

    public final void showFrequentCountError(long time, boolean show) {
        if (show) {
            String msg = getFormattedString(R.string.xn_frequent_count, CloudDataQuery.formatDuration(time));
            errorView.setErrorText(msg);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    public final String getPhoneWithCode() {
        // Joins the country code and the typed number with a hyphen. For example, "234" and
        // "8012345678" give "234-8012345678".
        return presenter.getCountryCode() + "-" + phoneInput.getText();
    }

    public static void updateGetCodeButton(BindingPhoneActivity activity) {
        // "get code" stays off while the SMS countdown runs or the presenter timer's running flag
        // is set. Otherwise it needs a valid number and at least 4 captcha characters.
        if (activity.smsCodeInput.counting || (activity.presenter.countDownTimer != null && activity.presenter.countDownTimer.running)) {
            activity.smsCodeInput.setGetCodeEnable(false);
            return;
        }
        // PhoneValidator decides whether the number is valid. Called from the shared watcher and
        // from the SMS input's perform callback.
        activity.smsCodeInput.setGetCodeEnable(PhoneValidator.isValid(activity.phoneInput.getText()) && activity.captchaCodeInput.getText().length() >= 4);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so onSmsCodeReceived is
        // called only while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSmsCodeReceived(SmsCodeEvent smsCodeEvent) {
        Log.d("com.palm.id.log", "onSmsCodeReceived BindingPhoneActivity");
        // A code is filled in only while the SMS countdown runs. An event at any other time is
        // ignored and not logged.
        if (smsCodeInput != null && smsCodeInput.counting) {
            smsCodeInput.setText(smsCodeEvent.code);
            AnalyticsTracker.getInstance(this).logSmsCodeFilled("BindingPhoneActivity");
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AccountRes accountRes = AccountApi.instance.getAccount(this);
        if (accountRes != null) {
            // The exit is logged with type "phone", but the flag still comes from whether the
            // stored account has a non-empty email.
            int hasEmail = !TextUtils.isEmpty(accountRes.email) ? 1 : 0;
            AnalyticsTracker.getInstance(this).logBindExit(0, hasEmail, "phone");
        }
    }

    public final void showCannotBindDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_cannot_bind);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getFormattedString(R.string.xn_cannot_bind_note, getString(R.string.xn_phone_middle));
        builder.setPositiveButton(getString(R.string.xn_got_it), null);
        builder.show();
    }

    /**
     * Opens this screen for a result under requestCode, binding for the account accountId (shown in
     * its tips); the scene, source and flags are the caller's, the screen reads only the account.
     */
    public static void open(Activity activity, int requestCode, String scene, String bindSource, String accountId, int flags) {
        activity.startActivityForResult(new Intent(activity, BindingPhoneActivity.class).putExtra("accountId", accountId), requestCode);
    }
}
