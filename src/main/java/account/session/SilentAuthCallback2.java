/*
 * Receives the outcome of a silent authorization token request and settles the PalmAuthRequest
 * with it. showError records the server's code on the request and sends a failure event.
 * handleResult builds user_info and token_info JSON into a Bundle, sends a success event and then
 * passes the Bundle to setResult; any exception on that path is recorded as code 40104 instead.
 * onPostLogin calls AccountManager.requestAuthToken with the owner, the target context and the
 * stored user id and session key.
 */
package account.session;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.xuanniao.account.auth.data.AuthTokenRes;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;

import org.json.JSONObject;

import app.decode.AppUtils;
import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;
import logging.AuthLogger;
import account.AccountApi;
import report.EventReporter;

public final class SilentAuthCallback2 extends BaseApiCallback {

    public final AccountManager owner;
    /**
     * Used for the account lookup and the analytics tracker, while the context given to the
     * constructor goes only to the base callback.
     */
    public final Context targetContext;
    public final PalmAuthRequest authRequest;
    public final String userId;
    public final String sessionKey;

    /**
     * handleResult casts its result to AuthTokenRes, the class passed to the base callback here.
     */
    public SilentAuthCallback2(AccountManager accountManager, Context context, Context targetContext, PalmAuthRequest palmAuthRequest, String userId, String sessionKey) {
        super(context, AuthTokenRes.class);
        this.owner = accountManager;
        this.targetContext = targetContext;
        this.authRequest = palmAuthRequest;
        this.userId = userId;
        this.sessionKey = sessionKey;
    }

    @Override 
    public void showError(BaseData baseData, String message) {
        // The code set on the request is the same one sent as errcode, so the request and the
        // event report the same failure.
        this.authRequest.setException(baseData.code, baseData.message);
        Bundle bundle = new Bundle();
        AppUtils.putAuthParams(this.authRequest, bundle);
        bundle.putString("ti_s_result", "failure");
        bundle.putInt("errcode", baseData.code);
        EventReporter reporter = new EventReporter("sdk_auth_result", 7710);
        reporter.setParams(bundle);
        reporter.send();
    }

    @Override 
    public void handleResult(Object obj, String message) {
        // The cast is outside the try, so a result of another type throws here instead of being
        // reported as 40104.
        AuthTokenRes authTokenRes = (AuthTokenRes) obj;
        try {
            // When profile is null, user_info and linked_id are left out and uniqueId can come
            // only from the token response.
            AccountRes profile = AccountApi.instance.getAccount(this.targetContext);
            Bundle bundle = new Bundle();
            // A failure while building user_info or token_info is logged and then rethrown, so the
            // request is reported as code 40104.
            try {
                // Prefer the unique id from the token response, fall back to the local account
                String uniqueId = TextUtils.isEmpty(authTokenRes.uniqueId) ? null : authTokenRes.uniqueId;
                // A null or empty token uniqueId becomes null with no source; the profile's
                // uniqueId then replaces it with the other source label, even if that value is
                // itself empty.
                String uniqueIdSource = uniqueId != null ? "Token\u63a5\u53e3" : null;
                if (TextUtils.isEmpty(uniqueId) && profile != null) {
                    uniqueId = profile.uniqueId;
                    uniqueIdSource = "\u672c\u5730\u8d26\u53f7\u8d44\u6599";
                }
                if (profile != null) {
                    bundle.putString("user_info", new JSONObject().put("nickName", profile.nickname).put("userName", profile.username).put("avatarUrl", profile.avatarUrl).toString());
                    // linked_id is the decimal hash of xuanniaoId, not the id itself. It is left
                    // out when xuanniaoId is null.
                    if (profile.xuanniaoId != null) {
                        bundle.putString("linked_id", String.valueOf(profile.xuanniaoId.hashCode()));
                    }
                }
                // org.json's put drops a key whose value is null, so a missing token field is
                // absent from token_info rather than stored as null.
                JSONObject tokenJson = new JSONObject().put("access_token", authTokenRes.accessToken).put("refresh_token", authTokenRes.refreshToken).put("expires_in", authTokenRes.expiresIn).put("open_id", authTokenRes.openId);
                // An empty uniqueId from the profile is kept out of token_info but still reaches
                // the masked log line below.
                if (!TextUtils.isEmpty(uniqueId)) {
                    tokenJson.put("unique_id", uniqueId);
                }
                // Tokens and uniqueId are logged only through mask, and the source label is
                // appended only when a source was chosen.
                AuthLogger.logInfo("Auth", "\u9759\u9ed8\u6388\u6743\u6362\u53d6Token\u6210\u529f", "accessToken=" + AuthLogger.mask(authTokenRes.accessToken) + "\uff0crefreshToken=" + AuthLogger.mask(authTokenRes.refreshToken) + "\uff0copenId=" + AuthLogger.mask(authTokenRes.openId) + "\uff0cuniqueId=" + AuthLogger.mask(uniqueId) + (uniqueIdSource != null ? "\uff0cuniqueId\u6765\u6e90=" + uniqueIdSource : ""));
                bundle.putString("token_info", tokenJson.toString());
            } catch (Exception e2) {
                AuthLogger.logError(e2, "Auth", "\u7ec4\u88c5\u9759\u9ed8\u6388\u6743Token\u7ed3\u679c\u5931\u8d25");
                throw e2;
            }
            // The success event carries only appid, a fixed version and the result, not the auth
            // params that the failure events copy.
            Bundle bundle2 = new Bundle();
            bundle2.putString("appid", this.authRequest.getAuthParam().getAppid());
            bundle2.putString("version", "2.0.1.32");
            bundle2.putString("ti_s_result", "success");
            EventReporter reporter = new EventReporter("sdk_auth_result", 7710);
            reporter.setParams(bundle2);
            reporter.send();
            // setResult runs last, so an exception from getAuthParam or the reporter ends in
            // setException(40104) and the Bundle is never delivered.
            this.authRequest.setResult(bundle);
        } catch (Exception e3) {
            // Unlike showError, this path posts through AnalyticsTracker instead of EventReporter.
            this.authRequest.setException(40104, e3.getMessage());
            Bundle bundle3 = new Bundle();
            AppUtils.putAuthParams(this.authRequest, bundle3);
            bundle3.putString("ti_s_result", "failure");
            bundle3.putInt("errcode", 40104);
            AnalyticsTracker.getInstance(this.targetContext).logEvent(bundle3, "sdk_auth_result");
        }
    }

    @Override 
    public void onPostLogin() {
        // Passes the owner explicitly because requestAuthToken is called as a static method.
        AccountManager.requestAuthToken(this.owner, this.targetContext, this.userId, this.sessionKey);
    }
}
