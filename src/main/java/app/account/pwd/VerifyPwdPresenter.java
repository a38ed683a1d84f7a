package app.account.pwd;

import account.api.AccountRequests;
import androidx.compose.foundation.layout.LimitCountdown;

import app.util2.AndroidUtils;
import com.facebook.appevents.cloudbridge.CloudBridgeUtils;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;

import app.ui.common.ProgressListener;

/**
 * Reaches its activity through the b_3 field, which getActivity casts to VerifyPwdActivity.
 */
public final class VerifyPwdPresenter {
    public final int type;
    /** The view, while its activity lives. */
    public Object b_3;
    public AccountRequests presenter;
    public String mobile;
    public String email;
    public String hint;
    public LimitCountdown countdownTimer;

    public VerifyPwdPresenter(int lineHeight, boolean includeFontPadding) {
        this.type = lineHeight;
    }

    /** Whether the activity is still attached. */
    public final boolean m() {
        return b_3 != null;
    }

    /**
     * 启动基于绝对时间戳的倒计时
     */
    public final void startCountdown(long endTimeMs) {
        // Measured against the wall clock, so a deadline at or before now starts nothing and
        // leaves any running timer as it is.
        long duration = endTimeMs - System.currentTimeMillis();
        if (duration > 0) {
            // The old timer gets its cancel() call before the field is replaced, so only the newest
            // timer stays referenced.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            countdownTimer = new LimitCountdown(new ProgressListener() {
                @Override
                public void onProgress(long millisUntilFinished) {
                    if (m()) {
                        getActivity().showLimitState(millisUntilFinished, true);
                    }
                }

                @Override
                public void perform() {
                    if (m()) {
                        getActivity().showLimitState(0L, false);
                    }
                }
            });
            countdownTimer.durationMillis = duration;
            countdownTimer.start();
        }
    }

    public final VerifyPwdActivity getActivity() {
        return (VerifyPwdActivity) this.b_3;
    }

    public final void pwdCheckRequest() {
        try {
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            // Only the result of rsaEncrypt over the input and the embedded key string is sent; the raw
            // input never reaches verifyPassword.
            String encryptPassword = CloudBridgeUtils.rsaEncrypt(getActivity().passwordInput.getText(),
                    AndroidUtils.accountServerKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofiXfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB"));
            presenter.verifyPassword(getActivity(), encryptPassword, new VerifyPwdCallback(this, getActivity()));
        } catch (Exception e) {
            // Handle the exception here, for example, log the error message
            e.printStackTrace();
            // Any exception closes the loading dialog opened above and shows the
            // network-unavailable message.
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

}
