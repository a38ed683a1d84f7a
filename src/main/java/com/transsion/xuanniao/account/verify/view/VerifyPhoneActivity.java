/*
 * Drives the reset-password phone verification screen. onCreate builds a VerifyPhonePresenter with
 * the BEHAVIOR verification type, wires the phone, captcha and SMS code inputs to it, and restores
 * stored countdowns from shared preferences. User actions go from input listeners into presenter
 * calls, and a shared text watcher with refreshGetCodeButton keeps the get-code button in step
 * with the inputs. The country picker returns through onActivityResult, SMS codes arrive as
 * EventBus events between onStart and onStop, and onDestroy cancels the presenter's countdown and
 * detaches this activity from it.
 */
package com.transsion.xuanniao.account.verify.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.LimitCountdown;

import account.InputCallback;
import app.click.VerifyPhoneClickListener;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.SmsCodeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.verify.VerificationModel;
import app.verify2.CountryDataCallback;
import app.verify2.VerifyPhonePresenter;
import phoneverify.VerifyPhoneView;

import mask.CloudDataQuery;

import validation.PhoneValidator;

import analytics.AnalyticsTracker;

public class VerifyPhoneActivity extends BaseActivity implements VerifyPhoneView {
    public CaptchaCodeInput captchaCodeInput;
    public ErrorView errorView;
    public PhoneInput phoneInput;
    /**
     * Tags the country picker request so that onActivityResult can recognise its reply.
     */
    public final int requestCode = 1001;
    public SmsCodeInput smsCodeInput;
    public VerifyPhonePresenter verifyPhonePresenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_verify_phone);
        AnalyticsTracker.get(this).track(null, "reset_by_phone_show");
        // The BEHAVIOR type set here sends both the captcha and the SMS listeners down the
        // slide-captcha path.
        VerifyPhonePresenter verifyPhonePresenter = new VerifyPhonePresenter(6, false);
        verifyPhonePresenter.verificationType = "BEHAVIOR";
        verifyPhonePresenter.repository = new VerificationModel("RESET_PASSWORD");
        this.verifyPhonePresenter = verifyPhonePresenter;
        // The presenter keeps this activity in b_3 until onDestroy clears it.
        verifyPhonePresenter.b_3 = this;
        this.errorView = findViewById(R.id.errorView);
        VerifyPhonePresenter presenter = this.verifyPhonePresenter;
        // Country data is built on a new thread from the presenter's activity and handed to the
        // callback, so onCreate does not wait for it.
        VerifyPhoneActivity activity = presenter.getActivity();
        CountryDataCallback countryDataCallback = new CountryDataCallback(presenter, presenter.getActivity());
        // Background task for the presenter
        new Thread(() -> countryDataCallback.postSuccess(CountryData.makeCountryData(activity))).start();
        getActionBar().setTitle(getString(R.string.xn_forget_pwd_title));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        VerifyPhoneClickListener clickListener = new VerifyPhoneClickListener(this);
        findViewById(R.id.notExistSuffix).setOnClickListener(clickListener);
        findViewById(R.id.next).setOnClickListener(clickListener);
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).enableOverScroll();
        this.phoneInput = findViewById(R.id.phoneInput);
        this.captchaCodeInput = findViewById(R.id.captchaCodeInput);
        this.smsCodeInput = findViewById(R.id.smsCodeInput);
        this.phoneInput.setInputListener(() -> {
            // The country picker is the login part's screen, opened by its name.
            Intent intent = new Intent().setClassName(this, "com.transsion.xuanniao.account.login.view.CountrySelectActivity");
            // The picker receives the current code and name under these keys, but onActivityResult
            // reads its reply under different ones.
            intent.putExtra("countryCode", this.verifyPhonePresenter.countryCode);
            intent.putExtra("countryName", this.verifyPhonePresenter.tempValue);
            startActivityForResult(intent, this.requestCode);
        });
        this.captchaCodeInput.setCaptchaListener(() -> {
            // The loading dialog is shown on both paths; only the BEHAVIOR type starts the slide
            // captcha instead of loading an image captcha.
            showLoadingDialog(getString(R.string.xn_loading));
            if ("BEHAVIOR".equals(this.verifyPhonePresenter.verificationType)) {
                this.verifyPhonePresenter.startSlideCaptcha("SLIDE");
            } else {
                this.verifyPhonePresenter.loadCaptcha();
            }
        });
        this.smsCodeInput.setSmsCodeListener(new InputCallback() {
            @Override
            public void perform() {
                // perform only re-evaluates whether the get-code button is enabled.
                refreshGetCodeButton(VerifyPhoneActivity.this);
            }

            @Override
            public void onCancel() {
                // The SMS retriever listens for the code; the loading dialog is shown on both
                // paths, and only the BEHAVIOR type starts the slide captcha first.
                SmsRetriever.getClient(VerifyPhoneActivity.this).startSmsRetriever()
                        .addOnSuccessListener(unused -> Log.d("com.palm.id.log", "startSmsRetriever onSuccess"))
                        .addOnFailureListener(e -> Log.d("com.palm.id.log", "startSmsRetriever onFailure " + e.getMessage()));
                showLoadingDialog(getString(R.string.xn_loading));
                if ("BEHAVIOR".equals(verifyPhonePresenter.verificationType)) {
                    verifyPhonePresenter.startSlideCaptcha("SLIDE");
                } else {
                    verifyPhonePresenter.requestVerifyCode();
                }
            }
        });
        // One watcher is shared by all three fields, so editing any of them re-checks the get-code
        // button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshGetCodeButton(VerifyPhoneActivity.this);
            }
        };
        this.captchaCodeInput.edit.addTextChangedListener(textWatcher);
        this.phoneInput.setCc(this.verifyPhonePresenter.getCountryCodeWithPlus());
        this.phoneInput.edit.addTextChangedListener(textWatcher);
        this.smsCodeInput.smsEdit.addTextChangedListener(textWatcher);
        // A missing key reads as 0, which skips the countdown; any positive stored value, such as
        // 30000, is passed unchanged to startCountdown.
        long captchaLimit = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_captcha_limit_reset_pwd", 0L);
        if (captchaLimit > 0) {
            this.verifyPhonePresenter.startCountdown(captchaLimit);
        }
        // The stored value goes to the SMS input as is, and is 0 when the key was never written.
        this.smsCodeInput.restoreCountDown(getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_verify_phone", 0L));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for this screen's own request code update the
        // country.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Reading the extras assumes the picker returned a non-null Intent carrying key_cc and
            // key_name_en; the field is then re-shown with the plus prefix.
            this.verifyPhonePresenter.countryCode = data.getStringExtra("key_cc");
            this.phoneInput.setCc(this.verifyPhonePresenter.getCountryCodeWithPlus());
            this.verifyPhonePresenter.tempValue = data.getStringExtra("key_name_en");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VerifyPhonePresenter presenter = this.verifyPhonePresenter;
        if (presenter != null) {
            // The timer can be null if no countdown was ever started, so it is checked before
            // cancelling.
            LimitCountdown countdownTimer = presenter.countdownTimer;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            this.verifyPhonePresenter.b_3 = null;
        }
        // This runs even without a presenter, and relies on onCreate having set smsCodeInput.
        this.smsCodeInput.resetCountDown();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen, and the event is still passed to the superclass,
            // whose result is returned.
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
        // The placeholder is resized to the navigation bar height on every resume, so content
        // stays clear of the bar.
        layoutParams.height = getNavigationBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Phone and captcha are saved trimmed, through their getters, while the SMS text is saved
        // as entered.
        outState.putString("phone", getPhone());
        outState.putString("imageCaptcha", getCaptchaCode());
        outState.putString("verification", this.smsCodeInput.getText());
    }

    @Subscribe
    public void onSmsCodeReceived(SmsCodeEvent smsCodeEvent) {
        Log.d("com.palm.id.log", "onSmsCodeReceived VerifyPhoneActivity");
        SmsCodeInput smsCodeInput = this.smsCodeInput;
        // A received code is dropped unless the SMS input exists and its counting flag is set.
        if (smsCodeInput != null && smsCodeInput.counting) {
            smsCodeInput.setText(smsCodeEvent.code);
            AnalyticsTracker.get(this).onSmsCodeFilled("VerifyPhoneActivity");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means SMS events are only delivered
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The button stays disabled while counting; otherwise it needs a valid phone and a trimmed
     * captcha of at least 4 characters, so " ab1 " trims to "ab1" (3) and keeps it off, while
     * "ab12" passes.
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
            // INVISIBLE hides the views but keeps their layout space.
            findViewById(R.id.notExistPrefix).setVisibility(View.VISIBLE);
            findViewById(R.id.notExistSuffix).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.notExistPrefix).setVisibility(View.INVISIBLE);
            findViewById(R.id.notExistSuffix).setVisibility(View.INVISIBLE);
        }
    }

    public final String getPhone() {
        return this.phoneInput.getText().trim();
    }

    public final String getCaptchaCode() {
        return this.captchaCodeInput.getText().trim();
    }

    public final void showFrequentCountError(long residueMills, boolean show) {
        if (show) {
            // The remaining time is formatted into the frequent-count message before the error
            // view is shown.
            this.errorView.setErrorText(getFormattedString(R.string.xn_frequent_count, CloudDataQuery.formatDuration(residueMills)));
            this.errorView.setVisibility(View.VISIBLE);
        } else {
            this.errorView.setErrorText("");
            // GONE, unlike INVISIBLE, also frees the view's layout space.
            this.errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isTouchOutsideEditText(View focusView, MotionEvent ev) {
        // Returns true only when the touch misses all three edit fields.
        return !BaseActivity.isPointInView(this.phoneInput.getEdit(), ev) && !BaseActivity.isPointInView(this.captchaCodeInput.getEdit(), ev) && !BaseActivity.isPointInView(this.smsCodeInput.getEdit(), ev);
    }
}
