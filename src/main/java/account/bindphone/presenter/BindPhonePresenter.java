/*
 * Drives phone binding for BindingPhoneActivity: it fetches a captcha image, requests an SMS code
 * and sends the bind request, each through a callback class that reports back here. The activity
 * is held in b_3 and read through getActivity, and every callback checks m() before touching it,
 * so clearing b_3 silences late replies. requestSmsCode sends whatever captchaTicket the last
 * successful captcha reply left, null if none. The presenter also runs the countdown shown while
 * captcha requests are limited, and it derives the dial code from country data that
 * CountryCallback stores.
 */
package account.bindphone.presenter;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.compose.foundation.layout.LimitCountdown;
import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.BindReq;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import account.request.AccountRequests;
import app.pager.SlideCaptchaCallback;
import app.core.CoreUtils;
import app.ui.common.ProgressListener;
import app.verify.VerificationModel;
import app.text.StringBuilderHelper;

public final class BindPhonePresenter {
    public final int type;
    /** The view, while its activity lives. */
    public Object b_3;
    /**
     * Used for captcha, SMS code and slide-captcha requests; none of them checks it for null, so
     * it must be set first.
     */
    public VerificationModel verifyApi;
    public AccountRequests bindService;
    /**
     * Set by CountryCallback; getCountryCode reads its countries list.
     */
    public CountryData selectedCountry;
    public LimitCountdown countDownTimer;
    public String dialCode;
    public String dialPrefix;
    /**
     * Cache for getCountryCode; once non-empty it is returned without looking at selectedCountry
     * again.
     */
    public String countryCode;
    public SlideCaptcha slideCaptcha;
    public String captchaTicket;
    /**
     * Filled lazily on the first SMS request and kept afterwards.
     */
    public String appHashCode;
    public String verificationType;


    /**
     * Builds an 11-character app hash from a SHA-256 digest of the package name, a space and the
     * signing certificate's characters, keeping the first 9 bytes. Base64 without padding turns 9
     * bytes into 12 characters, of which the first 11 are kept. If there is no signature or a step
     * fails, the field keeps its old value, which is then returned.
     */
    private String appHashCode() {
        Context context = getActivity().getApplicationContext();
        List hashCodes = new ArrayList();
        try {
            String packageName = context.getPackageName();
            Signature sig = CoreUtils.getAppSignature(context);
            if (sig != null) {
                String appInfo = packageName + " " + sig.toCharsString();
                String hashCode = null;
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
                    byte[] hashSignature = messageDigest.digest();
                    hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);
                    String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
                    hashCode = base64Hash.substring(0, 11);
                } catch (NoSuchAlgorithmException e) {
                }
                if (hashCode != null) {
                    hashCodes.add(hashCode);
                }
            }
        } catch (Exception e) {
            Log.e("AppHashHelper", "生成应用签名哈希异常", e);
        }
        if (hashCodes.size() > 0) {
            appHashCode = (String) hashCodes.get(0);
        }
        return appHashCode;
    }

    public final void startLimitTimer(long endTime) {
        // For example, an end time 90 000 ms ahead sets durationMillis to 90000. If the end time
        // is now or past, nothing is started.
        long millisUntilFinished = endTime - System.currentTimeMillis();
        if (millisUntilFinished > 0) {
            // Cancels a running countdown so that two timers never update the same error view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer = new LimitCountdown(new ProgressListener() {
                // Both timer callbacks check m() first, since the countdown can still tick after
                // the activity has gone; a tick shows the time left, and the finish hides the
                // message and refreshes the get-code button.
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
                        BindingPhoneActivity.updateGetCodeButton(getActivity());
                    }
                }
            });

            countDownTimer.durationMillis = millisUntilFinished;
            countDownTimer.start();
        }
    }

    /**
     * Builds the SlideCaptcha on first use and reuses it afterwards, running a SLIDE check with
     * the current captchaTicket.
     */
    public final void showSlideCaptcha(String str) {
        if (slideCaptcha == null) {
            slideCaptcha = new SlideCaptcha(getActivity(), verifyApi, new SlideCaptchaCallback(this));
        }
        slideCaptcha.requestCheck("SLIDE", captchaTicket);
    }

    public final void requestCaptcha() {
        VerificationModel api = verifyApi;
        BindingPhoneActivity activity = getActivity();
        CaptchaCallback captchaCallback = new CaptchaCallback(this, getActivity());
        api.acquireCaptcha(activity, captchaCallback);
    }

    public final void requestSmsCode() {
        AcquireCodeReq req = new AcquireCodeReq();
        String captchaCodeText = getActivity().captchaCodeInput.getText();
        req.setCaptchaCode(captchaCodeText);
        req.setCaptchaTicket(this.captchaTicket);
        req.setPhone(getActivity().getPhoneWithCode());

        // An empty hash is computed again on each request, and the request is sent with whatever
        // value the field holds.
        if (TextUtils.isEmpty(appHashCode)) {
            appHashCode();
        }
        req.setGoogleHashCode(appHashCode);
        req.verificationType = verificationType;
        verifyApi.acquireCode(getActivity(), req, new AcquireCodeCallback(this, getActivity()));
    }

    public final BindingPhoneActivity getActivity() {
        return (BindingPhoneActivity) b_3;
    }

    /**
     * With no country data yet it returns an empty string without caching it, so a later call can
     * still fill the cache.
     */
    public final String getCountryCode() {
        if (!TextUtils.isEmpty(this.countryCode)) {
            return this.countryCode;
        }
        if (this.selectedCountry == null || this.selectedCountry.countries == null) {
            return "";
        }
        this.countryCode = CountryData.getCountryCode(getActivity(), this.selectedCountry.countries);
        return this.countryCode;
    }

    public final void bindPhone() {
        // The loading dialog shown here is closed by BindPhoneCallback or by the catch block
        // below.
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));

        BindReq req = new BindReq();
        BindingPhoneActivity activity = getActivity();
        req.setPhone(activity.getPhoneWithCode());
        String str = activity.smsCodeInput.getText();
        req.setVerificationCode(str);

        try {
            AccountRequests service = this.bindService;
            BindingPhoneActivity context = getActivity();
            BindPhoneCallback bindPhoneCallback = new BindPhoneCallback(this, getActivity());
            // a missing service fails here and is reported as a network error below
            service.getClass();
            AccountRequests.bindPhoneOrEmail(context, req, bindPhoneCallback);
            return;
        } catch (Exception e2) {
            e2.printStackTrace();
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    public final String getFormattedDialCode() {
        // For example, a country code of 91 gives "+91"; an empty code gives an empty string
        // rather than a bare "+".
        return TextUtils.isEmpty(getCountryCode()) ? "" : StringBuilderHelper.newBuilder("+").append(getCountryCode()).toString();
    }

    /**
     * Leaves the view and service fields null, so m() is false until b_3 is assigned.
     */
    public BindPhonePresenter(int value, boolean flag) {
        this.type = value;
    }

    /** Whether the activity is still attached. */
    public final boolean m() {
        return b_3 != null;
    }
}
