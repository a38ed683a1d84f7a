/*
 * Handles the reply to an access-token request made from PalmPrevActivity. On success it builds a
 * result bundle and hands it to the activity's pending auth request once, reports a success event
 * and leaves the host screen. The bundle holds the token fields, the account's profile, and a
 * unique id taken from the token reply or else from the stored account. A server error, or any
 * exception while building the result, goes to the activity's onError and to a failure event.
 * onPostLogin restarts the code exchange with the same state and auth parameters.
 */
package auth2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import account.AccountApi;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.xuanniao.account.auth.data.AuthTokenRes;
import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;
import org.json.JSONObject;
import analytics.EventReporter;

public final class AccessTokenCallback extends BaseApiCallback {
    public final PalmPrevActivity activity;
    public final PalmAuthParam authParam;
    public final String state;

    /**
     * The context goes to the base callback together with AuthTokenRes.class, the type
     * handleResult casts its result to; activity is kept separately for the UI and result calls.
     */
    public AccessTokenCallback(PalmPrevActivity activity, PalmPrevActivity context, PalmAuthParam authParam, String state) {
        super(context, AuthTokenRes.class);
        this.activity = activity;
        this.authParam = authParam;
        this.state = state;
    }

    @Override
    public final void onPostLogin() {
        PalmPrevActivity.exchangeCode(this.activity, this.state, this.authParam);
    }

    @Override
    public final void showError(BaseData baseData, String response) {
        // Server-side errors keep the server's own code, which is also reported as errcode; the
        // exception path in handleResult always uses 40104 instead.
        this.activity.onError(baseData.code, baseData.message);
        Bundle bundle = new Bundle();
        bundle.putString("appid", this.authParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        bundle.putString("ti_s_result", "failure");
        bundle.putInt("errcode", baseData.code);
        EventReporter eventReporter = new EventReporter("sdk_auth_result", 7710);
        eventReporter.putParams(bundle);
        eventReporter.report();
    }

    @Override
    public final void handleResult(Object result, String response) {
        String source;
        AuthTokenRes authTokenRes = (AuthTokenRes) result;
        try {
            // A null account is allowed: it only skips the fallback unique id and the user_info
            // and linked_* entries.
            AccountRes account = AccountApi.instance.getAccount(this.activity);
            Bundle bundle = new Bundle();
            // A failure while building the result bundle is logged and then handled as an auth
            // failure below.
            try {
                String uniqueId = null;
                if (!TextUtils.isEmpty(authTokenRes.uniqueId)) {
                    uniqueId = authTokenRes.uniqueId;
                    source = "AuthTokenRes(token接口)";
                    Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: [路径1] uniqueId from AuthTokenRes(token接口) is not empty");
                } else {
                    source = null;
                    Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: [路径1] uniqueId from AuthTokenRes(token接口) is null/empty, fallback to AccountRes");
                }
                // The token reply wins, and the account is consulted only when that id is empty.
                // Example: token uniqueId empty and account uniqueId "u1" gives unique_id "u1"
                // with source AccountRes.
                if (TextUtils.isEmpty(uniqueId) && account != null) {
                    uniqueId = account.uniqueId;
                    source = "AccountRes(账户信息接口)";
                    Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: [路径2] uniqueId from AccountRes(账户信息接口) is " + (!TextUtils.isEmpty(uniqueId) ? "not empty" : "null/empty"));
                } else if (TextUtils.isEmpty(uniqueId)) {
                    Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: [路径2] AccountRes is null, uniqueId = null");
                }
                if (!TextUtils.isEmpty(uniqueId)) {
                    Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: [最终] uniqueId source = " + source + ", is not empty");
                } else {
                    Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: [最终] uniqueId is null/empty from all sources");
                }
                if (account != null) {
                    bundle.putString("user_info", new JSONObject().put("nickName", account.nickname).put("userName", account.username).put("avatarUrl", account.avatarUrl).toString());
                    // The bundle carries the hash code of xuanniaoId as a decimal string rather
                    // than the id itself; a null xuanniaoId throws here and ends in the 40104
                    // path.
                    bundle.putString("linked_id", String.valueOf(account.xuanniaoId.hashCode()));
                    bundle.putString("linked_pkg", this.activity.getPackageName());
                    bundle.putString("linked_bd", android.os.Build.BRAND);
                }
                Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: tokenRes.accessToken is " + (TextUtils.isEmpty(authTokenRes.accessToken) ? "null/empty" : "not empty"));
                Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: tokenRes.refreshToken is " + (TextUtils.isEmpty(authTokenRes.refreshToken) ? "null/empty" : "not empty"));
                Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: tokenRes.openId is " + (TextUtils.isEmpty(authTokenRes.openId) ? "null/empty" : "not empty"));
                // org.json removes a key whose value is null, so a null token or open id is left
                // out of token_info rather than written as null.
                JSONObject tokenInfo = new JSONObject().put("access_token", authTokenRes.accessToken).put("refresh_token", authTokenRes.refreshToken).put("expires_in", authTokenRes.expiresIn).put("open_id", authTokenRes.openId);
                if (!TextUtils.isEmpty(uniqueId)) {
                    tokenInfo.put("unique_id", uniqueId);
                    Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: uniqueId added to EXTRA_TOKEN_INFO (not empty)");
                } else {
                    Log.d("com.palm.id.log", "PalmPrevActivity getAccessToken: uniqueId is null/empty, not added to EXTRA_TOKEN_INFO");
                }
                bundle.putString("token_info", tokenInfo.toString());
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
                throw e;
            }
            // The success event is sent before the result is delivered, so it is recorded even
            // when authRequest is already null.
            Bundle bundle2 = new Bundle();
            bundle2.putString("appid", this.authParam.getAppid());
            bundle2.putString("version", "2.0.1.32");
            bundle2.putString("ti_s_result", "success");
            EventReporter eventReporter = new EventReporter("sdk_auth_result", 7710);
            eventReporter.putParams(bundle2);
            eventReporter.report();
            PalmAuthRequest palmAuthRequest = this.activity.authRequest;
            if (palmAuthRequest != null) {
                palmAuthRequest.setResult(bundle);
                // Clearing authRequest after setResult means a later callback on the same activity
                // cannot deliver a second result.
                this.activity.authRequest = null;
            }
            PalmPrevActivity.exitHost(this.activity);
        } catch (Exception e2) {
            // Any exception, including one rethrown from the bundle-building block, ends here with
            // the fixed code 40104 and the exception's message; this failure event goes through
            // AnalyticsTracker instead of EventReporter.
            this.activity.onError(40104, e2.getMessage());
            Bundle bundle3 = new Bundle();
            bundle3.putString("appid", this.authParam.getAppid());
            bundle3.putString("version", "2.0.1.32");
            bundle3.putString("ti_s_result", "failure");
            bundle3.putInt("errcode", 40104);
            AnalyticsTracker.getInstance(this.activity).logEvent(bundle3, "sdk_auth_result");
        }
    }
}
