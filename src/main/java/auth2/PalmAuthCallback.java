/*
 * Builds the authorization result for PalmAuthActivity's pending request from a token-exchange
 * response. handleResult pairs the AuthTokenRes with the account saved by AccountApi and packs
 * token_info into a Bundle, plus user_info and linked_* if an account is stored. It sends a
 * success event, sets the result and finishes, and an exception anywhere turns into error 40104
 * plus a failure event. onPostLogin starts the code exchange again with the kept state. showError
 * hands the server's error to the activity and records a failure event.
 */
package auth2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import account.AccountApi;
import com.transsion.xuanniao.account.auth.data.AuthTokenRes;
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import app.network.BaseApiCallback;
import org.json.JSONObject;
import analytics.EventReporter;
import stats.AuthStats;

//授权回调
public final class PalmAuthCallback extends BaseApiCallback {
    public final PalmAuthActivity activity;
    /**
     * Held only so onPostLogin can pass it back to exchangeCode.
     */
    public final String authState;

    public PalmAuthCallback(PalmAuthActivity requester, PalmAuthActivity ctx, String state) {
        super(ctx, AuthTokenRes.class);
        activity = requester;
        authState = state;
    }

    @Override
    public final void handleResult(Object obj, String ss) {
        PalmAuthActivity authM = activity;
        PalmAuthActivity context = activity;
        // There is no null check on res: a null response fails at res.uniqueId, and the two
        // catches turn that into error 40104.
        AuthTokenRes res = (AuthTokenRes) obj;
        Bundle data;
        try {
            // This is null when no account is saved. The unique id then depends on the token
            // response alone, and user_info and linked_* are omitted.
            AccountRes account = AccountApi.instance.getAccount(context);
            data = new Bundle();

            // AuthTokenRes(token接口)未返回有效uniqueId时，
            // 改用AccountRes(账户信息接口)的uniqueId字段兜底。
            String effectiveUniqueId = null;
            // An exception in here is logged and then passed on to the outer catch, so no success
            // event or result is sent for an incomplete bundle.
            try {
                // Feeds only the final log line naming the id's origin.
                String uniqueIdSource = null;
                // 路径1：优先从AuthTokenRes(token接口)取，非空则直接使用
                if (!TextUtils.isEmpty(res.uniqueId)) {
                    // The token response comes first: token uniqueId "x" with account uniqueId "y"
                    // gives "x", and the account's value is never read.
                    effectiveUniqueId = res.uniqueId;
                    uniqueIdSource = "AuthTokenRes(token接口)";
                    Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: [路径1] uniqueId from AuthTokenRes(token接口) is not empty");
                } else {
                    // 路径2: AuthTokenRes无uniqueId -> 改用AccountRes(账户信息接口)的uniqueId兜底
                    Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: [路径1] uniqueId from AuthTokenRes(token接口) is null/empty, fallback to AccountRes");
                    if (account != null) {
                        // This can still be empty, in which case unique_id is left out below.
                        effectiveUniqueId = account.uniqueId;
                        uniqueIdSource = "AccountRes(账户信息接口)";
                        Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: [路径2] uniqueId from AccountRes(账户信息接口) is " + (TextUtils.isEmpty(effectiveUniqueId) ? "null/empty" : "not empty"));
                    } else {
                        Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: [路径2] AccountRes is null, uniqueId = null");
                    }
                }
                if (!TextUtils.isEmpty(effectiveUniqueId)) {
                    Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: [最终] uniqueId source = " + uniqueIdSource + ", is not empty");
                } else {
                    Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: [最终] uniqueId is null/empty from all sources");
                }
                if (account != null) {
                    JSONObject userInfoJson = new JSONObject();
                    userInfoJson.put("nickName", account.nickname)
                            .put("userName", account.username)
                            .put("avatarUrl", account.avatarUrl);
                    data.putString("user_info", userInfoJson.toString());
                    // Stores the decimal form of xuanniaoId.hashCode(), so a hash of 12345 becomes
                    // "12345". A null xuanniaoId throws and leads to error 40104.
                    data.putString("linked_id", String.valueOf(account.xuanniaoId.hashCode()));
                    data.putString("linked_pkg", context.getPackageName());
                    data.putString("linked_bd", android.os.Build.BRAND);
                }
                // These logs record whether each token field is empty, never the token itself.
                Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: tokenRes.accessToken is " + (TextUtils.isEmpty(res.accessToken) ? "null/empty" : "not empty"));
                Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: tokenRes.refreshToken is " + (TextUtils.isEmpty(res.refreshToken) ? "null/empty" : "not empty"));
                Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: tokenRes.openId is " + (TextUtils.isEmpty(res.openId) ? "null/empty" : "not empty"));

                // 将effectiveUniqueId写入EXTRA_TOKEN_INFO
                JSONObject tokenJson = new JSONObject()
                        .put("access_token", res.accessToken)
                        .put("refresh_token", res.refreshToken)
                        .put("expires_in", res.expiresIn)
                        .put("open_id", res.openId);

                // The keys above are put unconditionally and vanish when null, because org.json
                // drops null values. unique_id, by contrast, is added only when non-empty.
                if (!TextUtils.isEmpty(effectiveUniqueId)) {
                    tokenJson.put("unique_id", effectiveUniqueId);
                    Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: uniqueId added to EXTRA_TOKEN_INFO (not empty)");
                } else {
                    Log.d("com.palm.id.log", "PalmAuthActivity getAccessToken: uniqueId is null/empty, not added to EXTRA_TOKEN_INFO");
                }

                // On success token_info is always set, while user_info and linked_* depend on a
                // stored account.
                data.putString("token_info", tokenJson.toString());
            } catch (Exception exception) {
                Log.d("com.palm.id.log", Log.getStackTraceString(exception));
                throw exception;
            }
            Bundle reportData = new Bundle();
            // The success event holds only appid, a fixed version literal and the result flag.
            // Failure events instead draw their fields from AuthStats.
            reportData.putString("appid", context.authRequest.getAuthParam().getAppid());
            reportData.putString("version", "2.0.1.32");
            reportData.putString("ti_s_result", "success");
            EventReporter reporter = new EventReporter("sdk_auth_result", 7710);
            reporter.putParams(reportData);
            reporter.report();
            context.authRequest.setResult(data);
            authM.finish();
        } catch (Exception error) {
            // error.getMessage() can be null and is forwarded unchanged.
            authM.onError(40104, error.getMessage());
            Bundle failData = new Bundle();
            AuthStats.putAuthParams(context.authRequest, failData);
            failData.putString("ti_s_result", "failure");
            failData.putInt("errcode", 40104);
            new EventReporter("sdk_auth_result", 7710).putParams(failData).report();
        }
    }
    @Override
    public final void onPostLogin() {
        // Runs after a login finishes and restarts the exchange for the same activity and state.
        PalmAuthActivity.exchangeCode(activity, authState);
    }
    @Override
    public final void showError(BaseData baseData, String str) {
        PalmAuthActivity authActivity2 = activity;
        // One server code feeds both onError and the errcode of the failure event.
        authActivity2.onError(baseData.code, baseData.message);
        Bundle data = new Bundle();
        AuthStats.putAuthParams(authActivity2.authRequest, data);
        data.putString("ti_s_result", "failure");
        data.putInt("errcode", baseData.code);
        EventReporter reporter = new EventReporter("sdk_auth_result", 7710);
        reporter.putParams(data);
        reporter.report();
    }
}
