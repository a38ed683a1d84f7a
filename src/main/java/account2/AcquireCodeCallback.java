/*
 * Handles the server's answer to a request for a login verification code and updates the login
 * screen, analytics and stored counters. On failure, showError logs the attempt, dismisses the
 * progress dialog and requests a new captcha, then reacts according to the error code. On success,
 * handleResult logs the send, restarts the resend countdown and writes counters to the
 * AccountPrefs preferences. onPostLogin repeats the request through the presenter. Each entry
 * point does nothing unless presenter.m() returns true, and each reaches the screen through
 * presenter.b_3 cast to LoginActivity.
 */
package account2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;
import app.network.BaseApiCallback;

public final class AcquireCodeCallback extends BaseApiCallback {

    /**
     * Supplies the activity, smsCount, captchaTicket and the request methods that every method
     * below uses.
     */
    public final LoginPresenter presenter;

    public AcquireCodeCallback(LoginPresenter loginPresenter, LoginActivity loginActivity) {
        // AcquireCodeRes.class tells the base callback which response type to build; handleResult
        // casts its argument back to it.
        super(loginActivity, AcquireCodeRes.class);
        presenter = loginPresenter;
    }

    @Override
    public final void showError(BaseData baseData, String error) {
        if (presenter.m()) {
            // login type 3 is the phone login
            boolean isPhone = ((LoginActivity) presenter.b_3).accountInput.getType() == 3;
            // A failure is logged with the server code as text, status 0, the current smsCount and
            // the login type. handleResult logs a success with an empty code and status 1.
            AnalyticsTracker.getInstance(presenter.getActivity())
                    .logSmsRequest(String.valueOf(baseData.code), 0, presenter.smsCount, isPhone? "Phone" : "Mail");
            presenter.getActivity().dismissDialog();
            // A new captcha is requested before the code is inspected, so every failure handled
            // here asks for one, including failures passed on to super.
            presenter.fetchCaptcha(null);
            // 400408 and 400409 log the same event and build the same dialog. They differ only in
            // the message: the daily limit text here and the monthly limit text for 400409. The
            // confirm button is given no listener.
            if (baseData.code == 400408) {
                Bundle exceedBundle = new Bundle();
                exceedBundle.putString("login_type", isPhone ? "Phone" : "Mail");
                AnalyticsTracker.getInstance(presenter.getActivity()).logEvent(exceedBundle, "sms_exceed_show");
                Context context = (LoginActivity) presenter.b_3;
                AlertDialogBuilder builder = new AlertDialogBuilder(context, R.style.dialog_soft_input);
                String title = context.getString(R.string.xn_frequent_operation);
                DialogParams params = builder.params;
                params.title = title;
                params.message = context.getString(R.string.xn_limit_day);
                builder.setPositiveButton(context.getString(R.string.xn_confirm), null);
                builder.show();
            } else if (baseData.code == 400409) {
                Bundle exceedBundle = new Bundle();
                exceedBundle.putString("login_type", isPhone ? "Phone" : "Mail");
                AnalyticsTracker.getInstance(presenter.getActivity()).logEvent(exceedBundle, "sms_exceed_show");
                Context context = (LoginActivity) presenter.b_3;
                AlertDialogBuilder builder = new AlertDialogBuilder(context, R.style.dialog_soft_input);
                String title = context.getString(R.string.xn_frequent_operation);
                DialogParams params = builder.params;
                params.title = title;
                params.message = context.getString(R.string.xn_limit_month);
                builder.setPositiveButton(context.getString(R.string.xn_confirm), null);
                builder.show();
            } else if (baseData.code == 400100) {
                // For 400100 the event is logged unconditionally, before the visibility check
                // below.
                AnalyticsTracker.getInstance(presenter.getActivity()).logEvent(null, "pic_verify_wrong_show");
                LoginActivity activity = (LoginActivity) presenter.b_3;
                ErrorView captchaLayout = activity.loginByCodeError;
                // The captcha error appears only when the layout exists and the captcha field is
                // shown. Otherwise code 400100 only logs pic_verify_wrong_show.
                if (captchaLayout != null && activity.captchaInput.getVisibility() == View.VISIBLE) {
                    captchaLayout.setVisibility(View.VISIBLE);
                    activity.loginByCodeError.setErrorText(activity.getString(R.string.xn_captcha_error));
                    // Stores the submitted captcha text on the error view, keyed by the
                    // captchaInput id.
                    activity.loginByCodeError.setTag(R.id.captchaInput, activity.captchaInput.getText());
                }
            } else {
                // Any other code falls back to the base callback's own error handling.
                super.showError(baseData, error);
            }
        }
    }

    @Override
    public final void handleResult(Object t, String headMessage) {
        AcquireCodeRes acquireCodeRes = (AcquireCodeRes) t;
        if (presenter.m()) {
            presenter.getActivity().dismissDialog();
            // The captcha ticket is cleared only after a successful send. showError leaves it
            // unchanged and requests a new captcha instead.
            presenter.captchaTicket = null;
            LoginActivity activity = (LoginActivity) presenter.b_3;
            boolean isPhone = activity.accountInput.getType() == 3;
            Bundle bundle = new Bundle();
            bundle.putString("login_type", isPhone? "Phone" : "Mail");
            AnalyticsTracker.getInstance(presenter.getActivity()).logEvent(bundle, "sms_sent_show");
            AnalyticsTracker.getInstance(presenter.getActivity())
                    .logSmsRequest("", 1, presenter.smsCount, isPhone ? "Phone" : "Mail");
            activity.showToast(activity.getString(R.string.xn_sent));
            activity.smsCodeInput.resetCountDown();
            activity.smsCodeInput.startCountDown();
            activity.smsCodeInput.setGetCodeEnable(false);
            // Both writes below share one editor and a single apply(). The editor is therefore
            // created lazily, either in the phone branch or just before the timestamp is written.
            SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (activity.accountInput.getType() == 3) {
                // The counter is kept for phone logins only and defaults to 1 when absent. The
                // first success stores 2, the next stores 3, and so on.
                int count = sharedPreferences.getInt("sms_req_count", 1);
                editor = sharedPreferences.edit();
                editor.putInt("sms_req_count", count + 1);
            }
            // The key_login_count entry receives the current wall-clock time in milliseconds, not
            // a count. It is written after every successful send, for phone and mail alike.
            long accountLoginCount = System.currentTimeMillis();
            if (editor == null) editor = sharedPreferences.edit();
            editor.putLong("key_login_count", accountLoginCount);
            editor.apply();
        }
    }

    /**
     * Sends the code request again.
     */
    @Override
    public final void onPostLogin() {
        // As in the other entry points, the retry is skipped when presenter.m() returns false.
        if (!presenter.m()) {
            return;
        }
        presenter.sendSmsCode();
    }
}
