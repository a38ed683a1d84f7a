/*
 * Handles the reply to setting a new password, which SetPwdPresenter.submitPassword sends when
 * mode is not 1. Success closes the dialog and finishes the screen with the saved password.
 * Reset-result analytics are logged only when mode is 1. Errors are sorted by code: 400009 marks
 * the input and disables save, 400416 and 400108 show toasts, and all other codes go to the base
 * handling. A re-login submits again.
 */
package app.account.pwd;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.BaseEncryptRes;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

public final class EncryptedPwdCallback extends BaseApiCallback {
    public final SetPwdPresenter presenter;

    public EncryptedPwdCallback(SetPwdPresenter presenter, SetPwdActivity activity) {
        super(activity, BaseEncryptRes.class);
        this.presenter = presenter;
    }

    @Override
    public void showError(BaseData errRes, String dataStr) {
        final SetPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        if (p.mode == 1) {
            AnalyticsTracker.getInstance(p.getActivity()).logResetPasswordResult(0, String.valueOf(errRes.code));
        }
        // Each code handled here closes the dialog itself, because super.showError is not reached
        // for it. For 400009 the rejected text is kept in lastPassword.
        if (errRes.code == 400009) {
            p.getActivity().dismissDialog();
            SetPwdActivity activity = p.getActivity();
            activity.formatView.setError(1);
            activity.findViewById(R.id.savePwdBtn).setEnabled(false);
            activity.lastPassword = activity.newPwdInput.getText();
        } else if (errRes.code == 400416) {
            p.getActivity().dismissDialog();
            p.getActivity().showToast(p.getActivity().getString(R.string.xn_pwd_too_weak));
        } else if (errRes.code == 400108) {
            p.getActivity().dismissDialog();
            p.getActivity().showToast(p.getActivity().getString(R.string.xn_frequent_operation_pwd));
        } else {
            super.showError(errRes, dataStr);
        }
    }

    @Override
    public void handleResult(Object data, String dataStr) {
        BaseEncryptRes resData = (BaseEncryptRes) data;
        final SetPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        p.getActivity().dismissDialog();
        // The analytics call after finishWithSavedPassword still goes through the same activity
        // reference held in b_3.
        p.getActivity().finishWithSavedPassword();
        if (p.mode == 1) {
            AnalyticsTracker.getInstance(p.getActivity()).logResetPasswordResult(1, "");
        }
    }

    @Override
    public void onPostLogin() {
        final SetPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        // A re-login resends the new password, reading the input again and encrypting it again.
        p.submitPassword();
    }
}
