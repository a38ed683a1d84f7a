/*
 * Drives the phone verification screen in three steps: a captcha (image or slide), a request to
 * send an SMS code, and a check of the code the user typed. Each step goes through repository with
 * one of the callback classes here, and those callbacks write back into this presenter's tickets,
 * countdown and country data. The phone number in both requests is the country code and the number
 * joined by a hyphen. The country code is resolved lazily from countryData and then cached.
 * getActivity throws NullPointerException when b_3 is null, and the callbacks check m() before
 * using it.
 */
package app.verify2;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.layout.LimitCountdown;
import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import app.core.CoreUtils;
import app.text.StringBuilderHelper;
import app.ui.common.ProgressListener;
import app.util4.VerifyListener;
import app.verify.VerificationModel;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * All members are public, so the callbacks read and write its state directly.
 */
public final class VerifyPhonePresenter {
    /**
     * Set from the constructor's first argument; the boolean argument is not stored.
     */
    public final int type;
    /** The view, while its activity lives. */
    public Object b_3;
    /**
     * The single rate-limit countdown, replaced by startCountdown.
     */
    public LimitCountdown countdownTimer;
    public SlideCaptcha slideCaptcha;
    public VerificationModel repository;
    /**
     * Set by AcquireCodeCallback2 on a successful send, and also stored under "sms_ticket".
     */
    public String smsTicket;
    /**
     * Set by CaptchaCallback2 for an image captcha, or by the slide listener once the slide check
     * passes.
     */
    public String captchaTicket;
    public String countryCode;
    public CountryData countryData;
    /**
     * Computed once, on the first code request, and reused after that.
     */
    public String googleHashCode;
    public String verificationType;
    public String tempValue;

    /**
     * Starts nothing when endTime has already passed. For example, 30000 ms ahead gives remaining
     * 30000. Any earlier timer gets cancel() before it is replaced.
     */
    public final void startCountdown(long endTime) {
        long remaining = endTime - System.currentTimeMillis();
        if (remaining > 0) {
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
            }
            // Ticks show the remaining time as a frequency error on the screen, and perform clears
            // it with 0 and false. Both check m(), because the timer can still fire after b_3 is
            // cleared.
            LimitCountdown newTimer = new LimitCountdown(new ProgressListener() {
                @Override
                public void onProgress(long remaining) {
                    if (m()) {
                        ((VerifyPhoneActivity) b_3).showFrequentCountError(remaining, true);
                    }
                }

                @Override
                public void perform() {
                    if (m()) {
                        ((VerifyPhoneActivity) b_3).showFrequentCountError(0L, false);
                    }
                }
            });
            this.countdownTimer = newTimer;
            // The duration is set before start, so the timer runs for exactly the time left.
            newTimer.durationMillis = remaining;
            newTimer.start();
        }
    }

    public final void startSlideCaptcha(String str) {
        // The slide captcha and its listener are built only once and then reused.
        if (this.slideCaptcha == null) {
            this.slideCaptcha = new SlideCaptcha(getActivity(), this.repository, new VerifyListener() {
                @Override
                public void perform() {
                    // perform switches to the image captcha, so later code requests carry "IMAGE".
                    verificationType = "IMAGE";
                    loadCaptcha();
                }

                @Override
                public void onVerified(String ticket) {
                    // The ticket and type are set before requestVerifyCode, which runs with them.
                    captchaTicket = ticket;
                    verificationType = "BEHAVIOR";
                    requestVerifyCode();
                }

                @Override
                public void onError() {
                    // The listener closes the loading dialog and shows a network-unavailable
                    // toast.
                    getActivity().dismissDialog();
                    getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
                }
            });
        }
        this.slideCaptcha.requestCheck("SLIDE", this.captchaTicket);
    }

    /**
     * Requests a new image captcha; CaptchaCallback2 stores its ticket and shows the image.
     */
    public final void loadCaptcha() {
        this.repository.acquireCaptcha(getActivity(), new CaptchaCallback2(this, getActivity()));
    }

    /**
     * Shows a loading dialog, which AcquireCodeCallback2 dismisses when the result arrives.
     */
    public final void requestVerifyCode() {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        AcquireCodeReq acquireCodeReq = new AcquireCodeReq();
        acquireCodeReq.setCaptchaCode(((VerifyPhoneActivity) (BaseActivity) this.b_3).getCaptchaCode());
        acquireCodeReq.setCaptchaTicket(this.captchaTicket);
        acquireCodeReq.setPhone(getCountryCode() + "-" + ((VerifyPhoneActivity) (BaseActivity) this.b_3).getPhone());
        // The hash is worked out only while googleHashCode is empty. If the signature is missing
        // or hashing fails, it stays empty, the request is sent with the empty value, and the next
        // call tries again.
        if (TextUtils.isEmpty(this.googleHashCode)) {
            Context applicationContext = getActivity().getApplicationContext();
            ArrayList arrayList = new ArrayList();
            try {
                String packageName = applicationContext.getPackageName();
                Signature appSignature = CoreUtils.getAppSignature(applicationContext);
                if (appSignature != null) {
                    // The input is the package name and the signature's characters, separated by
                    // one space.
                    String str = packageName + " " + appSignature.toCharsString();
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                        messageDigest.update(str.getBytes(StandardCharsets.UTF_8));
                        // The first 9 bytes of the SHA-256 digest are 72 bits, which encode to
                        // exactly 12 Base64 characters without padding, and substring keeps the
                        // first 11.
                        str = Base64.encodeToString(Arrays.copyOfRange(messageDigest.digest(), 0, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
                    } catch (NoSuchAlgorithmException ignored) {
                        str = null;
                    }
                    if (str != null) {
                        arrayList.add(str);
                    }
                }
            } catch (Exception e) {
                Log.e("AppHashHelper", "生成应用签名哈希异常", e);
            }
            // The list holds at most one entry, so index 0 is the only candidate.
            if (arrayList.size() > 0) {
                this.googleHashCode = (String) arrayList.get(0);
            }
        }
        acquireCodeReq.setGoogleHashCode(this.googleHashCode);
        acquireCodeReq.verificationType = this.verificationType;
        this.repository.acquireCode(getActivity(), acquireCodeReq, new AcquireCodeCallback2(this, getActivity()));
    }

    public final VerifyPhoneActivity getActivity() {
        VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) (BaseActivity) this.b_3;
        // getClass() throws NullPointerException if b_3 is null.
        verifyPhoneActivity.getClass();
        return verifyPhoneActivity;
    }

    /**
     * Resolves and caches the code like getCountryCode, then adds a plus sign, e.g. "86" becomes
     * "+86".
     */
    public final String getCountryCodeWithPlus() {
        if (TextUtils.isEmpty(this.countryCode)) {
            VerifyPhoneActivity activity = (VerifyPhoneActivity) (BaseActivity) this.b_3;
            activity.getClass();
            CountryData countryData = this.countryData;
            this.countryCode = CountryData.getCountryCode(activity, countryData != null ? countryData.countries : null);
        }
        // An empty or null code is returned as it is, so the result is never a lone "+".
        if (TextUtils.isEmpty(this.countryCode)) {
            return this.countryCode;
        }
        return StringBuilderHelper.newBuilder("+").append(this.countryCode).toString();
    }

    /**
     * While countryCode is empty, it is worked out again on each call from the activity and
     * countryData's countries (or null), and a non-empty result is kept.
     */
    public final String getCountryCode() {
        if (TextUtils.isEmpty(this.countryCode)) {
            VerifyPhoneActivity activity = (VerifyPhoneActivity) (BaseActivity) this.b_3;
            activity.getClass();
            CountryData countryData = this.countryData;
            this.countryCode = CountryData.getCountryCode(activity, countryData != null ? countryData.countries : null);
        }
        return this.countryCode;
    }

    public final void verifyCode() {
        // The field is tried first, then the "sms_ticket" preference that AcquireCodeCallback2
        // writes. If both are empty, the screen shows a code error and no request is sent.
        if (TextUtils.isEmpty(this.smsTicket)) {
            VerifyPhoneActivity activity = getActivity();
            String string = activity.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getString("sms_ticket", "");
            this.smsTicket = string;
            if (TextUtils.isEmpty(string)) {
                VerifyPhoneActivity verifyPhoneActivity = (VerifyPhoneActivity) (BaseActivity) this.b_3;
                verifyPhoneActivity.errorView.setErrorText(verifyPhoneActivity.getString(R.string.xn_code_error));
                verifyPhoneActivity.errorView.setVisibility(View.VISIBLE);
                // The tag records the captcha text the error was shown for, under the smsCodeInput
                // id.
                verifyPhoneActivity.errorView.setTag(R.id.smsCodeInput, verifyPhoneActivity.getCaptchaCode());
                return;
            }
        }
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading_verify_account));
        VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        verifyCodeReq.setPhone(getCountryCode() + "-" + ((VerifyPhoneActivity) (BaseActivity) this.b_3).getPhone());
        verifyCodeReq.setTicket(this.smsTicket);
        // The typed SMS code is sent as it is, without trimming.
        verifyCodeReq.setVerificationCode(((VerifyPhoneActivity) (BaseActivity) this.b_3).smsCodeInput.getText());
        // If the call throws at once, the loading dialog is closed and a network-unavailable toast
        // is shown.
        try {
            this.repository.verifyCode(getActivity(), verifyCodeReq, new VerifyCodeCallback2(this, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * The boolean argument is not used, and repository and b_3 are not set here.
     */
    public VerifyPhonePresenter(int value, boolean flag) {
        this.type = value;
    }

    /** Whether the activity is still attached. */
    public final boolean m() {
        return b_3 != null;
    }
}
