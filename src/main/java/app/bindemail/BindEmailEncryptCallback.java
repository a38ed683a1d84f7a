/*
 * Handles the reply to the bind request sent by BindEmailPresenter.bindEmail. On success it
 * reports an analytics event and writes the entered email into the locally saved account. It then
 * returns the email to the caller as a RESULT_OK extra and finishes the activity. On error it
 * shows an inline code message, a cannot-bind dialog or the base handling, and every path first
 * checks the presenter's m().
 */
package app.bindemail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import account.AccountApi;

import analytics.AnalyticsTracker;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EncryptRes;

import app.network.BaseApiCallback;

public final class BindEmailEncryptCallback extends BaseApiCallback {
    public final BindEmailPresenter presenter;

    public BindEmailEncryptCallback(BindEmailPresenter bindEmailPresenter, BindingEmailActivity bindingEmailActivity) {
        super(bindingEmailActivity, EncryptRes.class);
        this.presenter = bindEmailPresenter;
    }

    @Override
    public final void showError(BaseData baseData, String message) {
        if (!this.presenter.m()) {
            return;
        }
        this.presenter.getActivity().dismissDialog();
        int code = baseData.code;
        // Here 400100 concerns the email code rather than the captcha: the inline text is
        // xn_code_error and the rejected text is tagged under R.id.smsCodeInput. Unlike
        // AcquireCodeCallback, this path does not reload the captcha.
        if (code == 400100) {
            BindingEmailActivity activity = (BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3;
            activity.errorView.setErrorText(activity.getString(R.string.xn_code_error));
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.setTag(R.id.smsCodeInput, activity.smsCodeInput.getText());
            return;
        }
        if (code == 400001) {
            ((BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3).showCannotBindDialog();
        } else {
            super.showError(baseData, message);
        }
    }

    @Override
    public final void onPostLogin() {
        if (!this.presenter.m()) {
            return;
        }
        // Sends the bind request again with the current email and code fields.
        this.presenter.bindEmail();
    }

    @Override
    public final void handleResult(Object result, String message) {
        if (!this.presenter.m()) {
            return;
        }
        this.presenter.getActivity().dismissDialog();
        BindingEmailActivity activity = (BindingEmailActivity) (BindEmailView) (BaseActivity) this.presenter.b_3;
        AnalyticsTracker.getInstance(activity).report(1, 1, "email");
        AccountApi accountStore = AccountApi.instance;
        AccountRes accountRes = accountStore.getAccount(activity);
        // The email is read from the input field when the reply arrives, not taken from the
        // request, both here and for the result extra.
        accountRes.email = activity.emailInput.getText();
        accountStore.saveAccount(activity, accountRes);
        Intent intent = new Intent();
        intent.putExtra("email", activity.emailInput.getText());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
