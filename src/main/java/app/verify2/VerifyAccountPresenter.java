/*
 * Drives the account verification screen: it fetches captchas, requests a code for the phone
 * number or email typed in, and submits the received code, each through VerificationModel with one
 * of the callbacks in this package. The callbacks write back shared state (captchaTicket, ticket,
 * country), and later requests read it. A code request therefore sends whatever captchaTicket is
 * current, and submitVerifyCode needs the ticket from a successful code request. b_3 holds the
 * VerifyAccountActivity; m() reports whether it is set, and the callbacks check it before using
 * the view. A slide-captcha flow sets verificationType to "BEHAVIOR", or to "IMAGE" when it falls
 * back.
 */
package app.verify2;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.compose.foundation.layout.LimitCountdown;
import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import app.core.CoreUtils;
import app.ui.common.ProgressListener;
import app.util4.VerifyListener;
import app.verify.VerificationModel;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VerifyAccountPresenter {
    public final int type;
    /** The view, while its activity lives. */
    public Object b_3;
    /**
     * Every request method here uses accountApi, so it has to be assigned before any of them is
     * called; the constructor leaves it null.
     */
    public VerificationModel accountApi;
    /**
     * Set by CaptchaCallback or by a passed slide check, and sent with the next code request.
     */
    public String captchaTicket;
    /**
     * Set by AcquireCodeCallback and sent by submitVerifyCode.
     */
    public String ticket;
    public SlideCaptcha slideCaptcha;
    public LimitCountdown countdownTimer;
    /**
     * Null until CountryCallback assigns it; getCountryCode then passes null countries to
     * CountryData.getCountryCode.
     */
    public CountryData country;
    /**
     * Cached after the first non-empty lookup and not recomputed afterwards.
     */
    public String countryCode;
    /**
     * Null until the slide-captcha listener sets it, and copied as-is onto each code request.
     */
    public String verificationType;
    /**
     * Computed once per presenter in sendAcquireCode and reused while it is non-empty.
     */
    public String appHash;


    /**
     * The remaining time is endTime minus now. For example, an end time 60000 ms ahead gives a
     * 60-second countdown. If the end time is now or already past, nothing happens and any running
     * timer keeps going.
     */
    public final void startResendCountdown(long endTime) {
        long countdownDuration = endTime - System.currentTimeMillis();
        if (countdownDuration > 0) {
            // The existing timer receives cancel() before a new one replaces it.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }

            countdownTimer = new LimitCountdown(new ProgressListener() {
                @Override
                public void onProgress(long remaining) {
                    // Updates arriving after the view is gone are dropped.
                    if (m()) {
                        getVerifyActivity().showLimitState(remaining, true);
                    }
                }

                @Override
                public void perform() {
                    if (m()) {
                        // When the countdown finishes, the limit state is cleared with 0
                        // remaining.
                        getVerifyActivity().showLimitState(0L, false);
                    }
                }
            });
            countdownTimer.durationMillis = countdownDuration;
            countdownTimer.start();
        }
    }


    /**
     * Creates the SlideCaptcha once and reuses it afterwards. Its listener falls back to an image
     * captcha, sends the code request after a passed check using the new ticket, or closes the
     * dialog and shows a network toast on error.
     */
    public final void showSlideCaptcha(String message) {
        if(slideCaptcha == null){
            slideCaptcha = new SlideCaptcha(getVerifyActivity(), accountApi, new VerifyListener() {
                @Override
                public void perform() {
                    verificationType = "IMAGE";
                    requestCaptcha();
                }

                @Override
                public void onVerified(String ticket) {
                    captchaTicket = ticket;
                    verificationType = "BEHAVIOR";
                    sendAcquireCode();
                }

                @Override
                public void onError() {
                    getVerifyActivity().dismissDialog();
                    getVerifyActivity().showToast(getVerifyActivity().getString(R.string.xn_net_unavailable));
                }
            });
        }
        // Passes the current captchaTicket, which may still be null before any captcha has loaded.
        slideCaptcha.requestCheck("SLIDE", captchaTicket);
    }

    public final void requestCaptcha() {
        // Each call creates a new CaptchaCallback that writes the result back into this presenter.
        accountApi.acquireCaptcha(getVerifyActivity(), new CaptchaCallback(this, getVerifyActivity()));
    }

    /**
     * Builds and sends the code request from the captcha text, captchaTicket and verificationType,
     * plus either a phone number with an app hash or an email.
     */
    public final void sendAcquireCode() {
        getVerifyActivity().showLoadingDialog(getVerifyActivity().getString(R.string.xn_loading));
        AcquireCodeReq request = new AcquireCodeReq();
        request.setCaptchaCode(getVerifyActivity().captchaCodeInput.getText());
        request.setCaptchaTicket(captchaTicket);
        // Type 3 is treated as a phone number, sent as "<country code>-<number>". For example,
        // country code 234 and number 8012345678 give "234-8012345678".
        if (getVerifyActivity().accountInput.getType() == 3) {
            request.setPhone(getCountryCode() + "-" + getVerifyActivity().accountInput.getText());
            // App hash: first 11 Base64 characters of SHA-256 over package name and signature
            if (TextUtils.isEmpty(appHash)) {
                Context context = getVerifyActivity().getApplicationContext();
                List<String> hashSet = new ArrayList<>();
                try {
                    String packageName = context.getPackageName();
                    Signature signature = CoreUtils.getAppSignature(context);
                    if (signature != null) {
                        String signStr = packageName + " " + signature.toCharsString();
                        String hashString = null;
                        try {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                            messageDigest.update(signStr.getBytes(StandardCharsets.UTF_8));
                            byte[] digest = messageDigest.digest();
                            // Nine digest bytes (72 bits) encode to exactly 12 Base64 characters
                            // without padding, and the substring keeps the first 11.
                            int hashLength = 9;
                            digest = Arrays.copyOfRange(digest, 0, hashLength);
                            String base64Hash = Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP);
                            hashString = base64Hash.substring(0, 11);
                        } catch (NoSuchAlgorithmException ignored) {
                        }

                        // If SHA-256 is unavailable or there is no signature, the list stays empty
                        // and appHash is unchanged, so an empty or null hash is sent and the next
                        // call tries again.
                        if (hashString != null) {
                            hashSet.add(hashString);
                        }
                    }
                } catch (Exception e) {
                    Log.e("AppHashHelper", "生成应用签名哈希异常", e);
                }
                if (!hashSet.isEmpty()) {
                    appHash = hashSet.get(0);
                }
            }
            request.setGoogleHashCode(appHash);
        } else {
            request.setEmail(getVerifyActivity().accountInput.getText());
        }
        // The type set by the slide-captcha flow is sent, or null if that flow never ran.
        request.verificationType = verificationType;
        accountApi.acquireCode(getVerifyActivity(), request, new AcquireCodeCallback(this, getVerifyActivity()));
    }

    public final VerifyAccountActivity getVerifyActivity() {
        return (VerifyAccountActivity) b_3;
    }

    /**
     * Returns the code with "+" in front, for example "91" becomes "+91". An empty or null code is
     * returned unchanged.
     */
    public final String getCountryCodeWithPrefix() {
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryData.getCountryCode(getVerifyActivity(), country != null ? country.countries : null);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            return "+" + countryCode;
        }
        return countryCode;
    }

    public final String getCountryCode() {
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryData.getCountryCode(getVerifyActivity(), country != null ? country.countries : null);
        }
        return countryCode;
    }

    /**
     * Sends the typed code with the ticket and the same phone or email format that sendAcquireCode
     * uses. An exception thrown while issuing the call closes the loading dialog and shows a
     * network-unavailable toast.
     */
    public final void submitVerifyCode() {
        getVerifyActivity().showLoadingDialog(getVerifyActivity().getString(R.string.xn_loading_verify_account));

        VerifyCodeReq request = new VerifyCodeReq();
        if (getVerifyActivity().accountInput.getType() == 3) {
            request.setPhone(getCountryCode() + "-" + getVerifyActivity().accountInput.getText());
        } else {
            request.setEmail(getVerifyActivity().accountInput.getText());
        }
        request.setTicket(ticket);
        request.setVerificationCode(getVerifyActivity().smsCodeInput.getText());
        try {
            accountApi.verifyCode(getVerifyActivity(), request, new VerifyCodeCallback(this, getVerifyActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            getVerifyActivity().dismissDialog();
            getVerifyActivity().showToast(getVerifyActivity().getString(R.string.xn_net_unavailable));
        }
    }


    /**
     * Only type is stored; b_3, accountApi and the other fields start null.
     */
    public VerifyAccountPresenter(int type, boolean privileged) {
        this.type = type;
    }

    /** Whether the activity is still attached. */
    public final boolean m() {
        return b_3 != null;
    }
}
