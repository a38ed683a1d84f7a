package com.transsion.xuanniao.account.verify.view;

import tasks.TaskRunnable;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.o2_2;
import androidx.compose.foundation.layout.m0_2;

import app.click.ClickListener;

import com.google.android.gms.auth.api.signin.internal.h;
import com.calretro.editor.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.SmsCodeEvent;

import events.EventHub;
import events.OnEvent;

import input.PhoneInputHandler;

import app.verify2.CountryDataCallback;
import app.verify2.VerifyPhonePresenter;
import phoneverify.VerifyPhoneView;

import scene.SceneType;

import sms.SmsCodeHandler;

import timeutil.TimeFormatter;

import validation.PhoneValidator;

import analytics.AnalyticsTracker;

/**
 * Phone-based password reset screen. It implements the view side of VerifyPhonePresenter and
 * receives SMS code events only between onStart and onStop.
 */
public class VerifyPhoneActivity extends BaseActivity implements VerifyPhoneView {
    public CaptchaCodeInput captchaCodeInput;
    public ErrorView errorView;
    public PhoneInput phoneInput;
    public final int requestCode = 1001;
    public SmsCodeInput smsCodeInput;
    public VerifyPhonePresenter verifyPhonePresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_verify_phone);
        AnalyticsTracker.get(this).track(null, "reset_by_phone_show");
        // The presenter is fully configured and assigned to the field before the view link and the
        // background country task use it.
        VerifyPhonePresenter verifyPhonePresenter = new VerifyPhonePresenter(6, false);
        verifyPhonePresenter.eventCategory = "BEHAVIOR";
        verifyPhonePresenter.scene = new SceneType("RESET_PASSWORD");
        this.verifyPhonePresenter = verifyPhonePresenter;
        verifyPhonePresenter.view = this;
        this.errorView = (ErrorView) findViewById(R.id.errorView);
        VerifyPhonePresenter presenter = this.verifyPhonePresenter;
        VerifyPhoneActivity activity = presenter.getView();
        // Country data is fetched off the main thread, so the presenter's country code may still
        // be unset when it is first read below.
        CountryDataCallback countryDataCallback = new CountryDataCallback(presenter, presenter.getView());
        // Background task for the presenter
        new Thread(new TaskRunnable(8, activity, countryDataCallback)).start();
        getActionBar().setTitle(getString(R.string.xn_forget_pwd_title));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        ClickListener clickListener = new ClickListener(this, 23);
        findViewById(R.id.notExistSuffix).setOnClickListener(clickListener);
        findViewById(R.id.next).setOnClickListener(clickListener);
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).enableOverScroll();
        this.phoneInput = (PhoneInput) findViewById(R.id.phoneInput);
        this.captchaCodeInput = (CaptchaCodeInput) findViewById(R.id.captchaCodeInput);
        this.smsCodeInput = (SmsCodeInput) findViewById(R.id.smsCodeInput);
        this.phoneInput.setInputListener(new PhoneInputHandler(this, 22));
        this.captchaCodeInput.setCaptchaListener(new h(this, 19));
        this.smsCodeInput.setSmsCodeListener(new SmsCodeHandler(this, 19));
        o2_2 textWatcher = new o2_2(this, 16);
        this.captchaCodeInput.edit.addTextChangedListener(textWatcher);
        this.phoneInput.setCc(this.verifyPhonePresenter.getCountryCodeWithPlus());
        this.phoneInput.edit.addTextChangedListener(textWatcher);
        this.smsCodeInput.smsEdit.addTextChangedListener(textWatcher);
        // A stored captcha limit greater than zero resumes the captcha countdown. A missing key
        // reads as 0, and then no countdown is started.
        long captchaLimit = getApplicationContext().getSharedPreferences("AccountPrefs", 0).getLong("key_captcha_limit_reset_pwd", 0L);
        if (captchaLimit > 0) {
            this.verifyPhonePresenter.startCountdown(captchaLimit);
        }
        // Restores the SMS resend countdown from its stored value. A missing key passes 0.
        this.smsCodeInput.restoreCountDown(getApplicationContext().getSharedPreferences("AccountPrefs", 0).getLong("key_verify_phone", 0L));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Only results for this screen's own request code update the
        // country.
        if (requestCode == this.requestCode && resultCode == -1) {
            this.verifyPhonePresenter.countryCode = data.getStringExtra("key_cc");
            this.phoneInput.setCc(this.verifyPhonePresenter.getCountryCodeWithPlus());
            this.verifyPhonePresenter.tempValue = data.getStringExtra("key_name_en");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presenter may be null if onCreate did not complete. The timer is stopped only when
        // one exists.
        VerifyPhonePresenter presenter = this.verifyPhonePresenter;
        if (presenter != null) {
            m0_2 countdownTimer = presenter.countdownTimer;
            if (countdownTimer != null) {
                countdownTimer.a();
            }
            // Clears the presenter's reference to this activity once it is destroyed.
            this.verifyPhonePresenter.view = null;
        }
        this.smsCodeInput.stopCountDown();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen, and the event still reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These keys must match the ones written in onSaveInstanceState.
        this.phoneInput.setText(savedInstanceState.getString("phone"));
        this.captchaCodeInput.setText(savedInstanceState.getString("imageCaptcha"));
        this.smsCodeInput.setText(savedInstanceState.getString("verification"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        // Re-applied on every resume so the spacer always matches the current navigation bar
        // height.
        layoutParams.height = getNavigationBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", getPhone());
        outState.putString("imageCaptcha", getCaptchaCode());
        outState.putString("verification", this.smsCodeInput.getText());
    }

    @OnEvent
    public void onSmsCodeReceived(SmsCodeEvent smsCodeEvent) {
        Log.d("com.palm.id.log", "onSmsCodeReceived VerifyPhoneActivity");
        SmsCodeInput smsCodeInput = this.smsCodeInput;
        if (smsCodeInput != null && smsCodeInput.counting) {
            smsCodeInput.setText(smsCodeEvent.code);
            AnalyticsTracker.get(this).onSmsCodeFilled("VerifyPhoneActivity");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventHub.getInstance().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventHub.getInstance().unregister(this);
    }

    /**
     * Requesting a code stays disabled during the countdown. Otherwise it needs a valid phone and
     * a trimmed captcha of at least 4 characters, so "ab12 " qualifies.
     */
    public static void refreshGetCodeButton(VerifyPhoneActivity verifyPhoneActivity) {
        SmsCodeInput smsCodeInput = verifyPhoneActivity.smsCodeInput;
        if (smsCodeInput.counting) {
            smsCodeInput.setGetCodeEnable(false);
        } else {
            smsCodeInput.setGetCodeEnable(PhoneValidator.isValid(verifyPhoneActivity.getPhone()) && verifyPhoneActivity.getCaptchaCode().length() >= 4);
        }
    }

    public final void setNotExistVisible(boolean visible) {
        if (visible) {
            // 0 is VISIBLE. 4 is INVISIBLE, which hides the views but keeps their layout space.
            findViewById(R.id.notExistPrefix).setVisibility(0);
            findViewById(R.id.notExistSuffix).setVisibility(0);
        } else {
            findViewById(R.id.notExistPrefix).setVisibility(4);
            findViewById(R.id.notExistSuffix).setVisibility(4);
        }
    }

    public final String getPhone() {
        return this.phoneInput.getText().trim();
    }

    public final String getCaptchaCode() {
        return this.captchaCodeInput.getText().trim();
    }

    /**
     * 8 is GONE, so the hidden error takes no space. Its text is cleared as well.
     */
    public final void showFrequentCountError(long residueMills, boolean show) {
        if (show) {
            this.errorView.setErrorText(getFormattedString(R.string.xn_frequent_count, TimeFormatter.formatRemaining(residueMills)));
            this.errorView.setVisibility(0);
        } else {
            this.errorView.setErrorText("");
            this.errorView.setVisibility(8);
        }
    }

    @Override
    public final boolean isTouchOutsideEditText(View focusView, MotionEvent ev) {
        // True only when the touch lies outside all three edit fields.
        return !BaseActivity.isPointInView(this.phoneInput.getEdit(), ev) && !BaseActivity.isPointInView(this.captchaCodeInput.getEdit(), ev) && !BaseActivity.isPointInView(this.smsCodeInput.getEdit(), ev);
    }
}
