/*
 * Drives the e-mail verification screen: it loads an image or slide captcha, requests an e-mail
 * code and submits the code the user typed, through the verification model in repository. Each
 * request is paired with a callback that receives this presenter and the activity, so results come
 * back here and to the screen. captchaTicket and verificationType are set before requestVerifyCode
 * builds its request. emailTicket is set before verifyCode, which falls back to the "ems_ticket"
 * preference when the field is empty. getView throws NullPointerException when b_3 is null, so
 * callers must check m() first.
 */
package app.verify2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.compose.foundation.layout.LimitCountdown;
import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import app.ui.common.ProgressListener;
import app.verify.VerificationModel;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;

/**
 * The e-mail verify screen's presenter; getView reads the stored activity as VerifyEmailActivity.
 * (Its user-centre members, merged in under type 1, stand in center.UserCenterPresenter.)
 */
public final class VerifyEmailPresenter {

    // Verification model.
    public Object repository;

    /**
     * The captcha ticket sent with the next code request and passed to the slide check.
     */
    public String captchaTicket;

    /**
     * Created lazily by startSlideCaptcha and reused afterwards.
     */
    public Object slideCaptcha;

    // "BEHAVIOR" (slide captcha) or "IMAGE".
    public String verificationType;

    /**
     * The single rate-limit countdown; startCountdown cancels it before replacing it.
     */
    public Object countdownTimer;

    // The ticket of the code sent to the e-mail.
    public String emailTicket;

    /**
     * Set once by the constructor.
     */
    public final int type;

    /** The view, while its activity lives. */
    public Object b_3;

    public VerifyEmailPresenter(int type) {
        this.type = type;
    }

    /** Whether the activity is still attached. */
    public final boolean m() {
        return b_3 != null;
    }

    /**
     * Starts nothing when the limit time has already passed. For example, a limit 45000 ms ahead
     * gives remaining 45000. Any earlier timer gets cancel() before it is replaced, so only one is
     * held.
     */
    public void startCountdown(long limitTimeStamp) {
        long remaining = limitTimeStamp - System.currentTimeMillis();
        if (remaining > 0) {
            LimitCountdown timer = (LimitCountdown) this.countdownTimer;
            if (timer != null) {
                timer.cancel();
            }
            // Each tick passes the milliseconds left to the screen; perform clears the limit state
            // with 0 and false. Both check m(), because the timer can still fire after b_3 is
            // cleared.
            LimitCountdown newTimer = new LimitCountdown(new ProgressListener() {
                @Override
                public void onProgress(long msLeft) {
                    if (m()) {
                        ((VerifyEmailActivity) b_3).showLimitState(msLeft, true);
                    }
                }

                @Override
                public void perform() {
                    if (m()) {
                        ((VerifyEmailActivity) b_3).showLimitState(0L, false);
                    }
                }
            });
            this.countdownTimer = newTimer;
            // The duration is set before start, so the timer runs for the time left, not a fixed
            // length.
            newTimer.durationMillis = remaining;
            newTimer.start();
        }
    }

    /**
     * Only the first call builds the slide captcha; later calls reuse it with the current
     * captchaTicket. The parameter is not used.
     */
    public final void startSlideCaptcha(String str) {
        if (this.slideCaptcha == null) {
            this.slideCaptcha = new SlideCaptcha(getView(), (VerificationModel) this.repository, new EmailSlideCaptchaListener(this));
        }
        ((SlideCaptcha) this.slideCaptcha).requestCheck("SLIDE", this.captchaTicket);
    }

    /**
     * Requests a new image captcha; its callback receives the result.
     */
    public void loadCaptcha() {
        ((VerificationModel) this.repository).acquireCaptcha(getView(), new EmailCaptchaCallback(this, getView()));
    }

    /**
     * Shows a loading dialog before sending; the request takes the typed captcha, the stored
     * captchaTicket, the e-mail address and verificationType as they are at this moment.
     */
    public void requestVerifyCode() {
        getView().showLoadingDialog(getView().getString(R.string.xn_loading));
        AcquireCodeReq acquireCodeReq = new AcquireCodeReq();
        acquireCodeReq.setCaptchaCode(((VerifyEmailActivity) (BaseActivity) this.b_3).getCaptchaText());
        acquireCodeReq.setCaptchaTicket(this.captchaTicket);
        acquireCodeReq.setEmail(((VerifyEmailActivity) (BaseActivity) this.b_3).getEmailText());
        acquireCodeReq.verificationType = this.verificationType;
        ((VerificationModel) this.repository).acquireCode(getView(), acquireCodeReq, new EmailAcquireCodeCallback(this, getView()));
    }

    public VerifyEmailActivity getView() {
        VerifyEmailActivity verifyEmailActivity = (VerifyEmailActivity) (BaseActivity) this.b_3;
        // getClass() throws NullPointerException if b_3 is null.
        verifyEmailActivity.getClass();
        return verifyEmailActivity;
    }

    public void verifyCode() {
        // The field is tried first, then the stored preference. If both are empty, the screen
        // shows a code error and no request is sent.
        if (TextUtils.isEmpty(this.emailTicket)) {
            VerifyEmailActivity view = getView();
            String string = view.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getString("ems_ticket", "");
            this.emailTicket = string;
            if (TextUtils.isEmpty(string)) {
                VerifyEmailActivity verifyEmailActivity = (VerifyEmailActivity) (BaseActivity) this.b_3;
                verifyEmailActivity.errorView.setErrorText(verifyEmailActivity.getString(R.string.xn_code_error));
                verifyEmailActivity.errorView.setVisibility(View.VISIBLE);
                // The tag records the captcha text the error was shown for, under the smsCodeInput
                // id.
                verifyEmailActivity.errorView.setTag(R.id.smsCodeInput, verifyEmailActivity.getCaptchaText());
                return;
            }
        }
        getView().showLoadingDialog(getView().getString(R.string.xn_loading_verify_account));
        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.setEmail(((VerifyEmailActivity) (BaseActivity) this.b_3).getEmailText());
        verifyCodeReq.setTicket(this.emailTicket);
        // The typed code is trimmed, so leading and trailing spaces are not sent.
        verifyCodeReq.setVerificationCode(((VerifyEmailActivity) (BaseActivity) this.b_3).smsCodeInput.getText().trim());
        // If the call throws at once, the loading dialog is closed and a network-unavailable toast
        // is shown instead of leaving the dialog open.
        try {
            ((VerificationModel) this.repository).verifyCode(getView(), verifyCodeReq, new EmailVerifyCodeCallback(this, getView()));
        } catch (Exception e) {
            e.printStackTrace();
            getView().dismissDialog();
            getView().showToast(getView().getString(R.string.xn_net_unavailable));
        }
    }
}
