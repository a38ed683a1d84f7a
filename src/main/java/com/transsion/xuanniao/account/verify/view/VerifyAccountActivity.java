/*
 * Verifies the user's account by phone number or e-mail with an image or slide captcha and an SMS
 * code. The country list is built on a background thread and posted to a CountryCallback. The
 * account field opens a country picker whose "key_cc" result updates presenter.countryCode. A
 * shared TextWatcher runs updateGetCodeState on every edit of the three inputs, so "get code" is
 * enabled only when no countdown runs, the account is well-formed and the captcha has at least 4
 * characters. Requesting a code first runs checkAccountMatch against the stored account, then goes
 * through the slide captcha or sendAcquireCode. Between onStart and onStop the activity is
 * registered on EventBus, so onSmsCodeReceived can fill in an incoming code.
 */
package com.transsion.xuanniao.account.verify.view;

import android.content.Context;
import android.content.Intent;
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

import account.InputCallback;
import app.verify.VerificationModel;
import app.verify2.CountryCallback;
import verify.VerifyAccountListener;
import app.verify2.VerifyAccountPresenter;
import app.click.VerifyAccountClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import mask.CloudDataQuery;
import validation.PhoneValidator;
import account.AccountApi;
import analytics.AnalyticsTracker;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.SmsCodeEvent;
import com.google.android.gms.auth.api.phone.SmsRetriever;

public class VerifyAccountActivity extends BaseActivity implements VerifyAccountListener {

    public VerifyAccountPresenter presenter;
    /**
     * The same code is used to start the country picker and to recognise its result in
     * onActivityResult.
     */
    public final int requestCode = 1001;
    public AccountInput accountInput;
    public CaptchaCodeInput captchaCodeInput;
    public SmsCodeInput smsCodeInput;
    public ErrorView errorView;
    /**
     * Set in onStop when the account popup was showing; onResume reads it to re-show the popup
     * once.
     */
    public boolean needsRefocus = false;

    /**
     * Returns true with no check when there is no stored account. For e-mail types, the typed text
     * must equal the stored e-mail. For type 3, it must equal "<countryCode>-<text>", e.g. code
     * "86" and text "5551234" → "86-5551234". A mismatch shows the not-exist error and returns
     * false.
     */
    public static boolean checkAccountMatch(VerifyAccountActivity activity) {
        AccountRes res = AccountApi.instance.getAccount(activity);
        if (res == null) {
            return true;
        }
        if (activity.accountInput.getType() != 3) {
            if (!TextUtils.equals(res.email, activity.accountInput.getText())) {
                activity.showAccountNotExist();
                return false;
            }
            return true;
        } else {
            VerifyAccountPresenter verifyAccountPresenter = activity.presenter;
            if (!TextUtils.equals(res.phone, verifyAccountPresenter.getCountryCode() + "-" + activity.accountInput.getText())) {
                activity.showAccountNotExist();
                return false;
            }
            return true;
        }
    }

    public final void showAccountNotExist() {
        errorView.setErrorText(getString(R.string.xn_not_exist));
        errorView.setVisibility(View.VISIBLE);
        // Tags the error with the account text it refers to.
        errorView.setTag(R.id.accountInput, accountInput.getText());
    }

    public static void updateGetCodeState(VerifyAccountActivity activity) {
        SmsCodeInput smsCodeInput = activity.smsCodeInput;
        // A running SMS countdown disables "get code" whatever the inputs hold.
        if (smsCodeInput.counting) {
            smsCodeInput.setGetCodeEnable(false);
        } else {
            boolean valid;
            // Type 3 is a phone number, anything else is an e-mail address.
            if (activity.accountInput.getType() == 3) {
                valid = PhoneValidator.isValid(activity.accountInput.getText());
            } else {
                valid = activity.accountInput.getText().matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$");
            }
            // A captcha shorter than 4 characters keeps the button disabled; e.g. "abc" fails and
            // "ab12" passes.
            activity.smsCodeInput.setGetCodeEnable(valid && activity.captchaCodeInput.getText().length() >= 4);
        }
    }

    @Override
    public final boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // True only when the touch lands outside all three edit fields.
        return !(isPointInView(this.accountInput.getEdit(), event) || isPointInView(this.captchaCodeInput.getEdit(), event) || isPointInView(this.smsCodeInput.getEdit(), event));
    }

    public final void showLimitState(long limitTimeStamp, boolean isStart) {
        if (isStart) {
            errorView.setErrorText(getFormattedString(R.string.xn_frequent_count, CloudDataQuery.formatDuration(limitTimeStamp)));
            errorView.setVisibility(View.VISIBLE);
        } else {
            // Unlike the password screen, the text is left in place and only the view is hidden.
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Ignores other request codes, cancelled results and results without data.
        if (requestCode != this.requestCode || resultCode != RESULT_OK || intent == null) {
            return;
        }
        presenter.countryCode = intent.getStringExtra("key_cc");
        // The prefix is rebuilt from the new code, so the field shows the picked country.
        accountInput.setCc(presenter.getCountryCodeWithPrefix());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_verify_account);

        VerifyAccountPresenter presenter = new VerifyAccountPresenter(6, false);

        // Until verificationType changes, captcha refreshes and code requests go through the slide
        // captcha.
        presenter.verificationType = "BEHAVIOR";
        presenter.accountApi = new VerificationModel("VERIFY");
        // Wiring is finished before getVerifyActivity is read below.
        presenter.b_3 = this;
        this.presenter = presenter;

        VerifyAccountActivity activity = presenter.getVerifyActivity();
        CountryCallback countryCallback = new CountryCallback(presenter, presenter.getVerifyActivity());
        // Country data is built off the main thread, and the callback receives the result when it
        // is ready.
        new Thread(() -> countryCallback.postSuccess(CountryData.makeCountryData(activity))).start();

        getActionBar().setTitle(getString(R.string.xn_verify_account));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = findViewById(R.id.note);

        int operation = getIntent().getIntExtra("operation", -1);
        if (operation != -1) {
            getString(operation);
        }

        // The note shows the "accountId" extra.
        textView.setText(getFormattedString(R.string.xn_verify_account_note, getIntent().getStringExtra("accountId")));
        this.accountInput = findViewById(R.id.accountInput);
        this.captchaCodeInput = findViewById(R.id.captchaCodeInput);
        this.smsCodeInput = findViewById(R.id.smsCodeInput);
        this.errorView = findViewById(R.id.errorView);
        this.accountInput.setCc(this.presenter.getCountryCodeWithPrefix());
        this.accountInput.setInputListener(() -> {
            // The country picker is the login part's screen, opened by its name.
            Intent intent = new Intent().setClassName(this, "com.transsion.xuanniao.account.login.view.CountrySelectActivity");
            intent.putExtra("countryCode", this.presenter.getCountryCode());
            startActivityForResult(intent, this.requestCode);
        });
        this.captchaCodeInput.setCaptchaListener(() -> {
            // Type BEHAVIOR shows the slide captcha, any other type loads an image captcha; both
            // behind a loading dialog.
            if ("BEHAVIOR".equals(this.presenter.verificationType)) {
                showLoadingDialog(getString(R.string.xn_loading));
                this.presenter.showSlideCaptcha("SLIDE");
            } else {
                showLoadingDialog(getString(R.string.xn_loading));
                this.presenter.requestCaptcha();
            }
        });
        this.smsCodeInput.setSmsCodeListener(new InputCallback() {
            @Override
            public void perform() {
                updateGetCodeState(VerifyAccountActivity.this);
            }

            @Override
            public void onCancel() {
                // A code is requested only when the typed account matches the stored one, or no
                // account is stored.
                if (checkAccountMatch(VerifyAccountActivity.this)) {
                    // Account type 3 also starts the SMS retriever, which fills in the code.
                    if (accountInput.getType() == 3) {
                        SmsRetriever.getClient(VerifyAccountActivity.this).startSmsRetriever()
                                .addOnSuccessListener(unused -> Log.d("com.palm.id.log", "startSmsRetriever onSuccess"))
                                .addOnFailureListener(e -> Log.d("com.palm.id.log", "startSmsRetriever onFailure " + e.getMessage()));
                    }
                    // In "BEHAVIOR" mode, the code is sent after the slide captcha, behind a
                    // loading indicator.
                    if ("BEHAVIOR".equals(presenter.verificationType)) {
                        showLoadingDialog(getString(R.string.xn_loading));
                        presenter.showSlideCaptcha("SLIDE");
                    } else {
                        presenter.sendAcquireCode();
                    }
                }
            }
        });
        // One watcher instance is shared by all three fields, since each change needs the same
        // recomputation.
        TextWatcher editor = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateGetCodeState(VerifyAccountActivity.this);
            }
        };
        this.accountInput.getEdit().addTextChangedListener(editor);
        this.captchaCodeInput.getEdit().addTextChangedListener(editor);
        this.smsCodeInput.getEdit().addTextChangedListener(editor);
        findViewById(R.id.next).setOnClickListener(new VerifyAccountClickListener(this));
        findViewById(R.id.verifyPwd).setOnClickListener(new VerifyAccountClickListener(this));
        long limitCaptchaTime = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_captcha_limit_verify", 0);
        // A captcha lockout is resumed only when a positive timestamp was stored.
        if (limitCaptchaTime > 0) {
            this.presenter.startResendCountdown(limitCaptchaTime);
        }
        // Shown only when logged in and the stored account has a password. getAccount is called
        // only after the logged-in check passes. INVISIBLE keeps the layout space.
        findViewById(R.id.verifyPwd).setVisibility((getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false) && AccountApi.instance.getAccount(this).existPassword) ? View.VISIBLE : View.INVISIBLE);
        // Resumes any SMS resend countdown saved under "key_verify_account"; 0 is the default when
        // none is stored.
        this.smsCodeInput.restoreCountDown(getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_verify_account", 0));
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).setUpScroll();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VerifyAccountPresenter verifyAccountPresenter = this.presenter;
        if (verifyAccountPresenter != null) {
            if (verifyAccountPresenter.countdownTimer != null) {
                // Stops the captcha countdown and drops the presenter's back-link, so callbacks
                // stop reaching this instance.
                this.presenter.countdownTimer.cancel();
            }
            this.presenter.b_3 = null;
        }
        // Resets the SMS countdown when the screen is destroyed.
        this.smsCodeInput.resetCountDown();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for this item id; the base class still sees every item.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.accountInput.setText(savedInstanceState.getString("account"));
        // The country code is restored before setCc so the prefix reflects the saved country.
        this.presenter.countryCode = savedInstanceState.getString("countryCode");
        this.accountInput.setCc(this.presenter.getCountryCodeWithPrefix());
        this.captchaCodeInput.setText(savedInstanceState.getString("imageCaptcha"));
        this.smsCodeInput.setText(savedInstanceState.getString("verification"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        View findViewById = findViewById(R.id.placeholder);
        // Keeps the bottom placeholder as tall as the navigation bar.
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        layoutParams.height = getNavigationBarHeight();
        findViewById.setLayoutParams(layoutParams);
        AccountInput accountInput2 = this.accountInput;
        // Re-show the popup that was dismissed in onStop.
        if (accountInput2 != null && accountInput2.getEdit().hasFocus() && this.accountInput.getType() == 2 && this.needsRefocus) {
            this.needsRefocus = false;
            this.accountInput.showPopup();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys written here are the ones read back in onRestoreInstanceState.
        outState.putString("account", this.accountInput.getText());
        outState.putString("countryCode", this.presenter.getCountryCode());
        outState.putString("imageCaptcha", this.captchaCodeInput.getText());
        outState.putString("verification", this.smsCodeInput.getText());
    }

    @Subscribe
    public void onSmsCodeReceived(SmsCodeEvent smsCodeEvent) {
        Log.d("com.palm.id.log", "onSmsCodeReceived VerifyAccountActivity");
        SmsCodeInput smsCodeInput2 = this.smsCodeInput;
        // A received code is applied only while the countdown runs, i.e. after a code was
        // requested; the fill is reported to analytics.
        if (smsCodeInput2 != null && smsCodeInput2.counting) {
            smsCodeInput2.setText(smsCodeEvent.code);
            AnalyticsTracker.of(this).reportSmsCodeFilled("VerifyAccountActivity");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This is balanced by the unregister call in onStop, once per start/stop cycle.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AccountInput accountInput2 = this.accountInput;
        if (accountInput2 != null) {
            // A visible popup is dismissed before stop and flagged so onResume can bring it back.
            if (accountInput2.popupWindow != null ? this.accountInput.popupWindow.isShowing() : false) {
                this.needsRefocus = true;
                this.accountInput.dismissPopup();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AccountInput accountInput2 = this.accountInput;
        if (accountInput2 != null) {
            // The popup may show only while the window has focus.
            accountInput2.setCanShowPopView(hasFocus);
        }
    }
}
