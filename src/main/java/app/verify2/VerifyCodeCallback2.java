/*
 * Handles the check of the SMS code the user typed on the phone-verify screen. A success ends the
 * activity with RESULT_OK and the verified details in the Intent. A wrong code (400100) shows an
 * inline error, and other errors go to the base handling.
 */
package app.verify2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.VerifyCodeRes;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import app.network.BaseApiCallback;

public final class VerifyCodeCallback2 extends BaseApiCallback {

    public final VerifyPhonePresenter presenter;

    public VerifyCodeCallback2(VerifyPhonePresenter verifyPhonePresenter, VerifyPhoneActivity verifyPhoneActivity) {
        super(verifyPhoneActivity, VerifyCodeRes.class);
        this.presenter = verifyPhonePresenter;
    }

    /**
     * Sends the verify request again through the presenter, reading the current inputs.
     */
    @Override
    public final void onPostLogin() {
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        verifyPhonePresenter.verifyCode();
    }

    @Override // app.network.BaseApiCallback
    public final void showError(BaseData baseData, String str) {
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        verifyPhonePresenter.getActivity().dismissDialog();
        // Unlike a captcha error, a wrong SMS code does not reload the captcha, since the code is
        // checked against the SMS ticket.
        if (baseData.code == 400100) {
            VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3;
            verifyPhoneActivity.errorView.setErrorText(verifyPhoneActivity.getString(R.string.xn_code_error));
            verifyPhoneActivity.errorView.setVisibility(View.VISIBLE);
            // The tag records the SMS code the error was shown for, under the smsCodeInput id.
            verifyPhoneActivity.errorView.setTag(R.id.smsCodeInput, verifyPhoneActivity.smsCodeInput.getText());
            return;
        }
        // Only reached for codes other than 400100.
        super.showError(baseData, str);
    }

    @Override // app.network.BaseApiCallback
    public final void handleResult(Object obj, String str) {
        VerifyCodeRes verifyCodeRes = (VerifyCodeRes) obj;
        VerifyPhonePresenter verifyPhonePresenter = this.presenter;
        if (!verifyPhonePresenter.m()) {
            return;
        }
        VerifyPhoneActivity activity = (VerifyPhoneActivity) (BaseActivity) verifyPhonePresenter.b_3;
        activity.getClass();
        Intent intent = new Intent();
        // The phone is the country code, a hyphen and the number, as in the requests, e.g. "86"
        // and "13800000000" give "86-13800000000".
        intent.putExtra("phone", activity.verifyPhonePresenter.getCountryCode() + "-" + activity.getPhone());
        intent.putExtra("verification_code", activity.smsCodeInput.getText());
        intent.putExtra("ticket", activity.verifyPhonePresenter.smsTicket);
        // The caller receives the phone, the entered code and the SMS ticket.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
