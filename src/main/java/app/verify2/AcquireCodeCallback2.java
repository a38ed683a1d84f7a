/*
 * Handles the response to a request for an SMS code on the phone-verify screen, updating the
 * screen through the presenter's activity. Every callback first checks presenter.m(), so nothing
 * touches the screen once b_3 is cleared. On success it starts the resend countdown and stores the
 * SMS ticket, both in the presenter and in the "AccountPrefs" preferences, where
 * VerifyPhonePresenter.verifyCode reads it back if the field is empty. On failure it picks a
 * dialog, an inline error or the base handling by server code, and usually reloads the image
 * captcha so the user can try again.
 */
package app.verify2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import app.dialog.AlertDialogBuilder;
import app.network.BaseApiCallback;

public final class AcquireCodeCallback2 extends BaseApiCallback {

    /**
     * The presenter that sent the request; it supplies the activity (b_3) and holds the tickets
     * this callback writes.
     */
    public final VerifyPhonePresenter presenter;

    public AcquireCodeCallback2(VerifyPhonePresenter verifyPhonePresenter, VerifyPhoneActivity verifyPhoneActivity) {
        super(verifyPhoneActivity, AcquireCodeRes.class);
        this.presenter = verifyPhonePresenter;
    }

    /**
     * Sends the code request again through the presenter, which builds a new request from the
     * current inputs.
     */
    @Override
    public final void onPostLogin() {
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        verifyPhonePresenter.requestVerifyCode();
    }

    /**
     * The loading dialog from requestVerifyCode is dismissed first on every error path. Codes
     * 400408 and 400409 show only a dialog and keep the current captcha, while 400100, 400000 and
     * every other code end by calling loadCaptcha for a fresh image.
     */
    @Override // app.network.BaseApiCallback
    public final void showError(BaseData baseData, String str) {
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        verifyPhonePresenter.getActivity().dismissDialog();
        int code = baseData.code;
        // Code 400408 uses the xn_limit_day message and code 400409 uses xn_limit_month; both
        // dialogs have a confirm button with no listener, so it only closes the dialog.
        if (code == 400408) {
            VerifyPhoneActivity activity = (VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3;
            // getClass() throws NullPointerException if b_3 is null, before any dialog is built.
            activity.getClass();
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
            alertDialogBuilder.params.title = activity.getString(R.string.xn_frequent_operation);
            alertDialogBuilder.params.message = activity.getString(R.string.xn_limit_day);
            alertDialogBuilder.setPositiveButton(activity.getString(R.string.xn_confirm), null);
            alertDialogBuilder.show();
            return;
        }
        if (code == 400409) {
            VerifyPhoneActivity activity2 = (VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3;
            activity2.getClass();
            AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(activity2, R.style.dialog_soft_input);
            alertDialogBuilder2.params.title = activity2.getString(R.string.xn_frequent_operation);
            alertDialogBuilder2.params.message = activity2.getString(R.string.xn_limit_month);
            alertDialogBuilder2.setPositiveButton(activity2.getString(R.string.xn_confirm), null);
            alertDialogBuilder2.show();
            return;
        }
        // The captcha error is shown inline rather than as a dialog.
        if (code == 400100) {
            VerifyPhoneActivity activity3 = (VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3;
            activity3.errorView.setErrorText(activity3.getString(R.string.xn_captcha_error));
            activity3.errorView.setVisibility(View.VISIBLE);
            // The tag records the captcha text the error was shown for, under the captchaInput id.
            activity3.errorView.setTag(R.id.captchaInput, activity3.getCaptchaCode());
            verifyPhonePresenter.loadCaptcha();
            return;
        }
        // Any code not matched above goes to the base error handling, then the captcha is
        // reloaded.
        if (code != 400000) {
            super.showError(baseData, str);
            verifyPhonePresenter.loadCaptcha();
        } else {
            // For 400000, the login state chooses between the error tip tagged with the phone and
            // the not-exist view.
            if (verifyPhonePresenter.getActivity().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
                VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3;
                verifyPhoneActivity.errorView.setErrorText(verifyPhoneActivity.getString(R.string.xn_not_exist));
                verifyPhoneActivity.errorView.setVisibility(View.VISIBLE);
                // The tag records the phone number the error was shown for, under the accountInput
                // id.
                verifyPhoneActivity.errorView.setTag(R.id.accountInput, verifyPhoneActivity.getPhone());
            } else {
                ((VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3).setNotExistVisible(true);
            }
            verifyPhonePresenter.loadCaptcha();
        }
    }

    /**
     * Confirms the send with a toast and disables the get-code button while a fresh countdown
     * runs.
     */
    @Override // app.network.BaseApiCallback
    public final void handleResult(Object obj, String str) {
        AcquireCodeRes acquireCodeRes = (AcquireCodeRes) obj;
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        verifyPhonePresenter.getActivity().dismissDialog();
        VerifyPhoneActivity activity = (VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3;
        activity.showToast(activity.getString(R.string.xn_sent));
        activity.smsCodeInput.setGetCodeEnable(false);
        // resetCountDown comes before startCountDown so the countdown starts again from its full
        // length.
        activity.smsCodeInput.resetCountDown();
        activity.smsCodeInput.startCountDown();
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Stores the time of this send under "key_verify_phone".
        edit.putLong("key_verify_phone", currentTimeMillis);
        edit.apply();
        // The ticket is kept in the presenter for verifyCode and also stored under "sms_ticket",
        // so verifyCode can still find it when the field is empty.
        verifyPhonePresenter.smsTicket = acquireCodeRes.getTicket();
        SharedPreferences sharedPreferences2 = verifyPhonePresenter.getActivity().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        String smsTicket = verifyPhonePresenter.smsTicket;
        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
        edit2.putString("sms_ticket", smsTicket);
        if (edit2 != null) {
            edit2.apply();
        }
        ((VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3).setNotExistVisible(false);
    }
}
