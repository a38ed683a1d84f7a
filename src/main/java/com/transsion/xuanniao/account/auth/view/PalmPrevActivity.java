/*
 * Shows a pre-login confirmation for a pending PalmAuthRequest with the signed-in account's name
 * and avatar, and runs the same authorization-code and token exchange as PalmAuthActivity through
 * AuthManager. If nobody is logged in, onCreate forwards to the login screen. If no local account
 * is stored, it forwards to PalmAuthActivity. Otherwise it displays the account and refreshes the
 * profile from the server. Paths that hand the request to another screen, report an error or
 * cancel it set authRequest to null, because onStop cancels any request still held; exitHost,
 * onError and onStop also move the task to the back in host mode. When no network is found,
 * requestAuthCode, exchangeCode and the non-host onTokenInvalid path only dismiss the loading
 * dialog and keep the screen open.
 */
package com.transsion.xuanniao.account.auth.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.auth.PalmAuthManager;
import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.Config;

import account.AccountApi;
import palm.auth.AuthHelper;
import auth2.AccessTokenCallback;
import auth2.AccountInfoCallback;
import auth2.BackClickListener;
import auth2.CloseClickListener;
import auth2.SwitchAccountClickListener;
import app.share.AvatarCache;
import app.util4.TicketCallback;
import app.effects.AccessibilityConfig;
import gslb.GslbHelper;
import app.network.NetworkProxy;
import app.core.CoreUtils;
import app.log.PalmUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.auth2.AuthCallback;
import app.auth2.AuthManager;
import analytics.EventReporter;
import app.util2.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

public class PalmPrevActivity extends BaseActivity implements AuthCallback {
    public static final int DEFAULT_CODE;
    /**
     * Null until onCreate gets past the request lookup and the login check; onDestroy checks for
     * that.
     */
    public AuthManager loginPresenter;
    /**
     * Cleared once the request has been handed on, failed or cancelled, so null means this screen
     * no longer owns a request; requestAuthCode, onError, onStop and isHostFlow each test it.
     */
    public PalmAuthRequest authRequest;
    public boolean started = false;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Finishes the screen, first sending the whole task to the back in host mode. Unlike onError
     * it leaves authRequest set, so when onStop runs it still finds the request and cancels it.
     */
    public static void exitHost(PalmPrevActivity activity) {
        if (activity.isHostFlow()) {
            PalmUtils.logChainInfo("Auth", "预登录页结束", "HOST流程退后台");
            activity.moveTaskToBack(true);
        }
        activity.finish();
    }

    /**
     * Trades code str for a token, reading client fields from the given param rather than
     * authRequest. Without a usable network it only dismisses the loading dialog and logs, leaving
     * the screen open, whereas PalmAuthActivity fails with 40103.
     */
    public static void exchangeCode(final PalmPrevActivity activity, String str, final PalmAuthParam param) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService("connectivity");
        boolean connected = false;
        if (connectivityManager != null) {
            // An exception from the connectivity calls is printed and treated as no network.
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
            Map<String, Object> map = param.toMap();
            map.put("code", str);
            map.put("grant_type", "authorization_code");
            try {
                AuthManager authManager = activity.loginPresenter;
                final AccessTokenCallback accessTokenCallback = new AccessTokenCallback(activity, activity, param, str);
                // getClass() throws NullPointerException when loginPresenter is null, and the
                // catch below reports that as error 40104.
                authManager.getClass();
                AuthManager.exchangeAuthCode(activity, map, accessTokenCallback);
                return;
            } catch (Exception e) {
                // onError has already nulled authRequest by the time this event is built, so the
                // appid comes from param.
                activity.onError(40104, e.getMessage());
                Bundle bundle = new Bundle();
                bundle.putString("appid", param.getAppid());
                bundle.putString("version", "2.0.1.32");
                bundle.putString("ti_s_result", "failure");
                bundle.putInt("errcode", 40104);
                new EventReporter("sdk_auth_result", 7710).putParams(bundle).report();
                return;
            }
        }
        activity.dismissDialog();
        PalmUtils.logInfo("Auth", "预登录换Token，无网络，保留弹窗");
    }

    @Override
    public final void onTokenInvalid() {
        if (isHostFlow()) {
            PalmUtils.logChainInfo("Auth", "Token过期", "HOST流程回调失败");
            onError(40055, "token timeout");
            return;
        }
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
            PalmUtils.logChainInfo("Auth", "Token过期", "跳转内置LoginActivity");
            // authRequest is null here if the screen already cancelled or handed it on, and then
            // the method only finishes.
            if (this.authRequest != null) {
                Intent intent = new Intent().setClassName(this, PalmAuthActivity.LOGIN_ACTIVITY);
                intent.putExtra("isFinish", true);
                intent.putExtra("source", this.authRequest.getAuthParam().getPkgName());
                intent.putExtra("auth_request", this.authRequest.getAuthRequestId());
                startActivity(intent);
                // Cleared after the hand-over so that onStop does not cancel the request now held
                // by the login screen.
                this.authRequest = null;
            }
            if (isHostFlow()) {
                PalmUtils.logChainInfo("Auth", "预登录页结束", "HOST流程退后台");
                moveTaskToBack(true);
            }
            finish();
            return;
        }
        dismissDialog();
        PalmUtils.logInfo("Auth", "Token过期，无网络，保留弹窗");
    }

    @Override
    public final void onRefreshed() {
        // Retries without the loading dialog; requestAuthCode returns silently if the request has
        // already been released.
        requestAuthCode(false);
    }

    @Override
    public final void onError(int errorCode, String msg) {
        // hostFlow is read before authRequest is cleared, because isHostFlow returns false once
        // the field is null. The error is stored on the request only once; a second onError finds
        // the field empty and just logs and finishes.
        boolean hostFlow = isHostFlow();
        PalmUtils.logFailure("Auth", "预登录授权失败", msg, errorCode);
        PalmAuthRequest palmAuthRequest = this.authRequest;
        if (palmAuthRequest != null) {
            palmAuthRequest.setException(errorCode, msg);
            this.authRequest = null;
        }
        if (hostFlow) {
            PalmUtils.logChainInfo("Auth", "预登录页结束", "HOST失败退后台");
            moveTaskToBack(true);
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
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Unlike PalmAuthActivity, the intent extra takes precedence, and the saved ID is used
        // only when the extra is null or empty.
        String stringExtra = getIntent().getStringExtra("auth_request");
        if (bundle != null && TextUtils.isEmpty(stringExtra)) {
            stringExtra = bundle.getString("auth_request", null);
        }
        this.authRequest = PalmAuthManager.getInstance(this).getAuthRequest(stringExtra);
        // If the ID resolves to no request, the screen closes with no error set on any request.
        if (this.authRequest == null) {
            finish();
            return;
        }
        this.loginPresenter = new AuthManager();
        AuthManager authManager = this.loginPresenter;
        authManager.b_3 = this;
        Context applicationContext = getApplicationContext();
        // A false or missing is_logged_in flag sends the request to the login screen; authRequest
        // is nulled so that the following onStop does not cancel it.
        if (!applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
            Intent intent = new Intent().setClassName(this, PalmAuthActivity.LOGIN_ACTIVITY);
            intent.putExtra("isFinish", true);
            intent.putExtra("source", this.authRequest.getAuthParam().getPkgName());
            intent.putExtra("auth_request", this.authRequest.getAuthRequestId());
            startActivity(intent);
            this.authRequest = null;
            finish();
            return;
        }
        PalmUtils.logChainInfo("Auth", "预登录弹窗展示",
                new StringBuilder("HOST=").append(PalmUtils.yesNo(this.authRequest.isHostMode())).append("，来源=")
                .append(this.authRequest.getAuthParam().getPkgName()).toString());
        setContentView(R.layout.xn_activity_palm_prev);
        // A locally stored account is shown at once and then refreshed from the server; with none,
        // the request moves on to PalmAuthActivity.
        AccountRes o = AccountApi.instance.getAccount(this);
        if (o != null) {
            showAccount(o);
            try {
                final AccountInfoCallback host = new AccountInfoCallback(this, this, this);
                // The same request parameters are kept on the callback and passed to
                // CommReq.generateReq together with the sign and enableBase64Img fields.
                host.call = AccountApi.instance.newRequestParams();
                HashMap hashMap = new HashMap();
                hashMap.put("sign", "sign");
                hashMap.put("enableBase64Img", "1");
                final Object generateReq = CommReq.generateReq(this, host.call, hashMap);
                // Without a network no request is sent; a no-network dialog appears and the
                // callback's postFailure receives a BaseData with code 1 and the localized
                // no-network message.
                if (!CoreUtils.isNetworkAvailable(this)) {
                    dismissDialog();
                    GslbHelper.handler.showNoNetworkDialog(this);
                    BaseData baseData = new BaseData();
                    baseData.code = 1;
                    baseData.message = getString(R.string.xn_net_unavailable);
                    host.postFailure(baseData);
                } else {
                    NetworkProxy.postAsync(this, AndroidUtils.buildAccountUrl("/sdk/account/get-profile-crypt"), generateReq, host);
                }
            } catch (Exception e) {
                Log.d("com.palm.id.log", new StringBuilder("getAccountFromNet e = ").append(e.getMessage()).toString());
            }
        } else {
            // The request is handed to PalmAuthActivity and released here, so this screen's onStop
            // does not cancel it.
            if (this.authRequest != null) {
                Intent intent = new Intent(this, PalmAuthActivity.class);
                intent.putExtra("auth_request", this.authRequest.getAuthRequestId());
                startActivity(intent);
                this.authRequest = null;
            }
            finish();
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(Html.fromHtml(getString(R.string.xn_app_name), Html.FROM_HTML_MODE_LEGACY));
        findViewById(R.id.btnLoginNow).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.tvSwitchAcc).setOnClickListener(new SwitchAccountClickListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public final void onDestroy() {
        // Drops the manager's reference to this activity; loginPresenter is still null when
        // onCreate closed early.
        super.onDestroy();
        AuthManager authManager = this.loginPresenter;
        if (authManager != null) {
            authManager.b_3 = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The ID is saved only while this screen still owns the request; after a hand-off or an
        // error nothing is saved.
        super.onSaveInstanceState(outState);
        PalmAuthRequest palmAuthRequest = this.authRequest;
        if (palmAuthRequest != null) {
            outState.putString("auth_request", palmAuthRequest.getAuthRequestId());
        }
    }

    @Override
    public final void onStop() {
        // Leaving view always ends this screen. A request still held is cancelled, the task moves
        // to the back in host mode, and the activity finishes either way. As in onError, hostFlow
        // is read before the field is cleared.
        super.onStop();
        dismissDialog();
        if (this.authRequest != null) {
            boolean hostFlow = isHostFlow();
            PalmUtils.logChainInfo("Auth", "预登录页取消", new StringBuilder("HOST=").append(PalmUtils.yesNo(hostFlow)).toString());
            this.authRequest.onCancel();
            this.authRequest = null;
            if (hostFlow) {
                moveTaskToBack(true);
            }
        }
        finish();
    }

    /**
     * Shows the nickname, or the username when the nickname is null or empty. The avatar comes
     * from the local cache when present. On a miss it is downloaded and decoded from the saved
     * file, and Glide loads the URL with the placeholder image whenever no file was saved or
     * decoding failed.
     */
    public final void showAccount(AccountRes accountRes) {
        TextView textView = findViewById(R.id.nickName);
        if (TextUtils.isEmpty(accountRes.nickname)) {
            textView.setText(accountRes.username);
        } else {
            textView.setText(accountRes.nickname);
        }
        ImageView roundImageView = (RoundImageView) findViewById(R.id.portrait);
        // With no files directory the file cache is skipped, and Glide loads the URL directly
        // below.
        if (getFilesDir() != null) {
            Bitmap loadCachedAvatar = AvatarCache.loadCachedAvatar(this, accountRes.avatarUrl);
            if (loadCachedAvatar == null) {
                // The download completes asynchronously: the method returns at once and the view
                // is filled in by this callback.
                AvatarCache.downloadAvatar(this, accountRes.avatarUrl, (TicketCallback) path -> {
                    // The saved avatar, or the placeholder loader when none could be saved.
                    Bitmap saved = path != null ? BitmapFactory.decodeFile(path) : null;
                    if (saved != null) {
                        roundImageView.setImageBitmap(saved);
                    } else {
                        Glide.with(getApplicationContext()).load(accountRes.avatarUrl).apply(new RequestOptions().placeholder(2131231814).error(2131231814).fallback(2131231814)).into(roundImageView);
                    }
                });
                return;
            } else {
                roundImageView.setImageBitmap(loadCachedAvatar);
                return;
            }
        }
        Glide.with(getApplicationContext()).load(accountRes.avatarUrl).apply(new RequestOptions().placeholder(2131231814).error(2131231814).fallback(2131231814)).into(roundImageView);
    }

    /**
     * Makes the same code request as PalmAuthActivity, with AuthHelper as the callback. It returns
     * quietly once the request has been released, and with no network it dismisses the dialog and
     * keeps the screen instead of failing.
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
            if (this.authRequest == null) {
                return;
            }
            PalmUtils.logChainInfo("Auth", "预登录授权", "请求auth_code");
            PalmAuthParam authParam = this.authRequest.getAuthParam();
            HashMap hashMap = new HashMap();
            StringBuilder sb = new StringBuilder("Bearer ");
            // loadConfig must run before getConfig; a missing Config yields the header "Bearer "
            // with an empty token.
            AccountApi.instance.loadConfig(this);
            Config k = AccountApi.instance.getConfig();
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
            this.loginPresenter.requestAuthorizeUrl(hashMap, map, new AuthHelper(this, authParam));
            return;
        }
        dismissDialog();
        PalmUtils.logInfo("Auth", "预登录授权，无网络，保留弹窗");
    }

    public final boolean isHostFlow() {
        // False whenever no request is held, so any method that clears authRequest must read this
        // first.
        PalmAuthRequest palmAuthRequest = this.authRequest;
        return palmAuthRequest != null && palmAuthRequest.isHostMode();
    }
}
