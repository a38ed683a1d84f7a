/*
 * Handles the reply to the password check that VerifyPwdPresenter.pwdCheckRequest starts. A
 * success stores any returned ticket in the presenter's hint, logs the result, closes the dialog
 * and notifies the view through OnSuccessListener. A failure first clears hint, then logs the
 * error code and closes the dialog. It then shows the wrong-password text, or records a lockout
 * end time and starts the countdown, or uses the base handling.
 */
package app.account.pwd;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.VerifyPwdRes;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class VerifyPwdCallback extends BaseApiCallback {
    public final VerifyPwdPresenter presenter;

    public VerifyPwdCallback(VerifyPwdPresenter presenter, VerifyPwdActivity activity) {
        super(activity, VerifyPwdRes.class);
        this.presenter = presenter;
    }

    @Override
    public void showError(BaseData errRes, String dataStr) {
        final VerifyPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        // Cleared first, so a ticket from an earlier success is not kept after a failed check.
        p.hint = null;
        AnalyticsTracker.getInstance(p.getActivity()).logVerifyPasswordResult(0, String.valueOf(errRes.code));
        p.getActivity().dismissDialog();
        if (errRes.code == 400003) {
            VerifyPwdActivity activity = p.getActivity();
            activity.errorView.setErrorText(activity.getString(R.string.xn_pwd_error));
            activity.errorView.setVisibility(View.VISIBLE);
            // The rejected input is stored as a tag on errorView, keyed by the passwordInput id.
            activity.errorView.setTag(R.id.passwordInput, activity.passwordInput.getText());
        } else if (errRes.code == 400411){
            if (errRes.errorExtend != null) {
                SharedPreferences sp = p.getActivity().getApplicationContext()
                        .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = errRes.errorExtend.getEndTime();
                SharedPreferences.Editor ed = sp.edit();
                // This uses the same AccountPrefs key as ChangePwdCallback, so both callbacks
                // write the same stored lockout end time.
                ed.putLong("key_verify_pwd_limit", endTime);
                if (ed != null) {
                    ed.apply();
                }
                p.startCountdown(errRes.errorExtend.getEndTime());
            }
        } else {
            super.showError(errRes, dataStr);
        }
    }

    @Override
    public void handleResult(Object data, String dataStr) {
        VerifyPwdRes resData = (VerifyPwdRes) data;
        final VerifyPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        // A null reply or a missing ticket leaves hint unchanged.
        if (null != resData && null != resData.ticket) {
            p.hint = resData.ticket;
        }
        AnalyticsTracker.getInstance(p.getActivity()).logVerifyPasswordResult(1, "");
        // After the dialog closes, the view in b_3 is cast to OnSuccessListener. The view must
        // implement that interface, or a ClassCastException is thrown.
        p.getActivity().dismissDialog();
        ((OnSuccessListener) p.b_3).onSuccess();
    }

    @Override
    public void onPostLogin() {
        final VerifyPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        // A re-login repeats the password check.
        p.pwdCheckRequest();
    }
}
