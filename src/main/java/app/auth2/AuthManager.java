/*
 * Makes the account network calls for the sign-in flow: exchanging an authorization code for
 * tokens, refreshing the stored token, and fetching the authorize page with a plain GET. Code
 * exchange and refresh go through NetworkProxy with a BaseApiCallback, while the authorize request
 * uses this instance's own OkHttpClient and an okhttp Callback supplied by the caller. The refresh
 * path gives a RefreshTokenCallback a reference back to this manager, and that callback reads b_3
 * through m() to decide whether a screen is still there to notify. Whenever b_3 is non-null it
 * must hold an AuthCallback, because the refresh callback casts it to one.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import account.AccountApi;
import gslb.GslbHelper;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.core.CoreUtils;
import app.util2.AndroidUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.auth.data.AuthTokenReq;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.Config;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AuthManager {
    /** The screen that this presenter reports to (an AuthCallback), null once it is destroyed. */
    public Object b_3;
    /**
     * Built once per manager with 40-second connect and read timeouts. Only requestAuthorizeUrl
     * uses it; the other calls go through NetworkProxy.
     */
    public final OkHttpClient client;

    public AuthManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(40L, unit);
        builder.readTimeout(40L, unit);
        this.client = builder.build();
    }

    /**
     * Reads client_id, redirect_uri, scope, code and grant_type from params, casting each to
     * String. A value that isn't a String throws ClassCastException, and an absent key leaves that
     * field null.
     */
    public static void exchangeAuthCode(BaseActivity baseActivity, Map params, BaseApiCallback callback) throws Exception {
        AuthTokenReq req = new AuthTokenReq();
        req.setClientId((String) params.get("client_id"));
        req.setRedirectUri((String) params.get("redirect_uri"));
        req.setScope((String) params.get("scope"));
        req.setCode((String) params.get("code"));
        req.setGrantType((String) params.get("grant_type"));
        // The new request params are stored on callback.call and passed to generateReq in the same
        // expression, so the callback holds the very object that built this body.
        Object reqBody = CommReq.generateReq(baseActivity, callback.call = AccountApi.instance.newRequestParams(), req);
        NetworkProxy.postAsync(baseActivity, AndroidUtils.buildAccountUrl("/client/token-crypt"), reqBody, callback);
    }

    /**
     * Loads the stored config before reading it. With no config, the refresh token sent is the
     * empty string.
     */
    public final void refreshToken(Context context) {
        HashMap hashMap = new HashMap();
        AccountApi configStore = AccountApi.instance;
        configStore.loadConfig(context);
        Config config = configStore.getConfig();
        hashMap.put("refreshToken", config != null ? config.refreshToken : "");
        // The same context serves as both the base context and the stored context of the callback,
        // which later uses it to save tokens.
        BaseApiCallback callback = new RefreshTokenCallback(this, context, context);
        if (CoreUtils.isNetworkAvailable(context)) {
            NetworkProxy.postAsync(context, AndroidUtils.buildAccountUrl("/sdk/login/refresh-token"), hashMap, callback);
            return;
        }
        // Offline, nothing is sent. The loading dialog is dismissed, the no-network dialog is
        // shown only for Activity contexts, and the callback gets a failure with code 1 and the
        // localized network-unavailable message, all on the calling thread.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissDialog();
        }
        if (context instanceof Activity) {
            GslbHelper.handler.showNoNetworkDialog(context);
        }
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = context.getString(R.string.xn_net_unavailable);
        callback.postFailure(baseData);
    }

    /**
     * Sends a GET to the resolved authorize URL with queryParams URL-encoded as UTF-8, in the
     * map's iteration order; e.g. {scope: "a b", state: 1} becomes ?scope=a+b&state=1. An empty
     * map leaves the URL with no '?'.
     */
    public final void requestAuthorizeUrl(HashMap headers, Map queryParams, Callback httpCallback) {
        String strResolveUrl = GslbHelper.resolveUrl(AndroidUtils.buildAccountUrl("/oauth/authorize"), true);
        if (queryParams.size() > 0) {
            StringBuilder sb = new StringBuilder().append(strResolveUrl).append("?");
            StringBuilder sb2 = new StringBuilder();
            try {
                for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
                    if (sb2.length() > 0) {
                        sb2.append("&");
                    }
                    sb2.append(URLEncoder.encode((String) entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                }
            } catch (Exception e) {
                // If encoding throws, the pairs built before the failure are still appended after
                // the '?'.
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
            strResolveUrl = sb.append(sb2.toString()).toString();
        }
        Log.d("com.palm.id.log", "url = " + strResolveUrl);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(strResolveUrl);
        requestBuilder.method("GET", null);
        if (headers.size() > 0) {
            for (Map.Entry entry2 : (Set<Map.Entry>) headers.entrySet()) {
                // Headers whose key or value is null or empty are dropped rather than sent blank.
                if (!TextUtils.isEmpty((CharSequence) entry2.getKey()) && !TextUtils.isEmpty((CharSequence) entry2.getValue())) {
                    requestBuilder.header((String) entry2.getKey(), (String) entry2.getValue());
                }
            }
        }
        // The call is enqueued asynchronously, so httpCallback runs on OkHttp's dispatcher thread,
        // not on the caller's thread.
        this.client.newCall(requestBuilder.build()).enqueue(httpCallback);
    }

    /** Whether the screen is still attached. */
    public final boolean m() {
        // Each notice in RefreshTokenCallback checks this before casting b_3 and calling it.
        return b_3 != null;
    }
}
