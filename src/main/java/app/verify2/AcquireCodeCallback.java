/*
 * Handles the server reply to a request that sends a verification code to the phone or email
 * entered on the account verification screen. Each method first checks presenter.m(), so nothing
 * touches a detached activity. On success it restarts the resend countdown, saves the send time in
 * the "AccountPrefs" preferences and stores the returned ticket on the presenter, where
 * submitVerifyCode later reads it. On failure it chooses a limit dialog, an inline error or the
 * base handling by error code, and every branch except the two limit dialogs then fetches a fresh
 * captcha.
 */
package app.verify2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;
import app.network.BaseApiCallback;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

public final class AcquireCodeCallback extends BaseApiCallback {
    public final VerifyAccountPresenter presenter;

    public AcquireCodeCallback(VerifyAccountPresenter verifyAccountPresenter, VerifyAccountActivity context) {
        super(context, AcquireCodeRes.class);
        this.presenter = verifyAccountPresenter;
    }

    /**
     * Repeats the whole code request through sendAcquireCode, but only while the view is still
     * attached.
     */
    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }
        presenter.sendAcquireCode();
    }

    @Override
    public final void handleResult(Object data, String jsonText) {
        AcquireCodeRes result = (AcquireCodeRes) data;
        if (!presenter.m()) {
            return;
        }
        // Closes the loading dialog that sendAcquireCode opened before sending the request.
        presenter.getVerifyActivity().dismissDialog();
        presenter.getVerifyActivity().showToast(presenter.getVerifyActivity().getString(R.string.xn_sent));
        // The reset comes before the start so the countdown runs from its full length even if an
        // earlier one was still running; the get-code control is then disabled.
        presenter.getVerifyActivity().smsCodeInput.resetCountDown();
        presenter.getVerifyActivity().smsCodeInput.startCountDown();
        presenter.getVerifyActivity().smsCodeInput.setGetCodeEnable(false);
        // The send time is stored in epoch milliseconds under "key_verify_account"; apply() writes
        // it to disk asynchronously.
        SharedPreferences sp = presenter.getVerifyActivity().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long timeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("key_verify_account", timeMillis);
        editor.apply();
        // Without this ticket, submitVerifyCode would send a null ticket with the entered code.
        presenter.ticket = result.getTicket();
    }

    @Override
    public final void showError(BaseData t, String jsonText) {
        if (!presenter.m()) {
            return;
        }
        presenter.getVerifyActivity().dismissDialog();
        // 400408 and 400409 differ only in the message (daily vs monthly limit); both show a
        // single confirm-button dialog and leave the current captcha in place.
        if (t.code == 400408) {
            VerifyAccountActivity activity = (VerifyAccountActivity) presenter.b_3;
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            String title = activity.getString(R.string.xn_frequent_operation);
            DialogParams params = builder.params;
            params.title = title;
            params.message = activity.getString(R.string.xn_limit_day);
            builder.setPositiveButton(activity.getString(R.string.xn_confirm), null);
            builder.show();
        } else if (t.code == 400409) {
            VerifyAccountActivity activity = (VerifyAccountActivity) presenter.b_3;
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            String title = activity.getString(R.string.xn_frequent_operation);
            DialogParams params = builder.params;
            params.title = title;
            params.message = activity.getString(R.string.xn_limit_month);
            builder.setPositiveButton(activity.getString(R.string.xn_confirm), null);
            builder.show();
        } else if (t.code == 400100) {
            presenter.getVerifyActivity().errorView.setErrorText(presenter.getVerifyActivity().getString(R.string.xn_captcha_error));
            presenter.getVerifyActivity().errorView.setVisibility(View.VISIBLE);
            presenter.getVerifyActivity().errorView.setTag(R.id.captchaInput, presenter.getVerifyActivity().captchaCodeInput.getText());
            presenter.requestCaptcha();
        } else if (t.code == 400000) {
            presenter.getVerifyActivity().showAccountNotExist();
            presenter.requestCaptcha();
        } else {
            super.showError(t, jsonText);
            presenter.requestCaptcha();
        }
    }
}
