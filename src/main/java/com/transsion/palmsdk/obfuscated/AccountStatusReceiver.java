/*
 * Turns account-state broadcasts into SDK listener callbacks and local broadcasts. A
 * PALM_ID_CHANGE from the Palm app notifies the login listeners. When TransID binding is on and an
 * account is logged in, it also rebinds the status service for the cached linked package. A local
 * change compares a hash of the current account id with the cached linked id, then forwards a
 * sign-in or profile update, or sends silent-logout and sign-out broadcasts. A SILENT_LOGOUT
 * broadcast reports to the one-shot apiListener and, on success, clears the cached link data and
 * notifies the logged-state listeners.
 */
package com.transsion.palmsdk.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmDefaultImpl;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNManager;

import app.core.CoreUtils;
import app.log.PalmUtils;
import app.palm.http.SecureStorage;
import auth.StatusServiceConnection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

/**
 * 账号状态广播接收器，处理账号状态变更与静默登出广播，并通过LocalBroadcaster转发
 *
 */
public class AccountStatusReceiver extends BroadcastReceiver {

    /**
     * Auth parameters; their TransID binding flag decides whether the Palm app status sync below
     * runs.
     */
    public final PalmAuthParam authParam;
    /**
     * One-shot callback for the next SILENT_LOGOUT result, set from outside this class and cleared
     * once a success or failure has been delivered.
     */
    public PalmID.IPalmApiListener apiListener;

    public AccountStatusReceiver(PalmAuthParam authParam) {
        this.authParam = authParam;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PalmUtils.logInfo("Status", "收到状态广播，action=" + action);
        if ("intent.action.PALM_ID_CHANGE".equals(action)) {
            // "is_local" defaults to true, so a broadcast without this extra takes the
            // local-account path.
            boolean local = intent.getBooleanExtra("is_local", true);
            boolean isLogin = intent.getBooleanExtra("is_login", false);
            // "login" defaults to 0, which matches neither explicit status and falls through to
            // the is_login check.
            int status = intent.getIntExtra("login", 0);
            PalmUtils.logChainInfo("Status","账号状态变更", new StringBuilder("来源=").append(
                    local ? "本地" : "Palm应用").append("，登录事件=").append(PalmUtils.yesNo(isLogin))
                    .append("，状态码=").append(status).toString());
            if (!local) {
                PalmID palmId = PalmID.instance(context);
                if (palmId instanceof PalmDefaultImpl) {
                    // 状态码 1：已登录，-1：未登录，其他值按登录事件处理
                    if (status == 1) {
                        ((PalmDefaultImpl) palmId).notifyPalmAppLoginListeners(true);
                    } else if (status == -1) {
                        ((PalmDefaultImpl) palmId).notifyPalmAppLoginListeners(false);
                    } else if (isLogin) {
                        ((PalmDefaultImpl) palmId).notifyPalmAppLoginListeners(palmId.isOSLoggedIn());
                    } else {
                        PalmUtils.logInfo("Status", "Palm应用状态变更无需回调，状态码=" + status);
                    }
                } else {
                    PalmUtils.logWarn("Status", "无法通知登录监听：SDK实例类型不匹配");
                }

                // Syncs only when binding is enabled and an account is also logged in locally.
                if (authParam.isBindTransID() && XNManager.getInstance().isLogged(context)) {
                    String cachedPkg = SecureStorage.getInstance(context).getString("linked_pkg");
                    Intent bindIntent = CoreUtils.buildPalmAuthIntent(context, true);
                    // Binds only if the resolved auth intent targets the package cached as linked;
                    // a null intent or a different package skips the sync.
                    if (bindIntent != null && TextUtils.equals(bindIntent.getPackage(), cachedPkg)) {
                        PalmUtils.logChainInfo("Status", "同步Palm应用账号状态", "关联包=" + cachedPkg);
                        final StatusServiceConnection conn = new StatusServiceConnection(context, bindIntent, authParam, null);
                        // The connection is given the broadcast's login flag before binding, so
                        // the service sees the reported state.
                        conn.connected = isLogin;
                        conn.bindStatusService();
                        if (!isLogin) {
                            // On a logout event the account info is fetched again, with the true
                            // flag passed.
                            XNManager.getInstance().getAccountInfo(context, true);
                        }
                    }
                }
            } else if (XNManager.getInstance().isLogged(context)) {
                // 缓存的关联ID为账号ID的哈希值
                String cachedId = SecureStorage.getInstance(context).getString("linked_id");
                // accInfo starts as an empty string, so it is non-null if the fetch throws, but
                // getAccountInfo may still return null.
                String currentId = null, accInfo = "";
                try {
                    accInfo = XNManager.getInstance().getAccountInfo(context);
                    if (accInfo != null && accInfo.contains("xuanniaoId")) {
                        JSONObject json = new JSONObject(accInfo);
                        // Only the hash of xuanniaoId, written as a decimal string, is kept,
                        // matching the hashed form of the cached linked_id.
                        currentId = String.valueOf(json.getString("xuanniaoId").hashCode());
                    }
                } catch (Exception e) {
                    PalmUtils.logException(e, "Status", "解析本地账号信息失败");
                }
                // An account switch is found only when both ids are non-empty and differ. For
                // example, cached "123" with current "123" is true, an empty cached id is true,
                // and cached "123" with current "456" is false.
                boolean silentLoggedOut = TextUtils.isEmpty(cachedId) || TextUtils.isEmpty(currentId) || TextUtils.equals(cachedId, currentId);
                PalmUtils.logInfo("Status", new StringBuilder("本地账号变更判定：同一账号=").append(PalmUtils.yesNo(silentLoggedOut)).toString());

                if (silentLoggedOut) {
                    if (isLogin) {
                        // 广播登录
                        LocalBroadcastManager.getInstance(context).sendBroadcast(
                                new Intent("intent.action.inner.SIGN_IN"));
                    } else {
                        PalmID palmId = PalmID.instance(context);
                        // accInfo can be null here when getAccountInfo returned null, so the
                        // profile listener is then skipped.
                        if (palmId instanceof PalmDefaultImpl && accInfo != null) {
                            ((PalmDefaultImpl) palmId).notifyProfileListener(accInfo);
                        }
                    }
                } else {
                    PalmUtils.logChainInfo("Status", "检测到账号切换，触发静默登出",
                            null);
                    // 广播静默登出与登出
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("intent.action.SILENT_LOGOUT"));
                    // The silent-logout broadcast is sent before the sign-out broadcast.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("intent.action.inner.SIGN_OUT"));
                }
            } else {
                PalmUtils.logChainInfo("Status", "本地未登录，触发登出广播",
                        null);
                // 广播静默登出与登出
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent("intent.action.SILENT_LOGOUT"));
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent("intent.action.inner.SIGN_OUT"));
            }
        } else if ("intent.action.SILENT_LOGOUT".equals(action)) {
            // The presence of error_code, not its value, marks the failure case; a missing value
            // reads as -1.
            if (intent.hasExtra("error_code")) {
                // 静默登出失败
                int errCode = intent.getIntExtra("error_code", -1);
                String message = intent.getStringExtra("error_message");
                PalmUtils.logFailure("Status", "静默登出", message, errCode);
                if (null != apiListener) {
                    apiListener.onFailure(errCode, message);
                    // Cleared so the listener is called at most once per request.
                    apiListener = null;
                }
            } else {
                PalmUtils.logChainInfo("Status", "静默登出成功", null);
                if (null != apiListener) {
                    apiListener.onSuccess(Boolean.TRUE);
                    apiListener = null;
                }

                // 清理缓存
                SecureStorage.getInstance(context).store.saveString("linked_id", "");
                SecureStorage.getInstance(context).store.saveString("linked_pkg", "");
                SecureStorage.getInstance(context).store.saveString("linked_bd", "");

                PalmID palmId = PalmID.instance(context);
                // Logged-state listeners are told false only after the cached link data has been
                // cleared.
                if (palmId instanceof PalmDefaultImpl) {
                    ((PalmDefaultImpl) palmId).notifyLoggedListener(false);
                }
            }
        }
    }
}
