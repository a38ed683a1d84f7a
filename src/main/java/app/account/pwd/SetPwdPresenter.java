/*
 * Sends the password requests for the set-password screen. In mode 1, submitPassword resets the
 * password with the stored email, phone, ticket and verification code, and SetPwdCallback handles
 * the reply. In any other mode it sets a new password, and EncryptedPwdCallback handles the reply.
 * sendVerificationCode checks the old password, and ChangePwdCallback calls submitPassword once
 * that check passes. Each password goes through rsaEncrypt with the key from accountServerKey
 * before sending. startCountdown drives the activity's lockout state until a given end time.
 */
package app.account.pwd;

import androidx.compose.foundation.layout.LimitCountdown;

import app.util2.AndroidUtils;
import com.facebook.appevents.cloudbridge.CloudBridgeUtils;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.model.data.ResetPwdReq;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import account.api.AccountRequests;
import app.ui.common.ProgressListener;

/**
 * 设置或重置密码的 Presenter，并负责校验旧密码。
 * <p>
 * SetPwdPresenter
 */
public final class SetPwdPresenter {
    public final int type;
    /** The view, while its activity lives. */
    public Object b_3;
    public AccountRequests apiClient;

    /**
     * At most one timer is kept: startCountdown cancels the current one before replacing it.
     */
    public LimitCountdown countdownTimer;

    public String phone;
    public String verificationCode;
    public String ticket;
    public String email;
    public int mode; // 1 重置密码，其他为设置新密码

    /**
     * endTime is an absolute epoch time in milliseconds, compared with System.currentTimeMillis.
     * If it has already passed, nothing happens and any running timer keeps going. For example, an
     * endTime 60000 ms ahead gives a 60000 ms duration.
     */
    public void startCountdown(long endTime) {
        long currentTime = System.currentTimeMillis();
        if (endTime - currentTime > 0) {
            // The previous timer has cancel() called before it is replaced.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new LimitCountdown(new ProgressListener() {
                @Override
                public void onProgress(long millisUntilFinished) {
                    // Ticks that arrive after the view is gone are ignored, so no call is made on
                    // a null activity.
                    if (m()) {
                        getActivity().updatePwdLimitState(millisUntilFinished, true);
                    }
                }

                @Override
                public void perform() {
                    if (m()) {
                        // On finish, the limit state is cleared with zero time remaining.
                        getActivity().updatePwdLimitState(0L, false);
                    }
                }
            });
            // The duration is set before start, using the same currentTime that the check above
            // read.
            countdownTimer.durationMillis = endTime - currentTime;
            countdownTimer.start();
        }
    }

    public SetPwdActivity getActivity() {
        return (SetPwdActivity) b_3;
    }

    /**
     * 提交新密码
     */
    public void submitPassword() {
        if (mode == 1) {
            // 重置密码
            try {
                // With the view detached, no dialog is shown and no request is sent.
                if (!m()) {
                    return;
                }
                getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
                ResetPwdReq req = new ResetPwdReq();
                req.email = email;
                req.phone = phone;
                req.ticket = ticket;
                req.verificationCode = verificationCode;
                // The raw input is never sent; only the result of rsaEncrypt over it and the key string
                // is.
                req.password = CloudBridgeUtils.rsaEncrypt(getActivity().newPwdInput.getText(),
                        AndroidUtils.accountServerKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofiXfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB"));
                // SetPwdCallback receives the reply and also logs the reset analytics.
                AccountRequests.resetPassword(getActivity(), req, new SetPwdCallback(SetPwdPresenter.this, getActivity()));
            } catch (Exception e) {
                // Any failure while building or sending, including inside rsaEncrypt, closes the dialog
                // and shows the no-network toast.
                e.printStackTrace();
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }
        } else {
            // 设置新密码
            try {
                // Only the encrypted new password is sent here; no ticket or verification code is
                // attached.
                String password = CloudBridgeUtils.rsaEncrypt(getActivity().newPwdInput.getText(),
                        AndroidUtils.accountServerKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofiXfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB"));
                AccountRequests.setNewPassword(getActivity(), password, new EncryptedPwdCallback(SetPwdPresenter.this, getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }
        }
    }

    /**
     * 校验旧密码
     */
    public void sendVerificationCode() {
        try {
            // The dialog is shown before encryption, so a failure inside rsaEncrypt is caught and
            // the dialog is closed again.
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            String password = CloudBridgeUtils.rsaEncrypt(getActivity().oldPwdInput.getText(),
                    AndroidUtils.accountServerKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofiXfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB"));
            // ChangePwdCallback calls submitPassword on success, so this call starts the two-step
            // change.
            AccountRequests.verifyPassword(getActivity(), password, new ChangePwdCallback(this, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * b_3 starts null, so m() is false until the view is assigned.
     */
    public SetPwdPresenter(int value, boolean flag) {
        this.type = value;
    }

    /** Whether the activity is still attached. */
    public final boolean m() {
        return b_3 != null;
    }
}
