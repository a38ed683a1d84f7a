/*
 * Handles the reply to submitVerifyCode on the account verification screen. Success closes the
 * loading dialog and finishes the activity with RESULT_OK and no result data. A 400100 error shows
 * an inline wrong-code message and tags the rejected code under R.id.smsCodeInput; other errors go
 * to the base handler. Each method returns early when m() reports the view detached.
 */
package app.verify2;

import android.app.Activity;
import android.view.View;

import app.network.BaseApiCallback;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.VerifyCodeRes;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

public final class VerifyCodeCallback extends BaseApiCallback {

    public final VerifyAccountPresenter presenter;

    public VerifyCodeCallback(VerifyAccountPresenter presenter, VerifyAccountActivity context) {
        super(context, VerifyCodeRes.class);
        this.presenter = presenter;
    }

    /**
     * Submits the code again while the view is attached.
     */
    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }
        presenter.submitVerifyCode();
    }

    @Override
    public final void handleResult(Object data, String jsonText) {
        if (!presenter.m()) {
            return;
        }
        presenter.getVerifyActivity().dismissDialog();
        Activity activity = (VerifyAccountActivity) presenter.b_3;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void showError(BaseData t, String jsonText) {
        if (!presenter.m()) {
            return;
        }
        presenter.getVerifyActivity().dismissDialog();
        // Unlike the code-request errors, a wrong code requests no new captcha, so the user can
        // retype the code under the same ticket.
        if (t.code == 400100) {
            presenter.getVerifyActivity().errorView.setErrorText(presenter.getVerifyActivity().getString(R.string.xn_code_error));
            presenter.getVerifyActivity().errorView.setVisibility(View.VISIBLE);
            presenter.getVerifyActivity().errorView.setTag(R.id.smsCodeInput, presenter.getVerifyActivity().smsCodeInput.getText());
        } else {
            super.showError(t, jsonText);
        }
    }
}
