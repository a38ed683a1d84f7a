/*
 * Drives the email-binding screen: it fetches captchas, requests the email code, sends the bind
 * request and runs the countdown for a captcha limit. Each request builds its fields from the
 * activity's inputs and passes the reply to a callback: CaptchaCallback, AcquireCodeCallback or
 * BindEmailEncryptCallback. Those callbacks write back into this presenter, most notably
 * captchaTicket. b_3 holds the activity, and getActivity and every callback depend on it. Callers
 * use m() to check it before touching the activity.
 */
package app.bindemail;

import androidx.compose.foundation.layout.LimitCountdown;
import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import account.request.AccountRequests;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.BindReq;

import app.ui.common.ProgressListener;

import app.verify.VerificationModel;

public final class BindEmailPresenter {
    public final int type;
    /** The view, while its activity lives. */
    public Object b_3;
    public AccountRequests bindApi;
    public String captchaTicket;
    public String pendingEmail;
    public LimitCountdown limitTimer;
    public SlideCaptcha slideCaptcha;
    public VerificationModel verificationApi;
    public String verificationType;

    public final void startLimitCountdown(long endTime) {
        // endTime is an absolute time in epoch milliseconds. For example, endTime = now + 90000
        // gives remaining = 90000, while a time already past returns without touching a running
        // timer.
        long remaining = endTime - System.currentTimeMillis();
        if (remaining <= 0) {
            return;
        }
        // cancel the running countdown before starting a new one
        LimitCountdown previousTimer = this.limitTimer;
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        // Both listener methods check m() on every tick because the timer can outlive the
        // activity. onProgress shows the remaining time, and perform clears the message and
        // refreshes the get-code button.
        LimitCountdown timer = new LimitCountdown(new ProgressListener() {
            @Override
            public void onProgress(long millisUntilFinished) {
                if (m()) {
                    getActivity().showFrequentCountError(millisUntilFinished, true);
                }
            }

            @Override
            public void perform() {
                if (m()) {
                    getActivity().showFrequentCountError(0L, false);
                    BindingEmailActivity.updateGetCodeButton(getActivity());
                }
            }
        });
        this.limitTimer = timer;
        // The duration is set after construction and before start, so it is the remaining time,
        // not the full limit.
        timer.durationMillis = remaining;
        timer.start();
    }

    public final void showSlideCaptcha(String ticket) {
        // The SlideCaptcha is built once, on first use, and reused by later calls.
        if (this.slideCaptcha == null) {
            this.slideCaptcha = new SlideCaptcha(getActivity(), this.verificationApi, new BindEmailCaptchaListener(this));
        }
        this.slideCaptcha.requestCheck("SLIDE", this.captchaTicket);
    }

    public final void loadCaptcha() {
        // The reply arrives in CaptchaCallback, which stores the new ticket and image.
        this.verificationApi.acquireCaptcha(getActivity(), new CaptchaCallback(this, getActivity()));
    }

    public final void sendEmailCode() {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        AcquireCodeReq acquireCodeReq = new AcquireCodeReq();
        // The captcha text, email and stored ticket are read at call time; captchaTicket stays
        // null until a CaptchaCallback has succeeded.
        acquireCodeReq.setCaptchaCode(((BindingEmailActivity) (BindEmailView) (BaseActivity) this.b_3).captchaCodeInput.getText());
        acquireCodeReq.setCaptchaTicket(this.captchaTicket);
        acquireCodeReq.setEmail(((BindingEmailActivity) (BindEmailView) (BaseActivity) this.b_3).emailInput.getText());
        acquireCodeReq.verificationType = this.verificationType;
        this.verificationApi.acquireCode(getActivity(), acquireCodeReq, new AcquireCodeCallback(this, getActivity()));
    }

    public final BindingEmailActivity getActivity() {
        // This only casts b_3. It returns null once the activity is cleared and throws
        // ClassCastException if b_3 is another type, so callers check m() first.
        return (BindingEmailActivity) (BindEmailView) (BaseActivity) this.b_3;
    }

    public final void bindEmail() {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        BindReq bindReq = new BindReq();
        bindReq.setEmail(((BindingEmailActivity) (BindEmailView) (BaseActivity) this.b_3).emailInput.getText());
        bindReq.setVerificationCode(((BindingEmailActivity) (BindEmailView) (BaseActivity) this.b_3).smsCodeInput.getText());
        try {
            AccountRequests api = this.bindApi;
            BindingEmailActivity activity = getActivity();
            BindEmailEncryptCallback callback = new BindEmailEncryptCallback(this, getActivity());
            // fails into the catch below when no request client is set
            api.getClass();
            // bindPhoneOrEmail is called statically. Any exception while building or sending the
            // request ends in the catch, which closes the loading dialog and shows the
            // network-unavailable toast.
            AccountRequests.bindPhoneOrEmail(activity, bindReq, callback);
        } catch (Exception e) {
            e.printStackTrace();
            // Without this the loading dialog opened above would stay on screen.
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    public BindEmailPresenter(int type, boolean flag) {
        this.type = type;
    }

    /** Whether the activity is still attached. */
    public final boolean m() {
        return b_3 != null;
    }
}
