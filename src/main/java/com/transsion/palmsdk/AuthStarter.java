/*
 * Runs one authorization attempt, choosing between the host auth app and local auth. run() first
 * gates silent mode on the installed app's declared SDK version and on the login state. It then
 * tries to bind the host's auth service with a listener that receives its results. If no intent
 * exists or binding fails twice, a full SDK hands the same request to local auth, while a non-full
 * SDK fails with 40102. compareVersion supplies every version check, and all outcomes reach the
 * caller through the shared callback.
 */
package com.transsion.palmsdk;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import auth.AuthServiceConnection;
import app.core.CoreUtils;
import app.log.PalmUtils;
import app.palm.http.SessionRecord;
import com.transsion.palmsdk.account.PalmAccProvider;
import com.transsion.palmsdk.auth.PalmAuthManager;
import com.transsion.palmsdk.data.PalmAuthRequest;

// 授权启动器，优先经Palm应用授权，不可用时fallback本地授权

public final class AuthStarter implements Runnable {

    public final AuthListenerForwarder callback;

    public final boolean autoJumpLogin;

    public final PalmDefaultImpl palmImpl;
    public final Bundle extras;
    public final boolean silentMode;


    @Override
    public void run() {
        // Created fresh on each run and shared by the request's result receiver and the host
        // result listener.
        Bundle bundle = new Bundle();
        PalmAuthRequest request = new PalmAuthRequest(this.palmImpl.mPalmAuthParam, this.palmImpl.isFullSDK, new AuthResultReceiver(this, bundle));
        request.setSilentMode(this.silentMode);
        if (this.palmImpl.mPalmAuthParam.hasTudc()) {
            // When the param carries tudc, cached session data for its spName is dropped before
            // each attempt.
            SessionRecord.getInstance(this.palmImpl.mPalmAuthParam.getTudcSpName()).clearCache(this.palmImpl.mContext);
        }
        if (this.silentMode) {
            // 静默模式要求Palm应用的SDK版本不低于1.0.2.05
            boolean silentSupported;
            try {
                Bundle metaData = this.palmImpl.mContext.getPackageManager()
                        .getApplicationInfo("tech.belraria.id", PackageManager.GET_META_DATA).metaData;
                // A missing metadata entry yields "", which compareVersion ranks below any
                // version, so silent mode is refused; an uninstalled package throws and is refused
                // the same way.
                silentSupported = metaData != null
                        && compareVersion(metaData.getString("palm_sdk_version", ""), "1.0.2.05") >= 0;
            } catch (Exception e) {
                silentSupported = false;
            }
            if (silentSupported) {
                // When the user is logged in or allowed to jump to login, a stored logout flag of
                // "1" still blocks silent auth; a failure reading that flag is ignored and auth
                // proceeds.
                if (!this.palmImpl.isOSLoggedIn() && !this.autoJumpLogin) {
                    this.callback.onFailure(40105, "palm id not login");
                    return;
                } else {
                    try {
                        if ("1".equals(PalmAccProvider.getStreamType(this.palmImpl.mContext, "userLogout"))) {
                            this.callback.onFailure(30000, "user logout before");
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                this.callback.onFailure(40102, "not support silent mode");
                return;
            }
        }
        // No intent means no host path: either the param opts out or none could be built, and
        // control goes straight to the fallback below.
        Intent intent = this.palmImpl.mPalmAuthParam.ignorePalmApp() ? null : CoreUtils.buildPalmAuthIntent(this.palmImpl.mContext, false);
        PalmUtils.logInfo("Auth", "Palm应用授权Intent：" + PalmUtils.yesNo(intent != null));
        if (intent != null) {
            PalmAuthParam param = this.palmImpl.mPalmAuthParam.copy();
            if (!this.palmImpl.isFullSDK) {
                // Pre-login is disabled in the param sent to the host for a non-full SDK.
                param.setShowPreLogin(false);
            }
            Bundle extras = new Bundle();
            extras.putParcelable("auth_param", param);
            extras.putBoolean("host_mode", intent.getBooleanExtra("host_mode", false));
            extras.putBoolean("silent_mode", this.silentMode);
            
            // Palm应用的SDK版本不低于1.0.2.09时才传递自动跳转登录
            boolean autoJumpSupported;
            try {
                Bundle metaData = this.palmImpl.mContext.getPackageManager()
                        .getApplicationInfo("tech.belraria.id", PackageManager.GET_META_DATA).metaData;
                String version = metaData == null ? null : metaData.getString("palm_sdk_version", "");
                autoJumpSupported = !TextUtils.isEmpty(version) && compareVersion(version, "1.0.2.09") >= 0;
            } catch (Exception e) {
                PalmUtils.logWarn("Auth", "获取Palm SDK版本失败，包名=tech.belraria.id");
                autoJumpSupported = false;
            }
            if (autoJumpSupported) {
                extras.putBoolean("auto_jump_login", this.autoJumpLogin);
            } else {
                extras.putBoolean("auto_jump_login", false);
            }
            
            PalmAuthResultListener resultListener = new PalmAuthResultListener(this, bundle, request);
            // Binding is tried at most twice. The first success returns; if both fail, execution
            // falls through to local auth, or to the failure below without the full SDK.
            for (int i = 0; i < 2; ++i) {
                if ((new AuthServiceConnection(this.palmImpl.mContext, intent, extras, resultListener, this.palmImpl.isMainProcess)).bindAuthService()) {
                    return;
                }
            }
        }
        // A non-full SDK that could not bind fails here with 40102, as it has no local auth.
        if (this.palmImpl.isFullSDK) {
            if (this.palmImpl.isMainProcess) {
                PalmAuthManager.getInstance(this.palmImpl.mContext).handleAuthRequest(request);
            } else {
                this.palmImpl.startLocAuthService(this.callback);
            }
        } else {
            this.callback.onFailure(40102, "palm id app error");
        }
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public AuthStarter(PalmDefaultImpl palmDefaultImpl, AuthListenerForwarder listener, Bundle bundle, boolean silentMode, boolean autoJumpLogin) {
        this.palmImpl = palmDefaultImpl;
        this.callback = listener;
        this.extras = bundle;
        this.silentMode = silentMode;
        this.autoJumpLogin = autoJumpLogin;
    }
}
