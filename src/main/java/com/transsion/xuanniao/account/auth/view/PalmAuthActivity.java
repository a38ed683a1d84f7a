/*
 * Runs the authorization screen for a pending PalmAuthRequest. onCreate looks the request up by
 * ID. If the AccountPrefs flag says nobody is logged in, it sends the user to the login screen;
 * otherwise it calls requestAuthCode to ask AuthManager for an authorization code. exchangeCode
 * trades a code for a token through AuthManager.exchangeAuthCode. The AuthCallback methods handle
 * the outcomes: onRefreshed retries the code request, onTokenInvalid reroutes to login, and
 * onError stores the error on the request and finishes. Both network calls first check for a
 * usable transport and fail with 40103 when there is none.
 */
package com.transsion.xuanniao.account.auth.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.AuthorizeCallback;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.auth.PalmAuthManager;
import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.Config;

import account.AccountApi;
import auth2.PalmAuthCallback;
import app.effects.AccessibilityConfig;
import app.auth2.AuthCallback;
import app.auth2.AuthManager;
import analytics.EventReporter;
import stats.AuthStats;

import java.util.HashMap;
import java.util.Map;

public class PalmAuthActivity extends BaseActivity implements AuthCallback {
    /** The account SDK's login screen, opened by its name. */
    static final String LOGIN_ACTIVITY = "com.transsion.xuanniao.account.login.view.LoginActivity";
    /**
     * Created in onCreate only after the request lookup succeeds, so it is still null when the
     * activity closed early; onDestroy checks for that.
     */
    public AuthManager loginPresenter;
    /**
     * requestAuthCode and onTokenInvalid dereference this without a null check, relying on
     * onCreate having finished when the lookup failed.
     */
    public PalmAuthRequest authRequest;
    public boolean started = false;

    /**
     * Static, with the activity passed in explicitly; it trades the code str for a token. An
     * active network whose capabilities list none of the four checked transports, say Bluetooth
     * only, leaves connected false and ends in onError 40103, which also finishes the activity.
     */
    public static void exchangeCode(PalmAuthActivity activity, String str) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService("connectivity");
        boolean connected = false;
        if (connectivityManager != null) {
            // An exception from the connectivity calls is printed and treated as no network, since
            // connected stays false.
            try {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Wi-Fi, cellular, VPN or Ethernet
                    connected = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (connected) {
            // Starts from the same auth parameters the code request used, then adds the code and
            // the grant type.
            Map<String, Object> map = activity.authRequest.getAuthParam().toMap();
            map.put("code", str);
            map.put("grant_type", "authorization_code");
            try {
                AuthManager authManager = activity.loginPresenter;
                PalmAuthCallback palmAuthCallback = new PalmAuthCallback(activity, activity, str);
                // getClass() throws NullPointerException when loginPresenter is null; the catch
                // below turns that, like any other exception here, into error 40104.
                authManager.getClass();
                AuthManager.exchangeAuthCode(activity, map, palmAuthCallback);
                return;
            } catch (Exception e) {
                activity.onError(40104, e.getMessage());
                PalmAuthRequest request = activity.authRequest;
                Bundle bundle = new Bundle();
                AuthStats.putAuthParams(request, bundle);
                bundle.putString("ti_s_result", "failure");
                bundle.putInt("errcode", 40104);
                new EventReporter("sdk_auth_result", 7710).putParams(bundle).report();
                return;
            }
        }
        activity.onError(40103, "network unavailable");
    }

    @Override
    public final void onTokenInvalid() {
        Intent intent = new Intent().setClassName(this, LOGIN_ACTIVITY);
        intent.putExtra("isFinish", true);
        intent.putExtra("source", this.authRequest.getAuthParam().getPkgName());
        intent.putExtra("auth_request", this.authRequest.getAuthRequestId());
        startActivity(intent);
        finish();
    }

    @Override
    public final void onRefreshed() {
        requestAuthCode(false);
    }

    @Override
    public final void onError(int errorCode, String msg) {
        PalmAuthRequest palmAuthRequest = this.authRequest;
        if (palmAuthRequest != null) {
            palmAuthRequest.setException(errorCode, msg);
        }
        finish();
    }

    @Override
    public final void applyTheme(boolean isLight) {
        if (getResources().getBoolean(R.bool.sdk_theme_is_dynamic)) {
            AccessibilityConfig.applyStyles(this, R.style.XNTranslucent, R.style.XNTranslucent_xos, R.style.XNTranslucent_itel);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        PalmAuthRequest palmAuthRequest = this.authRequest;
        if (palmAuthRequest != null) {
            palmAuthRequest.onCancel();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String string = savedInstanceState != null ? savedInstanceState.getString("auth_request") : null;
        if (string == null) {
            string = getIntent().getStringExtra("auth_request");
        }
        this.authRequest = PalmAuthManager.getInstance(this).getAuthRequest(string);
        if (this.authRequest == null) {
            finish();
            return;
        }
        this.loginPresenter = new AuthManager();
        AuthManager authManager = this.loginPresenter;
        authManager.b_3 = this;
        // A missing preference defaults to false and therefore counts as logged out.
        if (!getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
            Intent intent = new Intent().setClassName(this, LOGIN_ACTIVITY);
            intent.putExtra("isFinish", true);
            intent.putExtra("source", this.authRequest.getAuthParam().getPkgName());
            intent.putExtra("auth_request", this.authRequest.getAuthRequestId());
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.xn_activity_palm_auth);
        requestAuthCode(true);
    }

    @Override
    public final void onDestroy() {
        // Drops the manager's reference to this activity; loginPresenter is null here when
        // onCreate returned early.
        super.onDestroy();
        AuthManager authManager = this.loginPresenter;
        if (authManager != null) {
            authManager.b_3 = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PalmAuthRequest palmAuthRequest = this.authRequest;
        if (palmAuthRequest != null) {
            outState.putString("auth_request", palmAuthRequest.getAuthRequestId());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        dismissDialog();
    }

    /**
     * Asks AuthManager for an authorization code. The headers carry the bearer token from Config,
     * the localized language string and the app's ID, signature and package. The body is the auth
     * parameters plus grant_type and response_type=code.
     */
    public final void requestAuthCode(boolean withLoading) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        boolean connected = false;
        if (connectivityManager != null) {
            try {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                if (activeNetwork != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    // Wi-Fi, cellular, VPN or Ethernet
                    connected = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (connected) {
            PalmAuthParam authParam = this.authRequest.getAuthParam();
            HashMap hashMap = new HashMap();
            StringBuilder sb = new StringBuilder("Bearer ");
            // loadConfig must run before getConfig. With token abc the header is "Bearer abc";
            // with no Config it becomes "Bearer " with an empty token rather than failing here.
            AccountApi accountStore = AccountApi.instance;
            accountStore.loadConfig(this);
            Config k = accountStore.getConfig();
            hashMap.put("Authorization", sb.append(k != null ? k.token : "").toString());
            Resources resources = getResources();
            hashMap.put("Language", resources != null ? resources.getString(R.string.xn_language) : "");
            hashMap.put("Client-ID", authParam.getAppid());
            hashMap.put("AppSign", authParam.getAppSign());
            hashMap.put("AppPackage", authParam.getPkgName());
            Map<String, Object> map = authParam.toMap();
            map.put("grant_type", "authorization_code");
            map.put("response_type", "code");
            if (withLoading) {
                showLoadingDialog(getString(R.string.xn_loading_login));
            }
            AuthManager authManager = this.loginPresenter;
            // The callback is given this activity and the same authParam used to build the
            // request.
            AuthorizeCallback authCodeCallback = new AuthorizeCallback();
            authCodeCallback.activity = this;
            authCodeCallback.authParam = authParam;
            authManager.requestAuthorizeUrl(hashMap, map, authCodeCallback);
            return;
        }
        onError(40103, "network unavailable");
    }
}
