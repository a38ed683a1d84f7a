/*
 * Handles the reply to an email verification-code request on the email verification screen, using
 * VerifyEmailPresenter. On success it restarts the resend countdown, saves the send time under
 * "key_verify_email", stores the ticket as emailTicket and also persists it under "ems_ticket",
 * then hides the not-exist notice. On failure, the rate limits show a dialog, a wrong captcha
 * shows an inline error, and 400000 shows a not-exist message whose form depends on the
 * "is_logged_in" preference. All branches except the limit dialogs reload the captcha through
 * loadCaptcha, and every method first checks m() so a detached view is left alone.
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
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;

public final class EmailAcquireCodeCallback extends BaseApiCallback {
    public final VerifyEmailPresenter presenter;

    public EmailAcquireCodeCallback(VerifyEmailPresenter verifyEmailPresenter, VerifyEmailActivity context) {
        super(context, AcquireCodeRes.class);
        this.presenter = verifyEmailPresenter;
    }

    /**
     * Re-issues the email code request through requestVerifyCode while the view is attached.
     */
    @Override
    public final void onPostLogin() {
        if(!presenter.m()){
            return;
        }
        presenter.requestVerifyCode();
    }


    @Override
    public final void handleResult(Object data, String jsonText) {
        AcquireCodeRes result = (AcquireCodeRes) data;
        if (!presenter.m()) {
            return;
        }
        // Closes the loading dialog before the view is updated.
        presenter.getView().dismissDialog();

        VerifyEmailActivity view = (VerifyEmailActivity) presenter.b_3;
        view.showToast(view.getString(R.string.xn_sent));
        // The countdown is reset and then started so it always begins from its full length; the
        // get-code control stays disabled while it runs.
        view.smsCodeInput.resetCountDown();
        view.smsCodeInput.startCountDown();
        view.smsCodeInput.setGetCodeEnable(false);

        SharedPreferences sp = view.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long timeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("key_verify_email", timeMillis);
        editor.apply();
        // EmailVerifyCodeCallback later returns this value as the "ticket" extra.
        presenter.emailTicket = result.getTicket();

        // The same ticket is also written under "ems_ticket" in the same AccountPrefs file.
        SharedPreferences sp1 = presenter.getView().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String emailTicket = presenter.emailTicket;
        SharedPreferences.Editor editor1 = sp1.edit();
        editor1.putString("ems_ticket", emailTicket);
        if (editor1 != null) {
            editor1.apply();
        }
        ((VerifyEmailActivity) presenter.b_3).setNotExistVisible(false);

    }

    @Override
    public final void showError(BaseData t, String jsonText) {
        if(!presenter.m()){
            return;
        }
        presenter.getView().dismissDialog();

        // Daily (400408) and monthly (400409) limits share the same dialog and differ only in the
        // message; neither branch reloads the captcha.
        if (t.code == 400408) {
            VerifyEmailActivity view = (VerifyEmailActivity) presenter.b_3;
            AlertDialogBuilder builder = new AlertDialogBuilder(view, R.style.dialog_soft_input);
            String title = view.getString(R.string.xn_frequent_operation);
            DialogParams params = builder.params;
            params.title = title;
            params.message = view.getString(R.string.xn_limit_day);
            builder.setPositiveButton(view.getString(R.string.xn_confirm), null);
            builder.show();
        } else if (t.code == 400409) {
            VerifyEmailActivity view = (VerifyEmailActivity) presenter.b_3;
            AlertDialogBuilder builder = new AlertDialogBuilder(view, R.style.dialog_soft_input);
            String title = view.getString(R.string.xn_frequent_operation);
            DialogParams params = builder.params;
            params.title = title;
            params.message = view.getString(R.string.xn_limit_month);
            builder.setPositiveButton(view.getString(R.string.xn_confirm), null);
            builder.show();
        } else if (t.code == 400100) {
            VerifyEmailActivity view = (VerifyEmailActivity) presenter.b_3;
            view.errorView.setErrorText(view.getString(R.string.xn_captcha_error));
            view.errorView.setVisibility(View.VISIBLE);
            view.errorView.setTag(R.id.captchaInput, view.getCaptchaText());
            presenter.loadCaptcha();
        } else if (t.code == 400000) {
            Context context = presenter.getView();
            // When an account is signed in, the not-exist message is shown inline with the email
            // tagged under R.id.accountInput. Otherwise setNotExistVisible(true) is used. Both
            // paths reload the captcha.
            if (context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                VerifyEmailActivity view = (VerifyEmailActivity) presenter.b_3;
                view.errorView.setErrorText(view.getString(R.string.xn_not_exist));
                view.errorView.setVisibility(View.VISIBLE);
                view.errorView.setTag(R.id.accountInput, view.getEmailText());
            } else {
                ((VerifyEmailActivity) presenter.b_3).setNotExistVisible(true);
            }
            presenter.loadCaptcha();
        } else {
            super.showError(t, jsonText);
            presenter.loadCaptcha();
        }
    }
}
