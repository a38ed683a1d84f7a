/*
 * Asks the user to re-enter their password to confirm identity, and returns RESULT_OK to the
 * caller once the presenter reports success. onCreate builds the VerifyPwdPresenter and its
 * AccountRequests, and sets this activity as its callback (b_3) before initViews, because
 * initViews writes presenter.mobile and presenter.email and starts its countdown from a stored
 * limit timestamp. Each edit of the password runs refreshButtons. That method reads
 * presenter.countdownTimer and the error view's tag to decide whether the error stays visible and
 * whether "next" is enabled. showLimitState is the presenter-facing hook for the start and end of
 * a lockout, and onSuccess hands back the presenter's hint as a "ticket" extra.
 */
package com.transsion.xuanniao.account.pwd.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.foundation.layout.LimitCountdown;

import app.account.pwd.OnSuccessListener;
import app.account.pwd.VerifyPwdPresenter;
import app.click.VerifyPwdClickListener;
import app.util4.AppUtils;
import util.DensityUtil;
import account.api.AccountRequests;
import mask.CloudDataQuery;
import analytics.AnalyticsTracker;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;

public class VerifyPwdActivity extends BaseActivity implements OnSuccessListener {

    public static final int DEFAULT_VALUE = 0;
    public PasswordInput passwordInput;
    public ErrorView errorView;
    public VerifyPwdPresenter presenter;
    /**
     * Only a RESULT_OK reply carrying this code counts as success in onActivityResult, and it
     * takes the same exit as a direct onSuccess.
     */
    public final int requestCode = 1001;

    /**
     * Returns null when the extra is absent; initViews stores the value in presenter.email and
     * shows it in the note text.
     */
    public String getAccountId() {
        return getIntent().getStringExtra("accountId");
    }

    public final void refreshButtons() {
        boolean enableNext = true;
        // The error view's tag under R.id.passwordInput holds the text the error was shown for, or
        // "-1" after a lockout ends. A null tag also makes equals false, so that case counts as
        // changed.
        boolean passwordChanged = !passwordInput.getText().equals(errorView.getTag(R.id.passwordInput));
        boolean showError = true;
        // The error is hidden only when the text has changed and no countdown is running. Example:
        // tag "abc", user types "abcd", timer null → the view goes GONE; with a running timer it
        // stays VISIBLE.
        if (passwordChanged) {
            LimitCountdown timer = presenter.countdownTimer;
            if (timer == null || !timer.running) {
                showError = false;
            }
        }
        errorView.setVisibility(showError ? View.VISIBLE : View.GONE);

        View view = findViewById(R.id.next);
        boolean nextBlocked;
        // "next" is enabled only for non-empty text with no running countdown. Example: text "x"
        // while the timer runs → disabled; empty text → disabled even with no timer.
        if (!TextUtils.isEmpty(passwordInput.getText())) {
            LimitCountdown timer2 = presenter.countdownTimer;
            if (timer2 == null || !timer2.running) {
                nextBlocked = false;
            } else {
                nextBlocked = true;
            }
        } else {
            nextBlocked = true;
        }

        if (nextBlocked) {
            enableNext = false;
        }
        view.setEnabled(enableNext);
    }

    public final void showLimitState(long limitTimeStamp, boolean isStart) {
        if (isStart) {
            if (errorView != null) {
                // Shows the remaining lockout time, formatted from limitTimeStamp, inside the
                // limit message.
                errorView.setErrorText(getFormattedString(R.string.xn_pwd_limit, CloudDataQuery.formatDuration(limitTimeStamp)));
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            if (errorView != null) {
                // Setting "-1" makes any later password count as changed in refreshButtons, so the
                // stale error does not come back.
                errorView.setTag(R.id.passwordInput, "-1");
                errorView.setErrorText("");
                errorView.setVisibility(View.GONE);
            }

            // Recomputes the error and button state, because the countdown that blocked "next" has
            // ended.
            refreshButtons();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            onSuccess();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initViews, which writes its fields and calls
        // startCountdown.
        presenter = new VerifyPwdPresenter(6, false);
        presenter.presenter = new AccountRequests(6);
        // b_3 is the presenter's link back to this activity; onDestroy clears it.
        presenter.b_3 = this;

        AnalyticsTracker tracker = AnalyticsTracker.of(this);
        String source = getIntent().getStringExtra("source");
        Bundle params = new Bundle();
        // The "source" parameter is added only when the extra is present and non-empty; otherwise
        // an empty bundle is reported.
        if (!TextUtils.isEmpty(source)) {
            params.putString("source", source);
        }
        tracker.report(params, "identity_verify_show");
        AppUtils.setSecureFlag(this, true);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running lockout countdown so its ticks stop after destroy. The back-link is
        // then dropped.
        if (presenter.countdownTimer != null) {
            presenter.countdownTimer.cancel();
        }
        presenter.b_3 = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for this item id; every item is still passed on to the base class.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View findViewById = findViewById(R.id.placeholder);
        // The placeholder is resized to the navigation bar height on every resume; layouts without
        // it are skipped.
        if (findViewById != null) {
            ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
            layoutParams.height = getNavigationBarHeight();
            findViewById.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent();
        String str = presenter.hint;
        // The ticket extra is added only for a non-empty hint. The caller gets RESULT_OK either
        // way.
        if (!(str == null || str.isEmpty())) {
            intent.putExtra("ticket", str);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public void initViews() {
        setContentView(R.layout.xn_activity_verify_pwd);
        presenter.mobile = getOperationText();
        presenter.email = getAccountId();
        getActionBar().setTitle(getString(R.string.xn_verify_pwd));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        this.passwordInput = findViewById(R.id.passwordInput);
        this.passwordInput.getEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so button and error state track each keystroke.
                refreshButtons();
            }
        });

        ((TextView) findViewById(R.id.note)).setText(getFormattedString(R.string.xn_verify_pwd_note, this.presenter.email));
        findViewById(R.id.forgetPwd).setOnClickListener(new VerifyPwdClickListener(this));

        boolean b = getIntent().getBooleanExtra("havePhoneOrEmail", false);
        View v = findViewById(R.id.forgetPwd);
        // With a phone or email available, the verify-code option is shown. Otherwise "forget
        // password" moves directly below the error view with a 48dp top margin.
        if (b) {
            findViewById(R.id.verifyCode).setVisibility(View.VISIBLE);
            findViewById(R.id.verifyCode).setOnClickListener(new VerifyPwdClickListener(this));
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dpToPx(48.0F);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.errorView);
            v.setLayoutParams(layoutParams);
        }
        findViewById(R.id.next).setOnClickListener(new VerifyPwdClickListener(this));
        this.errorView = findViewById(R.id.errorView);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        // The stored limit defaults to 0 when absent and is passed to startCountdown without any
        // check.
        this.presenter.startCountdown(prefs.getLong("key_verify_pwd_limit", 0L));
        ((OverBoundNestedScrollView) findViewById(R.id.scrollView)).setUpScroll();
    }

    public String getOperationText() {
        int intExtra = getIntent().getIntExtra("operation", -1);
        // -1 means the extra is missing and gives ""; any other value is used as a string resource
        // id.
        return intExtra == -1 ? "" : getString(intExtra);
    }
}
