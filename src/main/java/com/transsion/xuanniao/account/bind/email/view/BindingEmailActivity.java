/*
 * Runs the screen where the user binds an email address to the signed-in account. Setup builds a
 * BindEmailPresenter with the BEHAVIOR verification type and its bind and verification models, and
 * sets the presenter's b_3 to this activity. onDestroy clears b_3 and cancels the presenter's
 * limit timer. Every text change in the email, captcha and SMS fields goes through
 * updateGetCodeButton, which switches the SMS input's get-code control on or off. Captcha taps and
 * SMS cancel requests go to the presenter, which shows a slide captcha while the type is BEHAVIOR.
 * Field text survives recreation through the saved-instance bundle, and the email suggestion popup
 * is closed on stop and reopened on resume.
 */
package com.transsion.xuanniao.account.bind.email.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.foundation.layout.LimitCountdown;

import account.InputCallback;
import app.bindemail.BindEmailView;
import app.bindemail.BindEmailPresenter;
import app.click.BindingEmailClickListener;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;


import account.request.AccountRequests;

import app.verify.VerificationModel;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.CaptchaCodeInput;
import com.transsion.xuanniao.account.comm.widget.EmailInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.SmsCodeInput;
import com.transsion.xuanniao.account.model.data.AccountRes;

import account.AccountApi;

import mask.CloudDataQuery;

import analytics.AnalyticsTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindingEmailActivity extends BaseActivity implements BindEmailView {
    public BindEmailPresenter presenter;
    public EmailInput emailInput;
    public CaptchaCodeInput captchaCodeInput;
    public SmsCodeInput smsCodeInput;
    public ErrorView errorView;
    /**
     * Set in onStop only when the email suggestion popup was open and got dismissed. onResume
     * reads it to reopen the popup once, then clears it.
     */
    public boolean popupWasShowing = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_binding_email);
        BindEmailPresenter presenter = new BindEmailPresenter(6, false);
        presenter.verificationType = "BEHAVIOR";
        presenter.bindApi = new AccountRequests(4);
        presenter.verificationApi = new VerificationModel("BIND");
        this.presenter = presenter;
        // The presenter keeps this activity in b_3 until onDestroy sets it back to null.
        presenter.b_3 = BindingEmailActivity.this;

        // account id, falling back to the stored username
        String email = getIntent().getStringExtra("accountId");
        if (TextUtils.isEmpty(email)) {
            AccountRes accountRes = AccountApi.instance.getAccount(this);
            if (accountRes != null) {
                email = accountRes.username;
            }
        }
        // Stored on the presenter and shown in the tips line below. It may stay null when there is
        // no intent extra and no stored account.
        presenter.pendingEmail = email;
        getActionBar().setTitle(getString(R.string.xn_bind_email));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        RelativeLayout bubble = findViewById(R.id.inputL);
        TextView tipsTv = findViewById(R.id.tips);
        tipsTv.setText(getFormattedString(R.string.xn_binding_for, getString(R.string.xn_email_middle), presenter.pendingEmail));
        emailInput = findViewById(R.id.emailInput);
        captchaCodeInput = findViewById(R.id.captchaCodeInput);
        smsCodeInput = findViewById(R.id.smsCodeInput);
        errorView = findViewById(R.id.errorView);

        findViewById(R.id.bindBtn).setOnClickListener(new BindingEmailClickListener(this));

        // One watcher is shared by all three fields, so editing any of them re-checks the get-code
        // control against the current text of all three.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateGetCodeButton(BindingEmailActivity.this);
            }
        };

        emailInput.getEdit().addTextChangedListener(watcher);
        captchaCodeInput.getEdit().addTextChangedListener(watcher);
        smsCodeInput.getEdit().addTextChangedListener(watcher);


        // The listener holds no reference to this screen, so the suggestions move no focus here.
        emailInput.setAssociationListener(visible -> {
        });

        // The branch reads verificationType at tap time, not at setup. So whatever type the
        // presenter holds then decides between the slide captcha and a plain captcha load. Both
        // paths show the loading dialog first.
        captchaCodeInput.setCaptchaListener(() -> {
            if ("BEHAVIOR".equals(presenter.verificationType)) {
                showLoadingDialog(getString(R.string.xn_loading));
                presenter.showSlideCaptcha("SLIDE");
            } else {
                showLoadingDialog(getString(R.string.xn_loading));
                presenter.loadCaptcha();
            }
        });

        smsCodeInput.setSmsCodeListener(new InputCallback() {
            @Override
            public void perform() {
                updateGetCodeButton(BindingEmailActivity.this);
            }

            @Override
            public void onCancel() {
                // In BEHAVIOR mode the email code is not sent here. Only the slide captcha starts.
                // Otherwise the presenter sends the email code directly.
                if ("BEHAVIOR".equals(presenter.verificationType)) {
                    showLoadingDialog(getString(R.string.xn_loading));
                    presenter.showSlideCaptcha("SLIDE");
                } else {
                    presenter.sendEmailCode();
                }
            }
        });
        findViewById(R.id.bindEmailL).setOnClickListener(new BindingEmailClickListener(this));
        // captcha limitation count.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long limit = prefs.getLong("key_captcha_limit_bind", 0);
        if (limit > 0) {
            presenter.startLimitCountdown(limit);
        }
        prefs = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        // Resumes the SMS countdown from the stored email count. A missing key gives 0.
        long count= prefs.getLong("key_binding_email_count", 0);
         smsCodeInput.restoreCountDown(count);
        OverBoundNestedScrollView overBoundNestedScrollView = findViewById(R.id.scrollView);
        overBoundNestedScrollView.setUpOverScroll();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The limit timer is cancelled and b_3 cleared, so the presenter keeps no reference to the
        // destroyed screen and its timer does not keep running after it.
        if (presenter != null) {
            LimitCountdown countDownTimer = presenter.limitTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            presenter.b_3 = null;
        }
        // Runs even when presenter is null, so smsCodeInput must already be bound. That holds for
        // any activity that finished onCreate.
        smsCodeInput.resetCountDown();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation finishes the screen but still passes the item to super, so the call always
        // returns whatever the base class decides.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys match those written in onSaveInstanceState. Each containsKey check leaves a field
        // alone when its key is absent.
        if (savedInstanceState.containsKey("email")) {
            emailInput.setText(savedInstanceState.getString("email"));
        }
        if (savedInstanceState.containsKey("smsCode")) {
            smsCodeInput.setText(savedInstanceState.getString("smsCode"));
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
        // The bottom placeholder is resized to the navigation bar height on every resume, so the
        // content clears the bar after configuration or inset changes.
        layoutParams.height = getNavigationBarHeight();
        placeholder.setLayoutParams(layoutParams);
        if (emailInput != null) {
            // The popup is reopened only if the email field still has text and focus. The flag is
            // reset first, so a later resume does not reopen it again.
            if(!TextUtils.isEmpty(emailInput.getText()) && emailInput.getEdit().hasFocus()) {
                // Show the popup menu.
                if (popupWasShowing) {
                    popupWasShowing = false;
                    emailInput.showAssociation();
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", emailInput.getText());
        outState.putString("smsCode", smsCodeInput.getText());
        outState.putString("captchaCode", captchaCodeInput.getText());
    }

    @Override
    public final boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Returns true only when the touch falls outside all three edit fields. A touch inside any
        // one of them returns false.
        if (!isPointInView(emailInput.getEdit(), ev) && !isPointInView(captchaCodeInput.getEdit(), ev)
                && !isPointInView(smsCodeInput.getEdit(), ev)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (emailInput != null) {
            // The popup is dismissed when the screen stops. popupWasShowing remembers that it was
            // open so onResume can bring it back.
            if (emailInput.emailAssociation != null && emailInput.emailAssociation.isShowing()) {
                popupWasShowing = true;
                emailInput.dismissAssociation();
            }
        }
    }

    public final void showFrequentCountError(long time, boolean show) {
        // When show is true, time goes through CloudDataQuery.formatDuration into the
        // frequent-count message. When show is false, the error view is only hidden and its text
        // stays as it was.
        if (show) {
            String msg = getFormattedString(R.string.xn_frequent_count, CloudDataQuery.formatDuration(time));
            errorView.setErrorText(msg);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    public static void updateGetCodeButton(BindingEmailActivity activity) {
        // While the SMS countdown runs, the control stays disabled and the email and captcha
        // checks are skipped.
        if (activity.smsCodeInput.counting) {
            activity.smsCodeInput.setGetCodeEnable(false);
            return;
        }

        // Email regex matching for email.
        Pattern p = Pattern.compile("^([A-Za-z0-9_\\-.])+@([A-Za-z0-9_\\-])+\\.(([A-Za-z])+\\.)?([A-Za-z]{2,6})$");
        Matcher m = p.matcher(activity.emailInput.getText());
        activity.smsCodeInput.setGetCodeEnable(m.matches() && (activity.captchaCodeInput.getText().length() >= 4));

    }

    @Override
    public final void onBackPressed() {
        // super runs first, then the exit is logged. The hasEmail flag is 1 when the stored
        // account has a non-empty email, else 0. Nothing is logged when no account is stored.
        super.onBackPressed();
        AccountRes accountRes = AccountApi.instance.getAccount(this);
        if (accountRes != null) {
            int hasEmail = !TextUtils.isEmpty(accountRes.email) ? 1 : 0;
            AnalyticsTracker.getInstance(this).logBindExit(0, hasEmail, "email");
        }
    }

    public final void showCannotBindDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.dialog_soft_input);
        String title = getString(R.string.xn_cannot_bind);
        DialogParams params = builder.params;
        params.title = title;
        params.message = getFormattedString(R.string.xn_cannot_bind_note, getString(R.string.xn_email_middle));
        builder.setPositiveButton(getString(R.string.xn_got_it), null);
        builder.show();
    }

    /**
     * Opens this screen for a result under requestCode, binding for the account accountId (shown in
     * its tips); the scene, source and flags are the caller's, the screen reads only the account.
     */
    public static void open(Activity activity, int requestCode, String scene, String bindSource, String accountId, int flags) {
        activity.startActivityForResult(new Intent(activity, BindingEmailActivity.class).putExtra("accountId", accountId), requestCode);
    }
}
