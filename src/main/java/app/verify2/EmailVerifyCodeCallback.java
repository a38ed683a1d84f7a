/*
 * Handles the reply to submitting the code sent by email. On success the activity finishes with
 * RESULT_OK and passes back the email, the trimmed code and the email ticket as "email",
 * "verification_code" and "ticket" extras. A 400100 error shows an inline wrong-code message, and
 * any other error goes to the base handler. Each method returns early when m() reports the view
 * detached.
 */
package app.verify2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.network.BaseApiCallback;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.VerifyCodeRes;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;

public final class EmailVerifyCodeCallback extends BaseApiCallback {

    public final VerifyEmailPresenter presenter;

    public EmailVerifyCodeCallback(VerifyEmailPresenter verifyEmailPresenter,VerifyEmailActivity context) {
        super(context, VerifyCodeRes.class);
        this.presenter = verifyEmailPresenter;
    }

    /**
     * Submits the code again through verifyCode while the view is attached.
     */
    @Override
    public final void onPostLogin() {
        if(!presenter.m()){
            return;
        }
        presenter.verifyCode();
    }

    @Override
    public final void handleResult(Object data, String jsonText) {
        if(!presenter.m()){
            return;
        }
        // The code is trimmed before it is returned. The ticket is read from the activity's own
        // presenter field, which holds the value stored by EmailAcquireCodeCallback.
        VerifyEmailActivity view = (VerifyEmailActivity) presenter.b_3;
        Intent intent = new Intent();
        intent.putExtra("email", view.getEmailText());
        intent.putExtra("verification_code", view.smsCodeInput.getText().trim());
        intent.putExtra("ticket", view.presenter.emailTicket);
        view.setResult(Activity.RESULT_OK, intent);
        view.finish();
    }

    @Override
    public final void showError(BaseData t, String jsonText) {
        if(!presenter.m()){
            return;
        }
        presenter.getView().dismissDialog();
        // For 400100 the error is shown inline and the rejected code is tagged under
        // R.id.smsCodeInput. No new code is requested.
        if (t.code == 400100) {
            VerifyEmailActivity view = (VerifyEmailActivity) presenter.b_3;
            view.errorView.setErrorText(view.getString(R.string.xn_code_error));
            view.errorView.setVisibility(View.VISIBLE);
            view.errorView.setTag(R.id.smsCodeInput, view.smsCodeInput.getText());
        } else {
            // Errors other than a wrong code go to the base handler; this callback requests no new
            // captcha in either case.
            super.showError(t, jsonText);
        }
    }
}
