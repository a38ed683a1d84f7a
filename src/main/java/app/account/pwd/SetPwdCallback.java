/*
 * Handles the reply to the password reset that SetPwdPresenter.submitPassword sends when mode is
 * 1. Every reply on an attached view logs a reset-result event: 1 on success, and 0 with the error
 * code on failure. Success closes the dialog and finishes the screen with the saved password.
 * Codes 400009, 400416 and 400108 are handled here, and all other codes go to the base handling.
 */
package app.account.pwd;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.BaseEncryptRes;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

/**
 * 重置密码
 */
public final class SetPwdCallback extends BaseApiCallback {
    public final SetPwdPresenter presenter;

    public SetPwdCallback(SetPwdPresenter presenter, SetPwdActivity activity) {
        super(activity, BaseEncryptRes.class);
        this.presenter = presenter;
    }

    @Override
    public void showError(BaseData errRes, String dataStr) {
        final SetPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        AnalyticsTracker.getInstance(p.getActivity()).logResetPasswordResult(0, String.valueOf(errRes.code));
        // Each handled code closes the dialog itself, because super.showError is not reached. For
        // 400009 the rejected input is kept in lastPassword and the save button is disabled.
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
        p.getActivity().finishWithSavedPassword();
        AnalyticsTracker.getInstance(p.getActivity()).logResetPasswordResult(1, "");
    }

    @Override
    public void onPostLogin() {
        final SetPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        // A re-login repeats the reset with the email, phone, ticket and code still held on the
        // presenter.
        p.submitPassword();
    }
}
