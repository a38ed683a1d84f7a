/*
 * Screen for setting a new password, either as a reset after verification (mode 1) or as a change
 * that also asks for the old password (mode 2); the mode comes from the setPwdType extra via
 * newPwdPresenter. Text watchers on the inputs lead to refreshSaveState, which enables the save
 * button only for a valid, matching entry while no countdown runs. In change mode the presenter
 * starts a countdown from a stored limit, and updatePwdLimitState locks or unlocks the buttons for
 * such a limit. finishWithSavedPassword marks the stored account as having a password and returns
 * RESULT_OK.
 */
package com.transsion.xuanniao.account.pwd.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.FormatView;
import com.transsion.xuanniao.account.comm.widget.PasswordInput;
import com.transsion.xuanniao.account.model.data.AccountRes;

import app.account.pwd.SetPwdPresenter;
import setpwd.SetPwdView;

import app.click.SetPwdClickListener;

import mask.CloudDataQuery;

import java.util.ArrayList;
import java.util.Arrays;

import pwdlistener.PwdTextWatcher;

import account.api.AccountRequests;

import util.DensityUtil;

import app.util4.AppUtils;

import soldelia.SetPwdActivityHolder;

import account.AccountApi;

import analytics.AnalyticsTracker;

public class SetPwdActivity extends BaseActivity implements SetPwdView {
    public static final int DEFAULT_CODE = 0;

    public FormatView formatView;
    public ErrorView errorView;
    public PasswordInput oldPwdInput;
    public PasswordInput newPwdInput;
    public PasswordInput confirmPwdInput;
    public String lastPassword;
    public SetPwdPresenter presenter;

    /**
     * The mismatch error in refreshSaveState is shown only while this is true.
     */
    public boolean checkMismatch;

    public Button forgetPwdButton;

    /**
     * True only when the touch lands outside all three password edit fields.
     */
    @Override
    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        return !isPointInView(oldPwdInput.getEdit(), event) && !isPointInView(newPwdInput.getEdit(), event) && !isPointInView(confirmPwdInput.getEdit(), event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xn_activity_set_pwd);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while passwords
        // are typed.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);

        // The presenter is created first because every later branch reads presenter.mode; the
        // assignment to b_3 is undone in onDestroy.
        presenter = newPwdPresenter();
        presenter.b_3 = this;

        // mode 1: reset password
        if (presenter.mode == 1) {
            presenter.email = getIntentString("email");
            presenter.phone = getIntentString("phone");
            presenter.ticket = getIntentString("ticket");
            presenter.verificationCode = getIntentString("verification_code");
        }

        AppUtils.setSecureFlag(this, true);

        TextView tvTitle = findViewById(R.id.title);
        // mode 2: change password
        if (presenter.mode == 2) {
            tvTitle.setText(getString(R.string.xn_pwd_change));
        } else {
            tvTitle.setText(getString(R.string.xn_set_pwd));
        }
        getActionBar().setTitle("");

        getActionBar().setDisplayHomeAsUpEnabled(true);
        formatView = findViewById(R.id.formatView);

        // One header line plus three rule lines, each rule prefixed with the xn_don string.
        ArrayList<String> formatList = new ArrayList<>(Arrays.asList(getString(R.string.xn_pwd_format),
                this.getString(R.string.xn_don)+getResources().getString(R.string.xn_pwd_format_list_1),
                this.getString(R.string.xn_don)+getResources().getString(R.string.xn_pwd_format_list_2),
                this.getString(R.string.xn_don)+getResources().getString(R.string.xn_pwd_format_list_3)));
        formatView.setFormats(formatList);

        errorView = findViewById(R.id.errorView);
        oldPwdInput = findViewById(R.id.oldPwdInput);
        newPwdInput = findViewById(R.id.newPwdInput);
        confirmPwdInput = findViewById(R.id.confirmPwdInput);
        oldPwdInput.setPwdLogoVisible(View.GONE);
        newPwdInput.setPwdLogoVisible(View.GONE);
        confirmPwdInput.setPwdLogoVisible(View.GONE);


        newPwdInput.setNeedCheck(true);
        confirmPwdInput.setNeedCheck(true);
        SetPwdClickListener clickListener = new SetPwdClickListener(this);
        forgetPwdButton = findViewById(R.id.forgetPwd);
        forgetPwdButton.setOnClickListener(clickListener);
        findViewById(R.id.savePwdBtn).setOnClickListener(clickListener);
        // This watcher, built with true, serves both new-password fields; in change mode the
        // old-password field gets its own watcher built with false.
        PwdTextWatcher pwdWatcher = new PwdTextWatcher(this, true);
        if (presenter.mode == 2) {
            newPwdInput.getEdit().setHint(R.string.xn_new_pwd);

            oldPwdInput.setVisibility(View.VISIBLE);
            PwdTextWatcher oldPwdWatcher = new PwdTextWatcher(this, false);
            oldPwdInput.getEdit().addTextChangedListener(oldPwdWatcher);
            forgetPwdButton.setVisibility(View.VISIBLE);

            // Change mode reads the stored verification limit, 0 when absent, and hands it to the
            // presenter's countdown.
            long limit = getApplicationContext().getSharedPreferences("AccountPrefs", MODE_PRIVATE).getLong("key_verify_pwd_limit", 0L);
            presenter.startCountdown(limit);
        } else {
            newPwdInput.getEdit().setHint(R.string.xn_set_pwd);
            oldPwdInput.setVisibility(View.GONE);
            // outside change mode the user is not offered to forget the password again
            forgetPwdButton.setVisibility(View.INVISIBLE);
        }

        newPwdInput.getEdit().addTextChangedListener(pwdWatcher);
        confirmPwdInput.getEdit().addTextChangedListener(pwdWatcher);

        confirmPwdInput.setFocusChange(new SetPwdActivityHolder(this));
        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);

        // When the is_oobe extra is true, the scroll view gets 40 dp of top padding.
        boolean isOobe = getIntent().getBooleanExtra("is_oobe",false);
        if (isOobe) {
            scrollView.setPadding(0, DensityUtil.dpToPx(40.0F), 0, 0);
        }
        scrollView.setUp();

        if(presenter.mode == 1){
            AnalyticsTracker.getInstance(this).trackEvent(null,"reset_password_show");
        } else if(presenter.mode == 2){
            AnalyticsTracker.getInstance(this).trackEvent(null,"change_pwd_show");

            long limit = getApplicationContext().getSharedPreferences("AccountPrefs", MODE_PRIVATE).getLong("key_verify_pwd_limit", 0L);
            presenter.startCountdown(limit);
        }
    }

    /**
     * Builds the presenter with an AccountRequests client and copies setPwdType into mode; a
     * missing extra or a failure while reading it leaves mode at -1, which matches neither 1 nor
     * 2, so the title and hint take the set-password branch.
     */
    protected SetPwdPresenter newPwdPresenter() {
        SetPwdPresenter pwdPresenter = new SetPwdPresenter(6, false);
        pwdPresenter.apiClient = new AccountRequests(6);
        int mode = -1;
        try {
            mode = getIntent().getIntExtra("setPwdType", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pwdPresenter.mode = mode;
        return pwdPresenter;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Leaving the foreground ends this screen, so partly typed passwords are not kept when the
     * user comes back.
     */
    @Override
    public final void onStop() {
        super.onStop();
        finish();
    }

    /**
     * A mismatch needs text in both fields and a difference between them, so an empty confirm
     * field never triggers the error.
     */
    public final boolean isPasswordMismatch() {
        String pwd = newPwdInput.getText();
        String confirmPwd = confirmPwdInput.getText();
        return !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd) && !TextUtils.equals(pwd, confirmPwd);
    }

    /**
     * pwdState is 1 when the new password equals lastPassword, -1 when it has 4 to 16 characters,
     * and 0 otherwise; "abc" gives 0 and "abcd1234" gives -1, and only -1 can enable saving.
     */
    public final void refreshSaveState(boolean showError) {
        int pwdState = 0;

        boolean save = newPwdInput.getText().equals(lastPassword);
        if (save) {
            pwdState = 1;
        } else {
            String pwd = newPwdInput.getText();
            if (!TextUtils.isEmpty(pwd) && pwd.length() >= 4 && pwd.length() <= 16) {
                pwdState = -1;
            }
        }

        if (showError) {
            formatView.setError(pwdState);
        }

        // A shown mismatch disables saving; otherwise saving needs pwdState -1 and a non-empty
        // confirm field, plus a non-empty old password in change mode.
        if (isPasswordMismatch() && checkMismatch) {
            save = false;
            errorView.setVisibility(View.VISIBLE);
            errorView.setErrorText(getString(R.string.xn_pwd_not_same));
            findViewById(R.id.savePwdBtn).setEnabled(false);
        } else {
            errorView.setVisibility(View.INVISIBLE);

            if (presenter.mode == 2) {
                save = pwdState == -1 && !TextUtils.isEmpty(oldPwdInput.getText()) && !TextUtils.isEmpty(confirmPwdInput.getText());
            } else {
                save = pwdState == -1 && !TextUtils.isEmpty(confirmPwdInput.getText());
            }
        }

        // A running countdown overrides every result above and keeps the button disabled.
        if (presenter.countdownTimer != null && presenter.countdownTimer.running) {
            save = false;
            errorView.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.savePwdBtn).setEnabled(save);
    }

    /**
     * Unlocking clears the error text and tag and then reruns refreshSaveState, so the save button
     * ends up enabled only if the current entry qualifies.
     */
    public final void updatePwdLimitState(long millisInFuture, boolean limited) {
        if (limited) {
            findViewById(R.id.forgetPwd).setEnabled(false);
            findViewById(R.id.savePwdBtn).setEnabled(false);
            if (errorView != null) {
                // The message embeds the remaining time formatted from millisInFuture.
                errorView.setErrorText(getFormattedString(R.string.xn_pwd_limit, CloudDataQuery.formatDuration(millisInFuture)));
                errorView.setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.forgetPwd).setEnabled(true);
            findViewById(R.id.savePwdBtn).setEnabled(true);
            if (errorView != null) {
                errorView.setTag(R.id.passwordInput, "-1");
                errorView.setErrorText("");
                errorView.setVisibility(View.INVISIBLE);
            }
            refreshSaveState(false);
        }

    }

    @Override
    public final void onDestroy() {
        // Nulling b_3 releases the presenter's reference to this destroyed activity.
        super.onDestroy();
        if (presenter != null) {
            presenter.b_3 = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Setting existPassword makes SettingVerifyPwdActivity ask for this password before it offers
     * to clear data.
     */
    public final void finishWithSavedPassword() {
        // existPassword is written to the stored account only while one is stored (signed in).
        AccountRes accountRes = AccountApi.instance.getAccount(this);
        if (accountRes != null) {
            accountRes.existPassword = true;
            AccountApi.instance.saveAccount(this, accountRes);
        }
        setResult(RESULT_OK);
        finish();
    }
}
