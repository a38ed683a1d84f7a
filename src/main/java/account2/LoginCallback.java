/*
 * Handles the reply to a password or code login. On success it logs timing analytics, saves the
 * login state with the user's input, saves the account and passes the result to the activity; a
 * null result or missing account shows a network toast. On error it logs timing with the error
 * code and asks for a slide or picture captcha when the server requires one. It then maps specific
 * codes to the UI: captcha error text, a password error, a saved password-limit timer, or a
 * frozen-account dialog with the time left. Other codes go to the base class, and onPostLogin
 * submits the login again.
 */
package account2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.network.BaseApiCallback;
import app.dialog.AlertDialogBuilder;
import analytics.AnalyticsTracker;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.ErrorExtend;
import com.transsion.xuanniao.account.model.data.LoginRes;

public final class LoginCallback extends BaseApiCallback {
    public final LoginPresenter presenter;

    /**
     * Account text the user typed; it is saved with the login state on success.
     */
    public final String userInput;

    public LoginCallback(LoginPresenter loginPresenter, LoginActivity loginActivity, String userInput) {
        super(loginActivity, LoginRes.class);
        this.presenter = loginPresenter;
        this.userInput = userInput;
    }

    @Override
    public final void showError(BaseData baseData, String action) {
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance(loginPresenter.getActivity());
        String lt = loginPresenter.getLoginType();
        // The duration is measured from presenter.timerStart, so that value must be set before the
        // request; status 0 marks a failure and carries the error code as its detail, while
        // success uses 1.
        analyticsTracker.trackEvent(lt, System.currentTimeMillis() - loginPresenter.timerStart, 0, String.valueOf(baseData.code));
        loginPresenter.getActivity().dismissDialog();
        // When a captcha is needed, BEHAVIOR verification sets captchaState to 2, shows the slide
        // captcha and stops there. Any other type shows the picture captcha input, fetches a new
        // captcha, and goes on to the code checks below.
        if (baseData.errorExtend != null && baseData.errorExtend.needCaptcha) {
            if ("BEHAVIOR".equals(loginPresenter.verificationType)) {
                loginPresenter.captchaState = 2;
                loginPresenter.getActivity().dismissDialog();
                loginPresenter.showSlideCaptcha("SLIDE");
                return;
            } else {
                LoginActivity loginActivity = (LoginActivity) loginPresenter.b_3;
                loginActivity.captchaInput.setVisibility(View.VISIBLE);
                loginActivity.updateLoginEnable();
                loginActivity.dismissDialog();
                loginPresenter.fetchCaptcha(null);
            }
        }

        int i = baseData.code;
        if (i == 400100) {
            LoginActivity loginActivity2 = (LoginActivity) loginPresenter.b_3;
            // The captcha error text appears only in password mode and only if the error view
            // exists; the current captcha text is stored as a tag on that view.
            if (!loginActivity2.presenter.codeLogin) {
                View captchaInput = loginActivity2.loginByPwdError;
                if (captchaInput != null) {
                    captchaInput.setVisibility(View.VISIBLE);
                    loginActivity2.loginByPwdError.setErrorText(loginActivity2.getString(R.string.xn_captcha_error));
                    loginActivity2.loginByPwdError.setTag(R.id.captchaInput, loginActivity2.captchaInput.getText());
                }
            }
        } else if (i == 400003 || i == 400000) {
            ((LoginActivity) loginPresenter.b_3).showPwdError();
        } else if (i == 400411) {
            // Code 400411 saves the limit end time under key_login_pwd_limit in AccountPrefs and
            // starts the password limit timer; without errorExtend nothing happens for this code.
            ErrorExtend errorExtend = baseData.errorExtend;
            if (errorExtend != null) {
                SharedPreferences sharedPreferences = loginPresenter.getActivity().getApplicationContext()
                        .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = baseData.errorExtend.getEndTime();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("key_login_pwd_limit", endTime);
                if (editor != null) {
                    editor.apply();
                }
                loginPresenter.startPwdLimitTimer(baseData.errorExtend.getEndTime());
            }
        } else if (i == 400002) {
            ErrorExtend errorExtend2 = baseData.errorExtend;
            if (errorExtend2 != null) {
                LoginActivity loginActivity3 = (LoginActivity) loginPresenter.b_3;
                long endTime = errorExtend2.getEndTime();
                // Remaining freeze time, split into minutes and seconds
                long remaining = (endTime - System.currentTimeMillis()) / 1000L;
                int minutes;
                int seconds;
                // Example: 125 seconds left gives 2 minutes 5 seconds, and an end time already
                // passed sets both to zero rather than showing negative values.
                if (remaining > 0L) {
                    minutes = (int) (remaining / 60L);
                    seconds = (int) (remaining % 60L);
                } else {
                    minutes = 0;
                    seconds = 0;
                }
                // The dialog has one confirm button with no click listener, and the password error
                // is shown alongside it.
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(loginActivity3, R.style.dialog_soft_input);
                String message = loginActivity3.getString(R.string.xn_frozen_tips, Integer.valueOf(minutes),
                        Integer.valueOf(seconds));
                dialogBuilder.params.message = message;
                dialogBuilder.setPositiveButton(loginActivity3.getString(R.string.xn_confirm), null);
                dialogBuilder.show();
                loginActivity3.showPwdError();
                TextView frozenHintView = loginActivity3.pwdHelpTips;
                // The hint view is styled only once, and pwdHelpShown guards repeat freezes.
                if (frozenHintView != null) {
                    if (!loginActivity3.pwdHelpShown) {
                        loginActivity3.setHelpText(frozenHintView);
                        loginActivity3.pwdHelpShown = true;
                    }
                    loginActivity3.pwdHelpTips.setVisibility(View.VISIBLE);
                }
            }
        } else {
            super.showError(baseData, action);
        }
    }

    @Override
    public final void handleResult(Object obj, String str) {
        LoginRes loginRes = (LoginRes) obj;
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        AnalyticsTracker.getInstance(loginPresenter.getActivity()).trackEvent(loginPresenter.getLoginType(), System.currentTimeMillis() - loginPresenter.timerStart, 1, "");
        loginPresenter.getActivity().dismissDialog();
        // A reply without an account is treated as a network failure, and no state is saved.
        if (loginRes == null || loginRes.account == null) {
            loginPresenter.getActivity().showToast(loginPresenter.getActivity().getString(R.string.xn_net_unavailable));
            return;
        }
        // Login state is saved before the activity hears of success; here with 0, the typed input
        // and 1, while LoginTokenCallback passes its auth type, an empty string and 0.
        LoginPresenter.saveLoginState(loginPresenter, loginRes, 0, userInput, 1);
        ((LoginActivity) loginPresenter.b_3).saveAccount(loginRes.account);
        String eventType = loginRes.token.eventType;
        ((LoginActivity) loginPresenter.b_3).onLoginSuccess(loginRes);
    }

    @Override
    public final void onPostLogin() {
        LoginPresenter loginPresenter = this.presenter;
        if (!loginPresenter.m()) {
            return;
        }
        loginPresenter.submitLogin();
    }
}
