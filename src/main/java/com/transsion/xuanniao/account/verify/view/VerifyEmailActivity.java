/*
 * Runs the forgotten-password check by e-mail: the user enters an address, passes an image or
 * slide captcha and receives a code. onCreate wires a VerifyEmailPresenter to a RESET_PASSWORD
 * VerificationModel and sets this activity as its callback (b_3). A shared TextWatcher runs
 * updateGetCodeState so "get code" tracks the trimmed e-mail, the captcha and the countdown. The
 * code request checks the typed e-mail against the stored account when logged in, then goes
 * through the slide captcha or requestVerifyCode. One VerifyEmailClickListener serves "next", the
 * not-exist link and the container. Lockout and SMS countdowns are resumed from stored timestamps.
 */
package com.transsion.xuanniao.account.verify.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.LimitCountdown;

import app.verify.VerificationModel;
import verify.VerifyEmailListener;
import app.verify2.VerifyEmailPresenter;
import app.click.VerifyEmailClickListener;
import mask.CloudDataQuery;
import account.AccountApi;
import account.InputCallback;
import analytics.AnalyticsTracker;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.EmailInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;

public class VerifyEmailActivity extends BaseActivity implements VerifyEmailListener {

    public VerifyEmailPresenter presenter;
    public EmailInput emailInput;
    public CaptchaCodeInput captchaCodeInput;
    public SmsCodeInput smsCodeInput;
    public ErrorView errorView;
    /**
     * Set in onStop when suggestions were showing; onResume uses it once to bring them back.
     */
    public boolean needsRefocus = false;

    /**
     * INVISIBLE rather than GONE keeps the prefix and suffix space, so the layout does not shift
     * when the message appears.
     */
    public final void setNotExistVisible(boolean visible) {
        if (visible) {
            findViewById(R.id.notExistPrefix).setVisibility(View.VISIBLE);
            findViewById(R.id.notExistSuffix).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.notExistPrefix).setVisibility(View.INVISIBLE);
            findViewById(R.id.notExistSuffix).setVisibility(View.INVISIBLE);
        }
    }

    public final void showLimitState(long limitTimeStamp, boolean isStart) {
        if (isStart) {
            errorView.setErrorText(getFormattedString(R.string.xn_frequent_count, CloudDataQuery.formatDuration(limitTimeStamp)));
            errorView.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a later display starts empty.
            errorView.setErrorText("");
            errorView.setVisibility(View.GONE);
        }
    }

    public final String getCaptchaText() {
        // Trimmed, so leading or trailing spaces don't fail the length check or the saved state.
        return captchaCodeInput.getText().trim();
    }

    public final String getEmailText() {
        return emailInput.getText().trim();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_verify_email);
        // Reported with no parameters each time the screen is created.
        AnalyticsTracker.of(this).report(null, "reset_by_email_show");

        VerifyEmailPresenter presenter = new VerifyEmailPresenter(0);

        // With "BEHAVIOR", both captcha refresh and code requests go through the slide captcha.
        presenter.verificationType = "BEHAVIOR";
        presenter.repository = new VerificationModel("RESET_PASSWORD");
        this.presenter = presenter;
        // b_3 lets the presenter call back into this activity; onDestroy clears it.
        presenter.b_3 = this;

        getActionBar().setTitle(getString(R.string.xn_forget_pwd_title));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        emailInput = findViewById(R.id.emailInput);
        captchaCodeInput = findViewById(R.id.captchaCodeInput);
        smsCodeInput = findViewById(R.id.smsCodeInput);
        errorView = findViewById(R.id.errorView);
        captchaCodeInput.setCaptchaListener(() -> {
            // Only the "BEHAVIOR" captcha type goes through the slide captcha; any other type,
            // including null, loads a new image captcha.
            if ("BEHAVIOR".equals(this.presenter.verificationType)) {
                showLoadingDialog(getString(R.string.xn_loading));
                this.presenter.startSlideCaptcha("SLIDE");
            } else {
                showLoadingDialog(getString(R.string.xn_loading));
                this.presenter.loadCaptcha();
            }
        });
        smsCodeInput.setSmsCodeListener(new InputCallback() {
            @Override
            public void perform() {
                updateGetCodeState(VerifyEmailActivity.this);
            }

            @Override
            public void onCancel() {
                // The e-mail check runs only when logged in with a stored account. A mismatch
                // shows the error tagged with the typed e-mail and stops before any request.
                if (getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                    AccountRes accountRes = AccountApi.instance.getAccount(VerifyEmailActivity.this);
                    if (accountRes != null && !TextUtils.equals(getEmailText(), accountRes.email)) {
                        errorView.setErrorText(getString(R.string.xn_email_not_exist));
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setTag(R.id.accountInput, getEmailText());
                        return;
                    }
                }
                // Logged only after the check passes, so a rejected e-mail records no event.
                AnalyticsTracker.getInstance(VerifyEmailActivity.this).logEvent(null, "reset_by_email_verify_next_cl");
                if ("BEHAVIOR".equals(presenter.verificationType)) {
                    showLoadingDialog(getString(R.string.xn_loading));
                    presenter.startSlideCaptcha("SLIDE");
                    return;
                }
                // Requests the code directly when the slide captcha is not in use.
                presenter.requestVerifyCode();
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
                updateGetCodeState(VerifyEmailActivity.this);
            }
        };
        captchaCodeInput.getEdit().addTextChangedListener(editor);
        emailInput.getEdit().addTextChangedListener(editor);
        smsCodeInput.getEdit().addTextChangedListener(editor);
        long limitTimeStamp = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_captcha_limit_reset_pwd", 0);
        // A captcha lockout is resumed only when a positive timestamp was stored.
        if (limitTimeStamp > 0) {
            this.presenter.startCountdown(limitTimeStamp);
        }
        // Resumes any SMS countdown saved under "key_verify_email"; 0 is the default when none is
        // stored.
        smsCodeInput.restoreCountDown(getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_verify_email", 0));
        // One listener instance handles all three views.
        View.OnClickListener clickListener = new VerifyEmailClickListener(this);
        findViewById(R.id.next).setOnClickListener(clickListener);
        findViewById(R.id.notExistSuffix).setOnClickListener(clickListener);
        findViewById(R.id.container).setOnClickListener(clickListener);
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).setUpScroll();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VerifyEmailPresenter verifyEmailPresenter = this.presenter;
        if (verifyEmailPresenter != null) {
            // The back-link is cleared before the countdown is cancelled, so late callbacks find
            // no activity.
            verifyEmailPresenter.b_3 = null;
            LimitCountdown countdownTimer = (LimitCountdown) verifyEmailPresenter.countdownTimer;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
        }
        // Resets the SMS countdown when the screen is destroyed.
        smsCodeInput.resetCountDown();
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
        // Restores the values saved in onSaveInstanceState under the same keys.
        emailInput.setText(savedInstanceState.getString("email"));
        captchaCodeInput.setText(savedInstanceState.getString("imageCaptcha"));
        smsCodeInput.setText(savedInstanceState.getString("verification"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        View findViewById = findViewById(R.id.placeholder);
        // Keeps the bottom placeholder as tall as the navigation bar.
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        layoutParams.height = getNavigationBarHeight();
        findViewById.setLayoutParams(layoutParams);
        EmailInput emailInput2 = this.emailInput;
        // Re-show the suggestions that were dismissed in onStop.
        if (emailInput2 != null && !TextUtils.isEmpty(emailInput2.getText()) && this.emailInput.getEdit().hasFocus() && this.needsRefocus) {
            this.needsRefocus = false;
            this.emailInput.showAssociation();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", getEmailText());
        outState.putString("imageCaptcha", getCaptchaText());
        // Saved values are trimmed, so restored fields hold no surrounding spaces.
        outState.putString("verification", smsCodeInput.getText().trim());
    }

    @Override
    public final void onStop() {
        super.onStop();
        EmailInput emailInput2 = this.emailInput;
        if (emailInput2 != null) {
            // Visible suggestions are dismissed before stop and flagged so onResume can re-show
            // them.
            if (emailInput2.emailAssociation != null ? this.emailInput.emailAssociation.isShowing() : false) {
                this.needsRefocus = true;
                this.emailInput.dismissAssociation();
            }
        }
    }

    @Override
    public final boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // True only when the touch is outside all three edit fields.
        return !(isPointInView(this.emailInput.getEdit(), event) || isPointInView(this.captchaCodeInput.getEdit(), event) || isPointInView(this.smsCodeInput.getEdit(), event));
    }

    public static void updateGetCodeState(VerifyEmailActivity activity) {
        boolean z;
        SmsCodeInput smsCodeInput = activity.smsCodeInput;
        // A running SMS countdown disables the button and skips validation.
        if (smsCodeInput.counting) {
            smsCodeInput.setGetCodeEnable(false);
            return;
        }
        if (activity.getEmailText().matches("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$") && activity.getCaptchaText().length() >= 4) {
            z = true;
        } else {
            z = false;
        }
        activity.smsCodeInput.setGetCodeEnable(z);
    }
}
