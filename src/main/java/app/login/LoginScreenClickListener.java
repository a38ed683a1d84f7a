/*
 * Handles taps on the login screen by view id, all against the one LoginActivity it is built with.
 * onFastClick toggles between code and password login. onDebouncedClick logs an analytics event,
 * then submits a login, opens a third-party sign-in note, leaves, shows the skip dialog or opens
 * password reset. Taps on any other view do nothing.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity;

import analytics.AnalyticsTracker;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;
import app.ui.common.DebouncedClickListener;
import ui2.DialogButtonListener;

/** The login screen's buttons (ClickListener's case 14). */
public final class LoginScreenClickListener extends DebouncedClickListener {

    /**
     * Every action reads or changes this activity's presenter and fields.
     */
    public final LoginActivity activity;

    public LoginScreenClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The login-mode switch is handled on this path, so the mode toggles on every fast click
     * rather than once per debounce window.
     */
    @Override
    public void onFastClick(View view) {
        if (view.getId() == R.id.switchLoginMode) {
            LoginActivity loginActivity = this.activity;
            // The presenter flag flips first, and the view is switched to the new value.
            boolean z = !loginActivity.presenter.codeLogin;
            loginActivity.presenter.codeLogin = z;
            loginActivity.switchLoginMode(z);
        }
    }

    /**
     * Login screen clicks. Each login path records timerStart, and every login attempt is gated by
     * LoginActivity.checkAgreement.
     */
    @Override
    public final void onDebouncedClick(View view) {
        LoginActivity loginActivity = this.activity;
        if (view.getId() == R.id.loginOrRegister) {
            // login_cl is logged only in code-login mode, with login_type "Phone" when the typed
            // text passes isPhoneNumber and "Mail" otherwise.
            if (loginActivity.presenter.codeLogin) {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(loginActivity);
                AccountInput accountInput = loginActivity.accountInput;
                Bundle loginTypeBundle = new Bundle();
                loginTypeBundle.putString("login_type", accountInput.isPhoneNumber(accountInput.getText()) ? "Phone" : "Mail");
                analyticsTracker.logEvent(loginTypeBundle, "login_cl");
            }
            // A failed agreement check leaves the tap with no further effect.
            if (LoginActivity.checkAgreement(loginActivity)) {
                loginActivity.presenter.submitLogin();
                return;
            }
            return;
        }
        if (view.getId() == R.id.googleLogin) {
            AnalyticsTracker.getInstance(loginActivity).logEvent(null, "login_by_google_cl");
            // timerStart is set before the agreement check, so a declined agreement still updates
            // it.
            loginActivity.presenter.timerStart = System.currentTimeMillis();
            if (LoginActivity.checkAgreement(loginActivity)) {
                // Google passes 2 and Facebook 1 to showThirdPartyNote; the other button passes
                // otherLoginType unchanged.
                LoginActivity.showThirdPartyNote(loginActivity, 2);
                return;
            }
            return;
        }
        if (view.getId() == R.id.facebookLogin) {
            AnalyticsTracker.getInstance(loginActivity).logEvent(null, "login_by_facebook_cl");
            loginActivity.presenter.timerStart = System.currentTimeMillis();
            if (LoginActivity.checkAgreement(loginActivity)) {
                LoginActivity.showThirdPartyNote(loginActivity, 1);
                return;
            }
            return;
        }
        if (view.getId() == R.id.otherLogin) {
            // Only types 7 and 8 log an event; other values skip logging but still proceed.
            int otherLoginType = loginActivity.otherLoginType;
            if (otherLoginType == 7) {
                AnalyticsTracker.getInstance(loginActivity).logEvent(null, "login_by_line_cl");
            } else if (otherLoginType == 8) {
                AnalyticsTracker.getInstance(loginActivity).logEvent(null, "login_by_vk_cl");
            }
            loginActivity.presenter.timerStart = System.currentTimeMillis();
            if (LoginActivity.checkAgreement(loginActivity)) {
                LoginActivity.showThirdPartyNote(loginActivity, loginActivity.otherLoginType);
                return;
            }
            return;
        }
        if (view.getId() == R.id.bootBack) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(loginActivity);
            Bundle bundle = new Bundle();
            bundle.putString("page", "login");
            bundle.putString("button", "back");
            analyticsTracker.logEvent(bundle, "oobe_palmid_cl");
            loginActivity.finish();
        } else {
            if (view.getId() == R.id.bootSkip) {
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(loginActivity);
                Bundle bundle = new Bundle();
                bundle.putString("page", "login");
                bundle.putString("button", "skip");
                analyticsTracker.logEvent(bundle, "oobe_palmid_cl");
                // Skip only shows this dialog; any further action is left to DialogButtonListener.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(loginActivity, R.style.dialog_soft_input);
                String title = loginActivity.getString(R.string.xn_login_note);
                DialogParams params = alertDialogBuilder.params;
                params.title = title;
                params.message = loginActivity.getString(R.string.xn_boot_success_tips);
                alertDialogBuilder.setPositiveButton(loginActivity.getString(R.string.xn_got_it), new DialogButtonListener(loginActivity, 1));
                alertDialogBuilder.show();
                return;
            }
            if (view.getId() == R.id.forgotPwd) {
                AnalyticsTracker.getInstance(loginActivity).logEvent(null, "forgot_password_cl");
                Intent intent = new Intent(loginActivity, (Class<?>) SelectResetMethodActivity.class);
                // requestCodeFindPwd lets the activity match the reset screen's result.
                loginActivity.startActivityForResult(intent, loginActivity.requestCodeFindPwd);
            }
        }
    }
}
