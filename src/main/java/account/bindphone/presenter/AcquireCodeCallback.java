/*
 * Handles the reply to the SMS code request that the presenter's requestSmsCode sends. Each
 * callback first checks m() and stops if the presenter has lost its activity, and otherwise closes
 * the loading dialog. Errors are routed by code to a limit dialog, to an inline captcha error plus
 * a fresh captcha, to the cannot-bind dialog, or to the base handler plus a fresh captcha. Success
 * starts the resend countdown and stores the send time in the AccountPrefs preferences, and
 * onPostLogin sends the request again.
 */
package account.bindphone.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;

import app.network.BaseApiCallback;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;

public final class AcquireCodeCallback extends BaseApiCallback {
    public final BindPhonePresenter presenter;

    public AcquireCodeCallback(BindPhonePresenter p, BindingPhoneActivity a) {
        // Passes AcquireCodeRes as the response type to the base class; handleResult casts its
        // argument to this same type.
        super(a, AcquireCodeRes.class);
        this.presenter = p;
    }

    @Override
    public final void showError(BaseData data, String str) {
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        p.getActivity().dismissDialog();
        // Codes 400408 and 400409 build the same dialog and differ only in the title string; the
        // confirm button is given no listener.
        if (data.code == 400408) {
            BindingPhoneActivity activity = p.getActivity();
            Context context = activity;
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, R.style.dialog_soft_input);
            String title = context.getString(R.string.xn_limit_day);
            DialogParams params = alertDialogBuilder.params;
            params.title = title;
            params.message = context.getString(R.string.xn_frequent_operation_note);
            alertDialogBuilder.setPositiveButton(context.getString(R.string.xn_confirm), null);
            alertDialogBuilder.show();
        } else if (data.code == 400409) {
            BindingPhoneActivity activity2 = p.getActivity();
            Context context2 = activity2;
            AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(context2, R.style.dialog_soft_input);
            String title2 = context2.getString(R.string.xn_limit_month);
            DialogParams params2 = alertDialogBuilder2.params;
            params2.title = title2;
            params2.message = context2.getString(R.string.xn_frequent_operation_note);
            alertDialogBuilder2.setPositiveButton(context2.getString(R.string.xn_confirm), null);
            alertDialogBuilder2.show();
        } else if (data.code == 400100) {
            BindingPhoneActivity activity3 = p.getActivity();
            activity3.errorView.setErrorText(activity3.getString(R.string.xn_captcha_error));
            activity3.errorView.setVisibility(View.VISIBLE);
            // Tags the error view with the captcha text that was rejected, keyed by the captcha
            // input id, then asks for a new captcha image.
            activity3.errorView.setTag(R.id.captchaCodeInput, activity3.captchaCodeInput.getText());
            p.requestCaptcha();
        } else if (data.code == 400001) {
            p.getActivity().showCannotBindDialog();
        } else {
            // Other errors fall to the base handling and still fetch a new captcha, so the next
            // request goes out with a fresh ticket.
            super.showError(data, str);
            p.requestCaptcha();
        }
    }

    @Override
    public final void handleResult(Object userData, String extra) {
        AcquireCodeRes acquireCodeRes = (AcquireCodeRes) userData;
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        p.getActivity().dismissDialog();
        BindingPhoneActivity a = p.getActivity();
        a.showToast(a.getString(R.string.xn_sent));
        // Resets before starting so that a countdown still running from an earlier send starts
        // over, and the get-code button stays disabled.
        a.smsCodeInput.resetCountDown();
        a.smsCodeInput.startCountDown();
        a.smsCodeInput.setGetCodeEnable(false);
        Context context = a.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long time = System.currentTimeMillis();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The value stored under this key is the send time in milliseconds from
        // System.currentTimeMillis; apply writes it in the background.
        editor.putLong("key_binding_phone_count", time);
        editor.apply();
    }

    @Override
    public final void onPostLogin() {
        BindPhonePresenter p = this.presenter;
        if (!p.m()) {
            return;
        }
        // Sends the same SMS code request again, reading the captcha and phone fields from the
        // activity afresh.
        p.requestSmsCode();
    }
}
