/*
 * Holds the settings of one account authorization request: client id, scope string, redirect URI,
 * a random state and a set of login screen flags. Builder gathers the options, and build() hands
 * them to the private constructor, which fills in the basic scope and the default redirect URI
 * when they are missing. setupApp then adds the package name and the MD5 of the signing
 * certificate from a Context. Instances cross process boundaries as a Parcelable: writeToParcel
 * writes eight fixed values and then a JSON string of extended options, and the Parcel constructor
 * must read them back in that same order. toMap exposes the four request parameters, and copy()
 * derives a variant that requests a token.
 */
package com.transsion.palmsdk;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.auth.PalmAuthParamCreator;
import app.core.CoreUtils;
import app.log.PalmUtils;

public class PalmAuthParam implements Parcelable {
    /**
     * Set only through Builder.setAppProcess. It is neither parcelled nor copied, so it is null on
     * any unparcelled or copied instance.
     */
    private String mAppProcess;
    /**
     * Uppercase hex MD5 of the signing certificate, filled by setupApp. It is null until setupApp
     * runs or when the digest fails.
     */
    private String mAppSign;
    private String mAppid;
    private boolean mBindTransID;
    private String mCustomBrandDisplay;
    /**
     * 0 is the default in both the Builder and the Parcel reader.
     */
    private int mCustomLogoResId;
    private boolean mCodeLoginSupportPhone;
    private boolean mIgnorePalmApp;
    private String mIntentActivity;
    private boolean mOnlyPhoneNum;
    /**
     * Null on a freshly built instance. It is filled by setupApp or read from a Parcel.
     */
    private String mPkgName;
    private String mRedirectUri;
    private boolean mReqToken;
    /**
     * Space-separated scope list that, once built, always contains Scope.INFO_BASIC as text.
     */
    private String mScopes;
    /**
     * Not parcelled, so an unparcelled instance reads 0, not the Builder default of 4.
     */
    private int mServerMode;
    private boolean mShowFacebookLogin;
    private boolean mShowGoogleLogin;
    private boolean mShowLineLogin;
    private boolean mShowPrevLogin;
    private boolean mShowTPLogin;
    private boolean mShowVKLogin;
    /**
     * Random id generated once per build. copy() keeps it, so a copy and its source share the same
     * state.
     */
    private String mState;
    /**
     * A non-null value makes hasTudc() true. It is not parcelled or copied.
     */
    private String mTudcSpName;

    public boolean ignorePalmApp() {
        return this.mIgnorePalmApp;
    }

    public void setIgnorePalmApp(boolean mIgnorePalmApp) {
        this.mIgnorePalmApp = mIgnorePalmApp;
    }

    public boolean isShowPrevLogin() {
        return this.mShowPrevLogin;
    }

    public String getCustomBrandDisplay() {
        return this.mCustomBrandDisplay;
    }

    public int getCustomLogoResId() {
        return this.mCustomLogoResId;
    }

    public boolean isCodeLoginSupportPhone() {
        return this.mCodeLoginSupportPhone;
    }

    public void setShowPreLogin(boolean isShow) {
        this.mShowPrevLogin = isShow;
    }

    public void setCustomLogoResId(int resId) {
        this.mCustomLogoResId = resId;
    }

    public boolean isShowGoogleLogin() {
        return this.mShowGoogleLogin;
    }

    public boolean isShowFacebookLogin() {
        return this.mShowFacebookLogin;
    }

    public boolean isShowLineLogin() {
        return this.mShowLineLogin;
    }

    public boolean isShowTPLogin() {
        return this.mShowTPLogin;
    }

    public boolean isShowVKLogin() {
        return this.mShowVKLogin;
    }

    public String getIntentActivity() {
        return this.mIntentActivity;
    }

    /**
     * The creator argument is ignored; only the builder is used.
     */
    public PalmAuthParam(Builder builder, PalmAuthParamCreator creator) {
        this(builder);
    }

    private PalmAuthParam(Builder builder) {
        // A null builder leaves every field at its Java default: null, false or 0.
        if (builder != null) {
            this.mAppid = builder.appid;
            // Null or empty scopes give just the basic scope. Otherwise items are joined with
            // single spaces, so {"a","b"} becomes "a b", and then the basic scope is put in front:
            // "<basic> a b".
            if (builder.scopes == null || builder.scopes.length == 0) {
                this.mScopes = Scope.INFO_BASIC;
            } else {
                StringBuilder scope = new StringBuilder();
                for (String item : builder.scopes) {
                    if (scope.length() == 0) {
                        scope.append(item);
                    } else {
                        scope.append(" ").append(item);
                    }
                }
                // This is a substring test, so a scope string that already contains the basic
                // scope's text anywhere is left unchanged.
                if (scope.indexOf(Scope.INFO_BASIC) < 0) {
                    scope.insert(0, Scope.INFO_BASIC + " ");
                }
                this.mScopes = scope.toString();
            }
            // A null or empty redirect URI falls back to the default callback URI, which
            // isReqToken depends on.
            if (TextUtils.isEmpty(builder.redirectUri)) {
                this.mRedirectUri = "https://account.belraria.tech/client/callback";
            } else {
                this.mRedirectUri = builder.redirectUri;
            }
            // Every built instance gets its own state value, so two builds from one Builder differ
            // here.
            this.mState = CoreUtils.generateRandomId();
            this.mReqToken = builder.reqToken;
            this.mIgnorePalmApp = builder.ignorePalmApp;
            this.mShowTPLogin = builder.showTPLogin;
            this.mShowGoogleLogin = builder.showGoogleLogin;
            this.mShowFacebookLogin = builder.showFacebookLogin;
            this.mShowLineLogin = builder.showLineLogin;
            this.mShowVKLogin = builder.showVKLogin;
            this.mServerMode = builder.serverMode;
            this.mTudcSpName = builder.tudcSpName;
            this.mOnlyPhoneNum = builder.onlyPhoneNum;
            this.mShowPrevLogin = builder.showPrevLogin;
            this.mIntentActivity = builder.intentActivity;
            this.mAppProcess = builder.appProcess;
            this.mBindTransID = builder.bindTransID;
            this.mCustomBrandDisplay = builder.customBrandDisplay;
            this.mCustomLogoResId = builder.customLogoResId;
            this.mCodeLoginSupportPhone = builder.codeLoginSupportPhone;
        }
    }

    public boolean isOnlyPhoneNum() {
        return this.mOnlyPhoneNum;
    }

    public boolean hasTudc() {
        return this.mTudcSpName != null;
    }

    public String getTudcSpName() {
        return this.mTudcSpName;
    }

    public int getServerMode() {
        return this.mServerMode;
    }

    public String getAppProcess() {
        return this.mAppProcess;
    }

    private PalmAuthParam() {
    }

    /**
     * The read order must match writeToParcel exactly: appid, scopes, redirect URI, state, two
     * ints, package, signature, then the extras string.
     */
    public PalmAuthParam(Parcel parcel) {
        this.mAppid = parcel.readString();
        this.mScopes = parcel.readString();
        this.mRedirectUri = parcel.readString();
        this.mState = parcel.readString();
        // Booleans travel as ints. Only 1 reads as true; any other value reads as false.
        this.mReqToken = parcel.readInt() == 1;
        this.mShowTPLogin = parcel.readInt() == 1;
        this.mPkgName = parcel.readString();
        this.mAppSign = parcel.readString();
        try {
            // Extended options are written as a JSON string
            String extras = parcel.readString();
            // The extras are passed through PalmUtils.redactSecrets before they reach the log.
            PalmUtils.logInfo("Core", "反序列化Parcel扩展选项：".concat(PalmUtils.redactSecrets(extras)));
            JSONObject object = new JSONObject(extras);
            // These fallback values mirror the Builder defaults, so a missing key behaves as if
            // the option had never been set.
            this.mOnlyPhoneNum = object.optBoolean("onlyPhoneNum", false);
            this.mShowPrevLogin = object.optBoolean("showPrevLogin", true);
            // A null intentActivity is dropped from the JSON by the writer, so after a round trip
            // it comes back as "" rather than null.
            this.mIntentActivity = object.optString("intentActivity", "");
            this.mShowGoogleLogin = object.optBoolean("showGoogleLogin", true);
            this.mShowFacebookLogin = object.optBoolean("showFacebookLogin", true);
            this.mShowLineLogin = object.optBoolean("showLineLogin", true);
            this.mShowVKLogin = object.optBoolean("showVKLogin", true);
            this.mCustomBrandDisplay = object.optString("customBrandDisplay", null);
            this.mCustomLogoResId = object.optInt("customLogoResId", 0);
            // The writer sends a null brand display as "", and this turns it back into null.
            if ("".equals(this.mCustomBrandDisplay)) {
                this.mCustomBrandDisplay = null;
            }
            this.mCodeLoginSupportPhone = object.optBoolean("codeLoginSupportPhone", false);
        } catch (Exception e) {
            // When the extras are null or not valid JSON, the show flags are restored to their
            // Builder default of true. onlyPhoneNum, codeLoginSupportPhone, intentActivity, the
            // brand display and the logo id stay false, null or 0.
            this.mShowPrevLogin = true;
            this.mShowGoogleLogin = true;
            this.mShowFacebookLogin = true;
            this.mShowLineLogin = true;
            this.mShowVKLogin = true;
        }
    }

    public String getAppSign() {
        return this.mAppSign;
    }

    public String getPkgName() {
        return this.mPkgName;
    }

    public String getAppid() {
        return this.mAppid;
    }

    public boolean isReqToken() {
        // This is true only when requestToken() was set and the redirect URI is the default one. A
        // custom redirect makes it false whatever the flag says.
        return this.mReqToken && TextUtils.equals(this.mRedirectUri, "https://account.belraria.tech/client/callback");
    }

    public String getRedirectUri() {
        return this.mRedirectUri;
    }

    /**
     * The copy is built field by field. mAppProcess, mServerMode, mTudcSpName and mIgnorePalmApp
     * are not copied and stay at their defaults.
     */
    public PalmAuthParam copy() {
        PalmAuthParam param = new PalmAuthParam();
        param.mAppid = this.mAppid;
        param.mScopes = this.mScopes;
        param.mState = this.mState;
        param.mAppSign = this.mAppSign;
        param.mPkgName = this.mPkgName;
        // Forcing the token flag together with the default redirect URI below makes
        // copy().isReqToken() true in every case.
        param.mReqToken = true;
        param.mShowTPLogin = this.mShowTPLogin;
        param.mShowGoogleLogin = this.mShowGoogleLogin;
        param.mShowFacebookLogin = this.mShowFacebookLogin;
        param.mShowLineLogin = this.mShowLineLogin;
        param.mShowVKLogin = this.mShowVKLogin;
        param.mRedirectUri = "https://account.belraria.tech/client/callback";
        param.mOnlyPhoneNum = this.mOnlyPhoneNum;
        param.mShowPrevLogin = this.mShowPrevLogin;
        param.mIntentActivity = this.mIntentActivity;
        param.mBindTransID = this.mBindTransID;
        param.mCustomBrandDisplay = this.mCustomBrandDisplay;
        param.mCustomLogoResId = this.mCustomLogoResId;
        param.mCodeLoginSupportPhone = this.mCodeLoginSupportPhone;
        return param;
    }

    public boolean isBindTransID() {
        return this.mBindTransID;
    }

    /**
     * This must run before writeToParcel if the package and signature are to be sent; otherwise
     * both are written as null.
     */
    public void setupApp(Context context) {
        this.mPkgName = context.getPackageName();
        String md5AppSign = null;
        try {
            Signature appSignature = CoreUtils.getAppSignature(context);
            if (appSignature != null) {
                // The MD5 digest of the certificate bytes is always 16 bytes, which gives 32 hex
                // characters.
                byte[] digests = MessageDigest.getInstance("MD5").digest(appSignature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digests) {
                    // OR-ing with 256 gives a 9-bit value from 0x100 to 0x1FF, so toHexString
                    // always yields 3 characters, and substring(1,3) drops the leading "1". For b
                    // = 0x0A: 10|256 = 266, "10a" becomes "0a".
                    hex.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                }
                md5AppSign = hex.toString().toUpperCase();
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "获取应用签名失败");
        }
        // The field is assigned even on failure, so a failed lookup replaces any earlier signature
        // with null.
        this.mAppSign = md5AppSign;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only the eight fixed values and the JSON extras are written. ignorePalmApp, serverMode,
     * tudcSpName, appProcess and bindTransID are not sent.
     */
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.mAppid);
        dest.writeString(this.mScopes);
        dest.writeString(this.mRedirectUri);
        dest.writeString(this.mState);
        dest.writeInt(this.mReqToken ? 1 : 0);
        dest.writeInt(this.mShowTPLogin ? 1 : 0);
        dest.writeString(this.mPkgName);
        dest.writeString(this.mAppSign);
        try {
            // JSONObject.put with a null value removes the key, so a null brand display is written
            // as "" to keep the key present. If building the JSON throws, no extras string is
            // written, and the reader's catch branch restores the show flags.
            dest.writeString(new JSONObject().put("onlyPhoneNum", this.mOnlyPhoneNum).put("showPrevLogin", this.mShowPrevLogin).put("intentActivity", this.mIntentActivity).put("showGoogleLogin", this.mShowGoogleLogin).put("showFacebookLogin", this.mShowFacebookLogin).put("showLineLogin", this.mShowLineLogin).put("showVKLogin", this.mShowVKLogin).put("customBrandDisplay", this.mCustomBrandDisplay == null ? "" : this.mCustomBrandDisplay).put("customLogoResId", this.mCustomLogoResId).put("codeLoginSupportPhone", this.mCodeLoginSupportPhone).toString());
        } catch (Exception e) {
        }
    }

    public String getScopes() {
        return this.mScopes;
    }

    public String toString() {
        // Prints only appid, scopes and redirect URI, so state, package and signature stay out of
        // log output.
        return this.mAppid + "," + this.mScopes + "," + this.mRedirectUri;
    }

    /**
     * Keys are the standard OAuth 2.0 authorization request parameter names. The HashMap gives no
     * fixed key order.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap();
        map.put("client_id", this.mAppid);
        map.put("redirect_uri", this.mRedirectUri);
        map.put("scope", this.mScopes);
        map.put("state", this.mState);
        return map;
    }

    public String getState() {
        return this.mState;
    }

    /**
     * Android's Parcelable mechanism looks up this static field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<PalmAuthParam> CREATOR = new PalmAuthParamCreator();

    /**
     * Field defaults here are the values a plain build() produces. The show flags, showPrevLogin
     * and bindTransID start as true.
     */
    public static class Builder {
        private String appProcess = null;
        private String appid;
        private boolean bindTransID = true;
        private boolean codeLoginSupportPhone = false;
        private String customBrandDisplay = null;
        private int customLogoResId = 0;
        private boolean ignorePalmApp = false;
        private String intentActivity = null;
        private boolean onlyPhoneNum = false;
        private String redirectUri;
        private boolean reqToken = false;
        private String[] scopes;
        /**
         * 4 is the same value as PalmConstants.SERVER_ONLINE.
         */
        private int serverMode = 4;
        private boolean showFacebookLogin = true;
        private boolean showGoogleLogin = true;
        private boolean showLineLogin = true;
        private boolean showPrevLogin = true;
        private boolean showTPLogin = true;
        private boolean showVKLogin = true;
        private String tudcSpName = null;

        public Builder setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        /**
         * This has effect only while the redirect URI is left at its default; see isReqToken.
         */
        public Builder requestToken() {
            this.reqToken = true;
            return this;
        }

        public Builder supportTPLogin(boolean support) {
            this.showTPLogin = support;
            return this;
        }

        public Builder supportGoogleLogin(boolean support) {
            this.showGoogleLogin = support;
            return this;
        }

        public Builder supportFacebookLogin(boolean support) {
            this.showFacebookLogin = support;
            return this;
        }

        public Builder supportLineLogin(boolean support) {
            this.showLineLogin = support;
            return this;
        }

        public Builder supportVKLogin(boolean support) {
            this.showVKLogin = support;
            return this;
        }

        public Builder ignorePalmApp(boolean ignore) {
            this.ignorePalmApp = ignore;
            return this;
        }

        public Builder setServerMode(int serverMode) {
            this.serverMode = serverMode;
            return this;
        }

        /**
         * Any non-null name, even an empty one, makes the built instance report hasTudc() as true.
         */
        public Builder hasTudc(String tudcSpName) {
            this.tudcSpName = tudcSpName;
            return this;
        }

        public Builder onlyPhoneNum(boolean isOnlyPhone) {
            this.onlyPhoneNum = isOnlyPhone;
            return this;
        }

        public Builder showPrevLogin(boolean isShow) {
            this.showPrevLogin = isShow;
            return this;
        }

        /**
         * A null class is ignored and any earlier value is kept. Otherwise the fully qualified
         * class name is stored.
         */
        public Builder intentActivity(Class<?> cls) {
            if (cls != null) {
                this.intentActivity = cls.getName();
            }
            return this;
        }

        public Builder setAppProcess(String appProcess) {
            this.appProcess = appProcess;
            return this;
        }

        public Builder bindTransID(boolean bindTransID) {
            this.bindTransID = bindTransID;
            return this;
        }

        public Builder customBrandDisplay(String display) {
            // A blank or whitespace-only display becomes null, so it is never stored as an empty
            // label.
            if (display != null && display.trim().isEmpty()) {
                display = null;
            }
            this.customBrandDisplay = display;
            return this;
        }

        public Builder customLogoRes(int resId) {
            this.customLogoResId = resId;
            return this;
        }

        public Builder codeLoginSupportPhone(boolean isSupport) {
            this.codeLoginSupportPhone = isSupport;
            return this;
        }

        /**
         * Passes null as the creator, which the public constructor ignores.
         */
        public PalmAuthParam build() {
            return new PalmAuthParam(this, null);
        }
    }
}
