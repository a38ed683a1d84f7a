/*
 * Runs the login screen's network actions: verification-code and password sign-in, third-party
 * token login, policy and captcha fetches, and the countdowns shown while requests are
 * rate-limited. Every public entry point first checks m(), which is true only while b_3 holds the
 * LoginActivity, and reads its inputs through getActivity(). submitLogin is the main path: it may
 * first request an RSA key through applyRsaKey("TAG_LOGIN"), and otherwise branches to loginByCode
 * or loginByPasswordWithCaptcha. Fields such as captchaTicket, verificationType, codeLogin and the
 * counters are shared with the slide-captcha listener, which calls sendSmsCode or submitLogin
 * again once a check passes. saveLoginState writes tokens and the last login to the "AccountPrefs"
 * preferences, where PrefillCallback reads them back.
 */
package account2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.compose.foundation.layout.LimitCountdown;
import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.ApplyKeyReq;
import com.transsion.xuanniao.account.model.data.ApplyTokenReq;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.LoginByCodeReq;
import com.transsion.xuanniao.account.model.data.LoginCaptchaReq;
import com.transsion.xuanniao.account.model.data.LoginRes;
import com.transsion.xuanniao.account.model.data.ThirdLoginReq;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

import account.AccountApi;
import analytics.AnalyticsTracker;
import app.util2.AndroidUtils;
import account.session.PalmIdConstants;
import app.util4.AppUtils;
import app.util4.VerifyListener;
import app.core.CoreUtils;
import app.ui.common.ProgressListener;
import gslb.GslbHelper;
import gslb.NoNetworkDialog;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.text.StringBuilderHelper;
import app.verify.VerificationModel;
import app.helper.AppHelper;
import com.facebook.appevents.cloudbridge.CloudBridgeUtils;
import com.transsion.xuanniao.account.model.data.CommReq;

/**
 * One instance serves one login screen. Its public fields are read and written directly by the
 * activity, by PrefillCallback and by the anonymous listeners created here.
 */
public final class LoginPresenter {
    /** The login screen, while it lives (LoginActivity sets and clears it). */
    public Object b_3;
    public boolean loginTimeout;
    public boolean isFinish;
    /**
     * Captcha kind sent with code and login requests: "IMAGE" after falling back to the picture
     * captcha, "BEHAVIOR" after a passed slide check.
     */
    public String verificationType;
    /**
     * Built on the first showSlideCaptcha call and reused by later calls.
     */
    public SlideCaptcha slideCaptcha;
    /**
     * True for verification-code sign-in and false for password sign-in. PrefillCallback can
     * toggle it to restore the last mode.
     */
    public boolean codeLogin;
    /**
     * Dial code without the "+". It is filled lazily from countryData or set from a saved account
     * by PrefillCallback.
     */
    public String countryCode;
    /**
     * Set by PrefillCallback when the country list arrives. The code lookups use it only while
     * countryCode is still empty.
     */
    public CountryData countryData;
    public String countryName;
    /**
     * Counts codes built for an email address. Analytics logs it next to smsCount - emailCount.
     */
    public int emailCount;
    /**
     * The 11-character app hash is computed once in sendSmsCode and then reused. It stays empty if
     * computing it fails.
     */
    public String googleHash;
    /**
     * Sent as the captcha code by sendSmsCode only when the image captcha field is hidden.
     */
    public String captchaCode;
    /**
     * Ticket from a passed captcha check. While it is empty, sendSmsCode fetches a captcha instead
     * of asking for a code.
     */
    public String captchaTicket;
    public boolean isSending;
    public long timerStart;
    /**
     * Countdown for the frequent-request limit. isLimited reports whether it is running.
     */
    public LimitCountdown captchaTimer;
    public LimitCountdown pwdTimer;
    /**
     * showSlideCaptcha moves it from 0 to 1. Other values are left alone.
     */
    public int captchaState;
    public boolean captchaShown;
    /**
     * Limits how many captcha fetches sendSmsCode makes without a ticket. Values 0 through 3 allow
     * a fetch, so four fetches are made before it gives up.
     */
    public int codeRetryCount;
    public int smsCount;
    /**
     * Incremented on every captcha fetch and logged with each login submit.
     */
    public int loginCount;
    /**
     * Used for captcha, code and slide-check requests. It must be set before fetchCaptcha,
     * sendSmsCode or showSlideCaptcha runs.
     */
    public VerificationModel requestClient;
    /** The cloud config request's helper, made on the first refresh that has a usable network. */
    public AppHelper configLoader;

    public LoginPresenter(int i11, boolean z11) {
    }

    /**
     * Attachment test used by every entry point and listener. It keeps work from reaching a screen
     * that has been cleared.
     */
    public final boolean m() {
        return b_3 != null;
    }

    /** A stale cloud config is fetched again only while the login screen is still attached. */
    public final boolean shouldRefreshConfig() {
        return m();
    }

    /**
     * Sends the stored public key, the key id and the device id to the apply-key endpoint. str is
     * handed to ActionCallback; submitLogin passes "TAG_LOGIN".
     */
    public final void applyRsaKey(String str) {
        if (!m()) {
            return;
        }
        ApplyKeyReq applyKeyReq = new ApplyKeyReq();
        AccountApi configStore = AccountApi.instance;
        applyKeyReq.publicKey1061 = configStore.getPublicKey(getActivity());
        applyKeyReq.keyId = configStore.getKeyId(getActivity());
        LoginActivity activity = getActivity();
        LoginActivity activity2 = getActivity();
        // The callback is built before the network check so that the offline branch can report
        // through it too.
        BaseApiCallback callback = new ActionCallback(this, activity2, str);
        applyKeyReq.deviceId = CoreUtils.getDeviceId(activity);
        // Offline, the loading dialog is dismissed and the no-network dialog is shown. A code-1
        // failure is then posted to the callback, so it follows the same path as a failed request.
        if (!CoreUtils.isNetworkAvailable(activity)) {
            activity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(activity);
            BaseData baseData = new BaseData();
            baseData.code = 1;
            baseData.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(baseData);
            return;
        }
        NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/config/apply-key"), applyKeyReq, callback);
    }

    /**
     * Asks the third-accessor apply endpoint for a token, using the package name, the signature
     * MD5, the device id and the current time. authType is passed on to ApplyTokenCallback.
     */
    public final void applyToken(int authType) {
        if (!m()) {
            return;
        }
        LoginActivity activity = getActivity();
        // The loading dialog is shown first. The offline branch and the exception branch both
        // dismiss it.
        getActivity().showLoadingDialog(activity.getString(R.string.xn_loading_verify_account));
        ApplyTokenReq applyTokenReq = new ApplyTokenReq();
        applyTokenReq.setPkgName(activity.getPackageName());
        applyTokenReq.setSign(AppUtils.getAppSignatureMd5(activity));
        applyTokenReq.setDeviceId(CoreUtils.getDeviceId(activity));
        applyTokenReq.setApplyTime(System.currentTimeMillis());
        try {
            BaseApiCallback callback = new ApplyTokenCallback(this, activity, authType, activity);
            if (!CoreUtils.isNetworkAvailable(activity)) {
                activity.dismissDialog();
                GslbHelper.handler.showNoNetworkDialog(activity);
                BaseData baseData = new BaseData();
                baseData.code = 1;
                baseData.message = activity.getString(R.string.xn_net_unavailable);
                callback.postFailure(baseData);
                return;
            }
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/third-accessor/apply"), applyTokenReq, callback);
        } catch (Exception e11) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e11));
            if (!m()) {
                return;
            }
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * Posts a third-party token to the login endpoint after logging the submit with the platform
     * name. The token, platform and authType are also handed to LoginTokenCallback.
     */
    public final void loginByThirdParty(int authType, String token) {
        if (!m()) {
            return;
        }
        LoginActivity activity = getActivity();
        getActivity().showLoadingDialog(activity.getString(R.string.xn_loading_verify_account));
        ThirdLoginReq thirdLoginReq = new ThirdLoginReq();
        thirdLoginReq.setToken(token);
        String platform;
        // Maps authType to a platform tag. For example, 1 gives "FB" and 8 gives "VK", and any
        // unlisted value such as 3 falls through to "Google".
        if (1 == authType) {
            platform = "FB";
        } else if (7 == authType) {
            platform = "LN";
        } else if (8 == authType) {
            platform = "VK";
        } else {
            platform = "Google";
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(getActivity());
        int loginCount = this.loginCount;
        int smsCount = this.smsCount;
        int emailCount = this.emailCount;
        // The second argument is smsCount - emailCount. For example, 5 code taps with 2 email
        // requests log 3.
        tracker.logLoginSubmit(loginCount, smsCount - emailCount, emailCount, platform);
        try {
            BaseApiCallback callback = new LoginTokenCallback(this, activity, platform, authType, activity, token);
            NoNetworkDialog handler = GslbHelper.handler;
            if (!CoreUtils.isNetworkAvailable(activity)) {
                activity.dismissDialog();
                handler.showNoNetworkDialog(activity);
                BaseData baseData = new BaseData();
                baseData.code = 1;
                baseData.message = activity.getString(R.string.xn_net_unavailable);
                callback.postFailure(baseData);
                return;
            }
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/third-accessor/login"), thirdLoginReq, callback);
        } catch (Exception e11) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e11));
            if (!m()) {
                return;
            }
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * Counts the attempt in loginCount and then asks requestClient for a captcha. str is the tag:
     * sendSmsCode passes "getCode" and the slide fallback passes null.
     */
    public final void fetchCaptcha(String str) {
        if (!m()) {
            return;
        }
        this.loginCount++;
        this.requestClient.acquireCaptcha(getActivity(), new CaptchaCallback(this, getActivity(), str, str));
    }

    /**
     * Fetches the policy text with a GET whose query carries type, language and brand. str is
     * handed to PolicyCallback.
     */
    public final void fetchPolicy(String str) {
        if (!m()) {
            return;
        }
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        LoginActivity activity = getActivity();
        String language = getActivity().getString(R.string.xn_language);
        // Only the package "tech.belraria.id" asks for the "palmId" policy; every other host package
        // asks for "sdk".
        String type = TextUtils.equals(getActivity().getPackageName(), "tech.belraria.id") ? "palmId" : "sdk";
        LoginActivity activity2 = getActivity();
        BaseApiCallback callback = new PolicyCallback(this, activity2, str, str);
        HashMap hashMap = new HashMap();
        hashMap.put("type", type);
        // Every "+" in the language resource becomes "-", so a value of "pt+BR" is sent as
        // "pt-BR".
        hashMap.put("language", language.replaceAll("\\+", "-"));
        hashMap.put("brand", android.os.Build.BRAND);
        if (!CoreUtils.isNetworkAvailable(activity)) {
            activity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(activity);
            BaseData baseData = new BaseData();
            baseData.code = 1;
            baseData.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(baseData);
            return;
        }
        NetworkProxy.getAsync(activity, AndroidUtils.buildAccountUrl("/app/policy/get"), hashMap, callback);
    }

    /**
     * Casts b_3 and returns null once it is cleared, so callers check m() first.
     */
    public final LoginActivity getActivity() {
        return (LoginActivity) this.b_3;
    }

    /**
     * Resolves countryCode lazily and adds a "+" prefix, so "91" becomes "+91". An empty or null
     * code is returned unchanged. Unlike loadCountryCode, it never loads countryName.
     */
    public final String getCountryCallingCode() {
        CountryData countryData;
        if (TextUtils.isEmpty(this.countryCode) && (countryData = this.countryData) != null && countryData.countries != null) {
            this.countryCode = CountryData.getCountryCode(getActivity(), this.countryData.countries);
        }
        if (TextUtils.isEmpty(this.countryCode)) {
            return this.countryCode;
        }
        return StringBuilderHelper.newBuilder("+").append(this.countryCode).toString();
    }

    /**
     * Builds the analytics login-type code. Code login gives "PV" for a phone input (type 3) and
     * "EV" for any other type. Password login gives "PP" for a phone, "EP" for an email (type 2)
     * and "IP" otherwise.
     */
    public final String getLoginType() {
        boolean byCode = this.codeLogin;
        boolean isPhone = getActivity().accountInput.getType() == 3;
        boolean isEmail = getActivity().accountInput.getType() == 2;
        if (byCode) {
            if (isPhone) {
                return "PV";
            }
            return "EV";
        }
        if (isPhone) {
            return "PP";
        }
        if (isEmail) {
            return "EP";
        }
        return "IP";
    }

    public final boolean isLimited() {
        LimitCountdown timer = this.captchaTimer;
        if (timer != null) {
            return timer.running;
        }
        return false;
    }

    /**
     * Same lookup as getCountryCallingCode, but without the "+". countryName is loaded from
     * preferences only on the call that fills countryCode.
     */
    public final String loadCountryCode() {
        CountryData countryData;
        if (TextUtils.isEmpty(this.countryCode) && (countryData = this.countryData) != null && countryData.countries != null) {
            this.countryCode = CountryData.getCountryCode(getActivity(), this.countryData.countries);
            this.countryName = getActivity().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getString("country_name", "");
        }
        return this.countryCode;
    }

    /**
     * Sends the typed code with the phone or email account. Offline, it logs
     * "network_invalid_show" and returns before any loading dialog is shown.
     */
    public final void loginByCode() {
        if (!m()) {
            return;
        }
        if (!CoreUtils.isNetworkAvailable(getActivity())) {
            LoginActivity activity = getActivity();
            GslbHelper.handler.showNoNetworkDialog(activity);
            AnalyticsTracker.getInstance(getActivity()).logEvent(null, "network_invalid_show");
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(getActivity());
        String loginType = getLoginType();
        int loginCount = this.loginCount;
        int smsCount = this.smsCount;
        int emailCount = this.emailCount;
        tracker.logLoginSubmit(loginCount, smsCount - emailCount, emailCount, loginType);
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading_verify_account));
        LoginByCodeReq loginByCodeReq = new LoginByCodeReq();
        loginByCodeReq.setExtraInfo(1);
        String account;
        // A phone account is sent as "code-number", so "91" and "98765" give "91-98765". The same
        // string goes to LoginCallback2.
        if (getActivity().accountInput.getType() == 3) {
            account = loadCountryCode() + "-" + getActivity().accountInput.getText();
            loginByCodeReq.setPhone(account);
        } else {
            account = getActivity().accountInput.getText();
            loginByCodeReq.setEmail(account);
        }
        loginByCodeReq.setVerificationCode(getActivity().smsCodeInput.getText());
        try {
            Log.d("com.palm.id.log", "loginByVerificationCode");
            loginByCodeReq.setClientId(PalmIdConstants.palmIdOption.clientId);
            NetworkProxy.postAsync(getActivity(), AndroidUtils.buildAccountUrl("/sdk/login/login-by-verificationcode"), loginByCodeReq, new LoginCallback2(this, getActivity(), account));
        } catch (Exception e11) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e11));
            getActivity().dismissDialog();
        }
    }

    /**
     * Has no attachment or network check of its own. submitLogin does both and shows the loading
     * dialog before calling it.
     */
    public final void loginByPasswordWithCaptcha() {
        try {
            LoginCaptchaReq loginCaptchaReq = new LoginCaptchaReq();
            // A typed image code takes precedence over a slide
            // ticket. With neither, no captcha fields are sent.
            if (getActivity().captchaInput.getVisibility() == View.VISIBLE) {
                loginCaptchaReq.captchaCode = getActivity().captchaInput.getText();
                loginCaptchaReq.captchaV2 = "1";
                loginCaptchaReq.captchaTicket = this.captchaTicket;
                loginCaptchaReq.verificationType = "IMAGE";
            } else if (!TextUtils.isEmpty(this.captchaTicket)) {
                loginCaptchaReq.captchaTicket = this.captchaTicket;
                loginCaptchaReq.verificationType = this.verificationType;
            }
            loginCaptchaReq.extraInfo = 1;
            String text;
            // The account field is chosen by input type: 3 fills phone as "code-number", 2 fills
            // email, and any other type fills username.
            if (getActivity().accountInput.getType() == 3) {
                text = loadCountryCode() + "-" + getActivity().accountInput.getText();
                loginCaptchaReq.phone = text;
            } else if (getActivity().accountInput.getType() == 2) {
                text = getActivity().accountInput.getText();
                loginCaptchaReq.email = text;
            } else {
                text = getActivity().accountInput.getText();
                loginCaptchaReq.username = text;
            }
            // The typed password is RSA-sealed with the account server's key before it is set on
            // the request. Exceptions from that call land in the catch below.
            loginCaptchaReq.password = CloudBridgeUtils.rsaEncrypt(getActivity().passwordInput.getText(), AndroidUtils.accountServerKey("MIGfMA0GCScEYNd2CCQNRQFBI2RNAOXOkSFTjLV128EoD7sQ+AMKmEM7DVspMOgnv6ebHMxg+eFUVmXYrOvIS2zuFRnnVrHFjxXbjXedgwHtL3jQILVV6oRwkBeG9MpefPjKuw8OPFiNiX4souRVwbTuqTw9TYiBME7S4cd2xE9q9OG5NAzfLtz8jVSmi2pxmsgTHzCgtEPoFEY8GbXUKOOZ"));
            Log.d("com.palm.id.log", "loginByPwdWithCaptcha");
            loginCaptchaReq.clientId = PalmIdConstants.palmIdOption.clientId;
            LoginCallback callback = new LoginCallback(this, getActivity(), text);
            // callback.call is assigned inside the argument list. The callback therefore keeps the
            // same params object that generateReq uses to build the encrypted body.
            Object encryReq = CommReq.generateReq(getActivity(), callback.call = AccountApi.instance.newRequestParams(), loginCaptchaReq);
            NetworkProxy.postAsync(getActivity(), AndroidUtils.buildAccountUrl("/sdk/login/login-by-password-with-captcha-crypt"), encryReq, callback);
        } catch (Exception e11) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e11));
            if (!m()) {
                return;
            }
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * Stores both tokens and marks the session logged in. A non-negative loginType saves the last login
     * as JSON for PrefillCallback; a negative one clears it.
     */
    public static void saveLoginState(LoginPresenter loginPresenter, LoginRes loginRes, int loginType, String account, int credentialType) {
        boolean saveCountry = true;
        // Tokens are saved before any preference is written, whatever loginType is.
        AccountApi.instance.saveToken(loginPresenter.getActivity(), loginRes.token.accessToken, loginRes.token.refreshToken);
        SharedPreferences sharedPreferences = loginPresenter.getActivity().getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        // For example, loginType 0, account "91-98765" and credentialType 1 give {"lt":0,"ac":"91-98765","ct":1}.
        if (loginType >= 0) {
            try {
                account = new JSONObject().put("lt", loginType).put("ac", account).put("ct", credentialType).toString();
            } catch (Exception unused) {
                // If building the JSON fails, "" is stored, which leaves the saved login cleared
                // just like the negative branch.
                account = "";
            }
            editor = sharedPreferences.edit();
            editor.putString("last_login_req", account);
        } else {
            SharedPreferences.Editor editorPut = sharedPreferences.edit();
            editorPut.putString("last_login_req", "");
            editor = editorPut;
        }
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        // "is_logged_in" and "key_refresh_time" are written on every call.
        editor.putBoolean("is_logged_in", true);
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
        editor.putLong("key_refresh_time", jCurrentTimeMillis);
        // The country code and name are saved only for an account login (loginType 0) typed as a phone
        // number.
        if (loginType != 0 || loginPresenter.getActivity().accountInput.getType() != 3) {
            saveCountry = false;
        }
        if (saveCountry) {
            String countryCode = loginPresenter.loadCountryCode();
            if (editor == null) {
                editor = sharedPreferences.edit();
            }
            editor.putString("country_code", countryCode);
            String countryName = loginPresenter.countryName;
            if (editor == null) {
                editor = sharedPreferences.edit();
            }
            editor.putString("country_name", countryName);
        }
        if (editor != null) {
            // apply() writes asynchronously, so every key set above is saved together.
            editor.apply();
        }
    }

    /**
     * Asks for a verification code by SMS or email. Without a captcha ticket it fetches a captcha
     * first, and with one it builds AcquireCodeReq and sends it through requestClient.
     */
    public final void sendSmsCode() {
        if (!m()) {
            return;
        }
        boolean isPhone = getActivity().accountInput.getType() == 3;
        // Counted on every tap, before the network check, so offline taps are included.
        this.smsCount++;
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(getActivity());
        String loginType = isPhone ? "Phone" : "Mail";
        int smsCount = this.smsCount;
        tracker.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("login_type", loginType);
        bundle.putInt("sms_cnt", smsCount);
        tracker.logEvent(bundle, "get_sms_cl");
        if (!CoreUtils.isNetworkAvailable(getActivity())) {
            LoginActivity activity = getActivity();
            GslbHelper.handler.showNoNetworkDialog(activity);
            return;
        }
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        // Without a ticket the loading dialog stays up while the captcha is fetched. Once the
        // retry limit is passed, the dialog is dismissed and nothing is sent.
        if (TextUtils.isEmpty(this.captchaTicket)) {
            if (this.codeRetryCount <= 3) {
                this.codeRetryCount++;
                fetchCaptcha("getCode");
                return;
            }
            getActivity().dismissDialog();
            return;
        }
        AcquireCodeReq acquireCodeReq = new AcquireCodeReq();
        // A visible image field supplies the typed code with captchaV2 "1". Otherwise the stored
        // captchaCode is sent.
        if (getActivity().captchaInput.getVisibility() == View.VISIBLE) {
            acquireCodeReq.setCaptchaCode(getActivity().captchaInput.getText());
            acquireCodeReq.setCaptchaV2("1");
        } else {
            acquireCodeReq.setCaptchaCode(this.captchaCode);
        }
        acquireCodeReq.setCaptchaTicket(this.captchaTicket);
        if (isPhone) {
            acquireCodeReq.setPhone(loadCountryCode() + "-" + getActivity().accountInput.getText());
        } else {
            acquireCodeReq.setEmail(getActivity().accountInput.getText());
            // Only email requests are counted here. Phone requests are counted only through
            // smsCount.
            this.emailCount++;
        }
        // The hash input is the package name, a space and the signature characters, hashed with
        // SHA-256. Any failure leaves googleHash empty, so the next call tries again.
        if (TextUtils.isEmpty(this.googleHash)) {
            Context applicationContext = getActivity().getApplicationContext();
            ArrayList arrayList = new ArrayList();
            try {
                Signature appSignature = CoreUtils.getAppSignature(applicationContext);
                if (appSignature != null) {
                    String appHash = applicationContext.getPackageName() + " " + appSignature.toCharsString();
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                        messageDigest.update(appHash.getBytes(StandardCharsets.UTF_8));
                        // 9 digest bytes encode to 12 Base64 characters, and the result is cut to 11
                        // characters.
                        appHash = Base64.encodeToString(Arrays.copyOfRange(messageDigest.digest(), 0, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
                    } catch (NoSuchAlgorithmException unused) {
                        appHash = null;
                    }
                    if (appHash != null) {
                        arrayList.add(appHash);
                    }
                }
            } catch (Exception e11) {
                Log.e("AppHashHelper", "生成应用签名哈希异常", e11);
            }
            if (arrayList.size() > 0) {
                this.googleHash = (String) arrayList.get(0);
            }
        }
        acquireCodeReq.setGoogleHashCode(this.googleHash);
        acquireCodeReq.setGoogleHashCode(this.googleHash);
        acquireCodeReq.verificationType = this.verificationType;
        this.requestClient.acquireCode(getActivity(), acquireCodeReq, new AcquireCodeCallback(this, getActivity()));
    }

    /**
     * The listener is created once, on the first call, and kept. Later calls only request a new
     * "SLIDE" check with the current ticket, which may be null.
     */
    public final void showSlideCaptcha(String str) {
        if (this.slideCaptcha == null) {
            this.slideCaptcha = new SlideCaptcha(getActivity(), this.requestClient, new VerifyListener() {
                // The slide check can't go on here: the picture captcha is shown instead.
                @Override
                public void perform() {
                    if (m()) {
                        verificationType = "IMAGE";
                        getActivity().captchaInput.setVisibility(View.VISIBLE);
                        fetchCaptcha(null);
                    }
                }

                // A passed check hands on its ticket: the code is asked for, or the sign-in sent again.
                @Override
                public void onVerified(String ticket) {
                    captchaTicket = ticket;
                    verificationType = "BEHAVIOR";
                    if (codeLogin) {
                        sendSmsCode();
                    } else {
                        submitLogin();
                    }
                }

                @Override
                public void onError() {
                    // A failed check dismisses the loading dialog and shows the
                    // network-unavailable toast.
                    if (!m()) {
                        return;
                    }
                    getActivity().dismissDialog();
                    getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
                }
            });
        }
        if (this.captchaState == 0) {
            this.captchaState = 1;
        }
        this.slideCaptcha.requestCheck("SLIDE", this.captchaTicket);
    }

    /**
     * deadline is an absolute time in epoch milliseconds. A deadline 60000 ms ahead sets durationMillis to
     * 60000. A deadline now or in the past does nothing and leaves both timers untouched.
     */
    public final void startCaptchaLimitTimer(long deadline) {
        long remaining = deadline - System.currentTimeMillis();
        if (remaining > 0) {
            // cancel() is called on both existing timers, whichever one is being replaced.
            LimitCountdown oldPwdTimer = this.pwdTimer;
            if (oldPwdTimer != null) {
                oldPwdTimer.cancel();
            }
            LimitCountdown oldCaptchaTimer = this.captchaTimer;
            if (oldCaptchaTimer != null) {
                oldCaptchaTimer.cancel();
            }
            // Each tick shows the remaining time through showFrequentLimit. The finish callback
            // hides it by passing 0 and false.
            LimitCountdown newTimer = new LimitCountdown(new ProgressListener() {
                @Override
                public void onProgress(long remaining) {
                    if (m()) {
                        getActivity().showFrequentLimit(remaining, true);
                    }
                }

                @Override
                public void perform() {
                    if (m()) {
                        getActivity().showFrequentLimit(0L, false);
                    }
                }
            });
            this.captchaTimer = newTimer;
            newTimer.durationMillis = remaining;
            newTimer.start();
        }
    }

    /**
     * Works like startCaptchaLimitTimer but drives pwdTimer and showPwdLimit. Because both timers
     * are cancelled first, starting one countdown stops the other.
     */
    public final void startPwdLimitTimer(long deadline) {
        long remaining = deadline - System.currentTimeMillis();
        if (remaining > 0) {
            LimitCountdown oldPwdTimer = this.pwdTimer;
            if (oldPwdTimer != null) {
                oldPwdTimer.cancel();
            }
            LimitCountdown oldCaptchaTimer = this.captchaTimer;
            if (oldCaptchaTimer != null) {
                oldCaptchaTimer.cancel();
            }
            LimitCountdown newTimer = new LimitCountdown(new ProgressListener() {
                @Override
                public void onProgress(long remaining) {
                    if (m()) {
                        getActivity().showPwdLimit(remaining, true);
                    }
                }

                @Override
                public void perform() {
                    if (m()) {
                        getActivity().showPwdLimit(0L, false);
                    }
                }
            });
            this.pwdTimer = newTimer;
            newTimer.durationMillis = remaining;
            newTimer.start();
        }
    }

    /**
     * Entry point for the login button. It may divert to a key request, and otherwise routes by
     * codeLogin to code or password sign-in.
     */
    public final void submitLogin() {
        if (!m()) {
            return;
        }
        // Without a stored key and with a usable network, fetch a key first
        if (!AccountApi.instance.hasAppliedKey(getActivity())) {
            // The key is requested only when the active network has a Wi-Fi, cellular, VPN or
            // Ethernet transport. Without one, or when the service is null, login goes on without
            // a key.
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService("connectivity");
            if (connectivityManager != null) {
                boolean zHasTransport = false;
                try {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        // An exception here leaves the result false.
                        zHasTransport = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                    }
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                if (zHasTransport) {
                    // The login itself is not sent on this path. Only the "TAG_LOGIN" tag reaches
                    // ActionCallback.
                    applyRsaKey("TAG_LOGIN");
                    return;
                }
            }
        }
        if (this.codeLogin) {
            // loginByCode runs its own network check, analytics log and loading dialog.
            loginByCode();
        } else if (m()) {
            if (!CoreUtils.isNetworkAvailable(getActivity())) {
                LoginActivity activity = getActivity();
                GslbHelper.handler.showNoNetworkDialog(activity);
                return;
            }
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(getActivity());
            String loginType = getLoginType();
            int loginCount = this.loginCount;
            int smsCount = this.smsCount;
            int emailCount = this.emailCount;
            // The submit is logged before the loading dialog appears and before the request is
            // built.
            tracker.logLoginSubmit(loginCount, smsCount - emailCount, emailCount, loginType);
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading_verify_account));
            loginByPasswordWithCaptcha();
        }
    }
}
