/*
 * Handles the reply to the email-code request started by BindEmailPresenter.sendEmailCode. Every
 * callback first checks the presenter's m(), so the activity is not touched once b_3 is cleared.
 * On success it stores a send timestamp, shows a toast and restarts the code-input countdown. On
 * error it shows a dialog, shows an inline message or reloads the captcha, depending on the server
 * code.
 */
package app.bindemail;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;

import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;

import app.network.BaseApiCallback;

public final class AcquireCodeCallback extends BaseApiCallback {
    public final BindEmailPresenter presenter;

    public AcquireCodeCallback(BindEmailPresenter bindEmailPresenter, BindingEmailActivity bindingEmailActivity) {
        super(bindingEmailActivity, AcquireCodeRes.class);
        this.presenter = bindEmailPresenter;
    }

    @Override
    public final void showError(BaseData baseData, String message) {
        // Without this check the casts below would give a null activity, and the calls on it would
        // throw.
        if (!this.presenter.m()) {
            return;
        }
        this.presenter.getActivity().dismissDialog();
        int code = baseData.code;
        // Codes 400408 and 400409 build the same dialog with one confirm button and differ only in
        // the message string, xn_limit_day or xn_limit_month. The null listener means the button
        // just closes the dialog.
        if (code == 400408) {
            Context activity = (BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3;
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            String title = activity.getString(R.string.xn_frequent_operation);
            DialogParams params = builder.params;
            params.title = title;
            params.message = activity.getString(R.string.xn_limit_day);
            builder.setPositiveButton(activity.getString(R.string.xn_confirm), null);
            builder.show();
            return;
        }
        if (code == 400409) {
            Context activity = (BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3;
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            String title = activity.getString(R.string.xn_frequent_operation);
            DialogParams params = builder.params;
            params.title = title;
            params.message = activity.getString(R.string.xn_limit_month);
            builder.setPositiveButton(activity.getString(R.string.xn_confirm), null);
            builder.show();
            return;
        }
        // A rejected captcha shows the inline error and keeps the rejected captcha text as a tag
        // under R.id.captchaInput. It then fetches a new captcha, whose CaptchaCallback replaces
        // captchaTicket.
        if (code == 400100) {
            BindingEmailActivity activity = (BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3;
            activity.errorView.setErrorText(activity.getString(R.string.xn_captcha_error));
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.setTag(R.id.captchaInput, activity.captchaCodeInput.getText());
            this.presenter.loadCaptcha();
        } else if (code == 400001) {
            ((BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3).showCannotBindDialog();
        } else {
            // Any other code gets the base class handling and also reloads the captcha, so the
            // next sendEmailCode sends a fresh ticket.
            super.showError(baseData, message);
            this.presenter.loadCaptcha();
        }
    }

    @Override
    public final void onPostLogin() {
        if (!this.presenter.m()) {
            return;
        }
        // Repeats the whole request, reading the captcha text, ticket and email again from the
        // current state.
        this.presenter.sendEmailCode();
    }

    @Override
    public final void handleResult(Object result, String message) {
        if (!this.presenter.m()) {
            return;
        }
        this.presenter.getActivity().dismissDialog();
        BindingEmailActivity activity = (BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3;
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The value stored under key_binding_email_count is the send time in milliseconds.
        editor.putLong("key_binding_email_count", currentTimeMillis);
        editor.apply();
        activity.showToast(activity.getString(R.string.xn_sent));
        // Resetting before starting runs the timer from its full length even if one is already
        // running, and the get-code button is left disabled.
        activity.smsCodeInput.resetCountDown();
        activity.smsCodeInput.startCountDown();
        activity.smsCodeInput.setGetCodeEnable(false);
    }
}
