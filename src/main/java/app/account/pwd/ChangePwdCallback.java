/*
 * Handles the reply to the old-password check that SetPwdPresenter.sendVerificationCode sends. A
 * pass logs the result and calls submitPassword, so the new password is sent only after the old
 * one is accepted. A failure logs the error code and closes the dialog. It then shows the
 * wrong-password text, or stores the lockout end time and starts the countdown, or falls back to
 * the base handling.
 */
package app.account.pwd;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;

/**
 * 修改密码 - 校验旧密码
 */
public final class ChangePwdCallback extends BaseApiCallback {
    public final SetPwdPresenter presenter;

    public ChangePwdCallback(SetPwdPresenter presenter, SetPwdActivity activity) {
        super(activity, BaseData.class);
        this.presenter = presenter;
    }

    @Override
    public void showError(BaseData errRes, String dataStr) {
        final SetPwdPresenter p = presenter;
        // With the view detached, nothing is logged or shown.
        if (!p.m()) {
            return;
        }
        AnalyticsTracker.getInstance(p.getActivity()).logVerifyPasswordResult(0, String.valueOf(errRes.code));
        p.getActivity().dismissDialog();
        // Code 400003 shows the wrong-password message in errorView instead of the base handling.
        if (errRes.code == 400003) {
            SetPwdActivity activity = p.getActivity();
            activity.errorView.setErrorText(activity.getString(R.string.xn_pwd_error));
            activity.errorView.setVisibility(View.VISIBLE);
        } else if (errRes.code == 400411){
            // The end time is kept in AccountPrefs under key_verify_pwd_limit, so it outlives this
            // screen. Without errorExtend nothing is stored and no countdown starts.
            if (errRes.errorExtend != null) {
                SharedPreferences sp = p.getActivity().getApplicationContext()
                        .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long endTime = errRes.errorExtend.getEndTime();
                SharedPreferences.Editor ed = sp.edit();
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
        BaseData resData = (BaseData) data;
        final SetPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        AnalyticsTracker.getInstance(p.getActivity()).logVerifyPasswordResult(1, "");
        // 验证通过后提交新密码
        p.getActivity().presenter.submitPassword();
    }

    @Override
    public void onPostLogin() {
        final SetPwdPresenter p = presenter;
        if (!p.m()) {
            return;
        }
        // A re-login retries from the old-password check, not from the new-password submit.
        p.sendVerificationCode();
    }
}
