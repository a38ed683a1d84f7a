/*
 * Backs the account-provider interface with the AccountApi store, AccountManager and async network
 * posts. Login state is kept in two places: the token in the store, plus an is_logged_in flag and
 * a key_refresh_time in the AccountPrefs preferences. setToken writes both, getTokenExpiredTs
 * reads both, and refreshToken relies on getTokenExpiredTs. The open methods launch account
 * screens, and the password, logoff and binding screens open only for an account that has a
 * password. When the device is offline, the network methods hand a code-1 failure to their
 * callback instead of posting.
 */
package com.transsion.palmsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.transsion.palmsdk.account.XNManager;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.center.view.BindFlowActivity;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.ApplyKeyReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.Config;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

import account.session.AccountManager;
import account.session.PalmIdConstants;
import app.auth.ActivityDialogListener;
import app.auth.BaseDataCallback;
import app.auth.DialogClickListener;
import app.core.CoreUtils;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.notify.PalmIdNotifier;
import app.ui2.MultiTypeHandler;
import app.util2.AndroidUtils;
import app.util4.AppUtils;
import logging.AuthLogger;
import facebook.interop.Utf8Util;
import io.ktor.client.plugins.api.c_2;
import coil3.network.g_2;
import account.AccountApi;
import gslb.GslbHelper;
import request.RequestParams;
import analytics.AnalyticsTracker;

public final class PalmAccountProvider implements XNManager.AccountProvider {
    /**
     * Set only after an account is found; it then stays true for this instance, so the analytics
     * user id is set at most once per instance.
     */
    public boolean accountCached;

    @Override
    public boolean isLogged(Context context) {
        // The boolean from this helper is what the method returns; the account lookup below only
        // runs while the flag is still false.
        boolean logged = new c_2(context.getApplicationContext()).i();
        if (logged && !accountCached) {
            try {
                AccountRes acr = AccountApi.instance.getAccount(context);
                if (acr != null) {
                    AnalyticsTracker.from(context).setUserId(acr.xuanniaoId);
                    accountCached = true;
                }
            } catch (Exception ignored) {}
        }
        return logged;
    }

    @Override
    public String getAccountInfo(Context context, boolean isForce) {
        AccountApi store = AccountApi.instance;
        String jsonStr = null;
        AccountRes acr = store.getAccount(context);
        // The fetch is started but not awaited, so the JSON returned is built from the account
        // read above and is null when none is stored.
        if(isForce || acr==null || acr.xuanniaoId==null){
            AccountManager.getInstance().fetchAccountProfile(context);
        }

        if(acr != null) {
            jsonStr = new Gson().toJson(acr);
        }
        return jsonStr;
    }

    @Override
    public void getAccountInfo(Context context, boolean forceRefresh, PalmID.IPalmApiListener l) {
        // Without a listener nothing is fetched or read.
        if (l == null) {
            return;
        }
        AccountApi store = AccountApi.instance;
        AccountRes acr = store.getAccount(context);
        // The stored account is used only when no refresh is forced and it has a non-null
        // xuanniaoId.
        if(forceRefresh || acr==null || acr.xuanniaoId==null){
            try {
                boolean isLogged = new c_2(context.getApplicationContext()).i();
                if(!isLogged) {
                    // 40104 is used for every failure in this method: not logged in, request setup
                    // errors, and profile parse errors.
                    l.onFailure(40104, "User not logged in");
                    return;
                }
                BaseApiCallback callback = new ProfileCallback(this, context, context, l, forceRefresh);
                // The same params object is stored on the callback and used to build the request.
                RequestParams params = callback.finalParams = store.newRequestParams();
                HashMap<String, String> extras = new HashMap<>();
                extras.put("sign", "sign");
                extras.put("enableBase64Img", "1");
                Object req = CommReq.generateReq(context, params, extras);
                MultiTypeHandler handler = GslbHelper.multiTypeHandler;
                // Online, the encrypted-profile endpoint is posted asynchronously; offline, any
                // dialog is dismissed, Activities get a no-network dialog, and a failure is posted
                // instead.
                if(MultiTypeHandler.isNetworkConnected(context)) {
                    NetworkProxy.postAsync(context, AndroidUtils.buildAccountUrl("/sdk/account/get-profile-crypt"), req, callback);
                } else {
                    if(context instanceof BaseActivity) {
                        ((BaseActivity)context).dismissDialog();
                    }
                    if (context instanceof Activity) {
                        handler.showNoNetworkDialog(context);
                    }
                    // The offline failure carries code 1 and the localized network-unavailable
                    // text, and goes through the callback's postFailure.
                    BaseData baseData = new BaseData();
                    baseData.code = 1;
                    baseData.message = context.getString(R.string.xn_net_unavailable);
                    callback.postFailure(baseData);
                }
            } catch (Exception e) {
                AuthLogger.logException(e, "Account", "异步获取账号资料异常");
                l.onFailure(40104, e.getMessage());
            }
        } else {
            try {
                String jsonStr = new Gson().toJson(acr);
                // The Gson round trip maps AccountRes onto Profile by matching JSON field names;
                // fields absent in Profile are dropped.
                PalmID.Profile profile = new Gson().fromJson(jsonStr, PalmID.Profile.class);
                l.onSuccess(profile);
            } catch (Exception e) {
                AuthLogger.logException(e, "Account", "本地账号资料解析为Profile失败");
                l.onFailure(40104, "Failed to parse account info");
            }
        }
    }

    @Override
    public void getLoginRecord(Context context, int page, PalmID.IPalmApiListener l) {
        AccountManager.getInstance().queryLoginRecord(context, page, l);
    }

    @Override
    public void setAccountInfo(Context context, String jsonStr) {
        // A null string is ignored; any other JSON replaces the stored account.
        if(jsonStr != null) {
            AccountRes acr = new Gson().fromJson(jsonStr, AccountRes.class);
            AccountApi.instance.saveAccount(context, acr);
        }
    }

    @Override
    public void applyKey(Context context, String appKey, int env) {
        try {
            // Env 2 or test mode selects mode 2 even if env is 3. Any other env leaves both
            // settings unchanged.
            if (env == 2 || Utf8Util.isTestMode(context)) {
                AppUtils.defaultRadius = 2;
                PalmConstants.SERVER_MODE = 2;
            } else if(env == 3) {
                AppUtils.defaultRadius = 3;
                PalmConstants.SERVER_MODE = 3;
            }
        } catch (Exception e) {
            AuthLogger.logException(e, "Full", "服务器环境配置失败");
        }
        try {
            g_2.j(context);
            // The app key is stored before the early returns, so it is set even when no request
            // follows.
            PalmIdConstants.palmIdOption.appKey = appKey;
            AccountApi store = AccountApi.instance;
            // The apply-key request is only sent while the store reports no applied key.
            if(store.hasAppliedKey(context)) {
                return;
            }
            if(context == null) {
                return;
            }
            // It continues only with an active network that has Wi-Fi, cellular, Ethernet or VPN
            // transport; every other case returns silently, with no callback.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                try {
                    Network network = cm.getActiveNetwork();
                    if (network == null) return;
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities == null) return;
                    if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                return;
            }
            ApplyKeyReq req = new ApplyKeyReq();
            // The request carries the stored public key, the key id and the device id.
            req.publicKey1061 = store.getPublicKey(context);
            req.keyId = store.getKeyId(context);
            BaseApiCallback callback = new BaseDataCallback(context, context);
            req.deviceId = CoreUtils.getDeviceId(context);
            MultiTypeHandler handler = GslbHelper.multiTypeHandler;
            // Offline handling matches the profile request: dismiss, show the no-network dialog
            // for Activities, and post a code-1 failure.
            if (MultiTypeHandler.isNetworkConnected(context)) {
                NetworkProxy.postAsync(context, AndroidUtils.buildAccountUrl("/sdk/config/apply-key"), req, callback);
            } else {
                if(context instanceof BaseActivity) {
                    ((BaseActivity)context).dismissDialog();
                }
                if (context instanceof Activity) {
                    handler.showNoNetworkDialog(context);
                }
                BaseData baseData = new BaseData();
                baseData.code = 1;
                baseData.message = context.getString(R.string.xn_net_unavailable);
                callback.postFailure(baseData);
            }
        } catch (Exception e) {
            AuthLogger.logException(e, "Full", "applyKey初始化失败");
        }
    }

    @Override
    public String getToken(Context context) {
        AccountApi store = AccountApi.instance;
        // The config is loaded before it is read; a missing config yields an empty string, not
        // null.
        store.loadConfig(context);
        Config c = store.getConfig();
        return c != null ? c.token : "";
    }

    @Override
    public void setToken(Context context, String token, String refreshToken) {
        AccountApi store = AccountApi.instance;
        store.saveToken(context, token, refreshToken);
        // True only for a non-empty token; the length check adds nothing beyond isEmpty.
        boolean isLoggedIn = !TextUtils.isEmpty(token) && token.length() > 0;
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_logged_in", isLoggedIn);
        // The refresh time is written only on login, so getTokenExpiredTs measures age from the
        // last non-empty token.
        if (isLoggedIn) {
            editor.putLong("key_refresh_time", System.currentTimeMillis());
        }
        editor.apply();

        // An empty or null token also clears the stored account, after the flag is written.
        if (!isLoggedIn) {
            store.clearAccount(context);
        }

        final Bundle bundle = new Bundle();
        bundle.putBoolean("notify", true);
        bundle.putBoolean("is_login", isLoggedIn);
        Uri.parse("content:///setting");
        // Every call broadcasts a change carrying the new login state, on login and on logout
        // alike.
        PalmIdNotifier.sendPalmIdChange(context, bundle);
    }

    @Override
    public long getTokenExpiredTs(Context context) {
        long exp = 0;
        try {
            String token = getToken(context);
            // The second dot-separated segment is decoded as URL-safe Base64 JSON. Lifetime is
            // (exp - iat) seconds times 1000; for example, iat 1000 and exp 8200 give 7,200,000
            // ms.
            if(token != null && token.length() > 0) {
                String[] tokenSplit = token.split("\\.");
                String jwt = new String(Base64.decode(tokenSplit[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(jwt);
                exp = (jsonObject.getInt("exp") - jsonObject.getInt("iat")) * 1000L;
            } else {
                // With no token, or on any parse error such as a missing second segment, the
                // lifetime defaults to 2 hours, which is 7,200,000 ms.
                exp = 2 * 60 * 60 * 1000L;
            }
        } catch (Exception e) {
            AuthLogger.logWarn("Token", "解析JWT计算Token有效期失败");
            exp = 2 * 60 * 60 * 1000L; 
        }
        // If no refresh time was ever stored, the default 0 makes the elapsed time equal to the
        // current epoch millis, which is far above any lifetime, so 0 is returned.
        long accountTime = System.currentTimeMillis() - context.getApplicationContext()
                .getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
                .getLong("key_refresh_time", 0);
        // Example: a lifetime of 7,200,000 and 1,800,000 elapsed gives 5,400,000 ms remaining. An
        // elapsed time of zero or less also returns 0.
        if(accountTime > 0 && accountTime < exp) {
            return exp - accountTime;
        } else {
            AuthLogger.logInfo("Token", "Token剩余有效期不可用，已过期或未刷新");
            return 0;
        }
    }

    @Override
    public boolean refreshToken(Context context, String clientId, PalmID.IPalmApiListener l) {
        try {
            long exp = getTokenExpiredTs(context);
            // The refresh runs whenever a listener or clientId is given, or when at most 1,800,000
            // ms remain, which includes the 0 returned for an expired token; otherwise false is
            // returned.
            if(l != null || clientId != null || exp <= 30 * 60 * 1000L) { // 30min
                return AccountManager.getInstance().refreshLocalToken(context, clientId, l);
            }
        } catch (Exception e) {
            AuthLogger.logException(e, "Full", "Token刷新失败");
        }
        return false;
    }

    @Override
    public void openUserProfile(Activity act) {
        act.startActivity(new Intent(act, PersonInfoActivity.class));
    }

    @Override
    public void openBindingPhone(Activity act) {
        // Opened for a result with request code 200.
        act.startActivityForResult(new Intent(act, BindingPhoneActivity.class), 200);
    }

    @Override
    public void openChangePassword(Activity act) {
        AccountRes acr = AccountApi.instance.getAccount(act);
        // A stored account with a password is required; otherwise the set-password tip is shown
        // instead.
        if (null != acr && acr.existPassword) {
            Intent intent = new Intent(act, SetPwdActivity.class);
            // setPwdType 2 is the only mode this method passes.
            intent.putExtra("setPwdType", 2);
            act.startActivity(intent);
        } else {
            AuthLogger.showTip(act, act.getString(R.string.xn_safe_set_pwd_tips), "security");
        }
    }

    @Override
    public void openPalmCenter(Context ctx) {
        final Intent intent = new Intent(ctx, UserCenterActivity.class);
        // A non-Activity context cannot start an activity without NEW_TASK.
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    public void openAccountLogoff(Activity act) {
        AccountRes acr = AccountApi.instance.getAccount(act);
        if (null != acr && acr.existPassword) {
            Intent intent = new Intent(act, VerifyPwdActivity.class);
            // The verify screen gets the source, a phone-or-email flag, the logoff string resource
            // id as operation, and the account id, and returns under request code 1010.
            intent.putExtra("source", "SC");
            boolean havePhoneOrEmail = !TextUtils.isEmpty(acr.phone) || !TextUtils.isEmpty(acr.email);
            intent.putExtra("havePhoneOrEmail", havePhoneOrEmail);
            intent.putExtra("operation", R.string.xn_account_logoff);
            intent.putExtra("accountId", acr.xuanniaoId);
            act.startActivityForResult(intent, 1010);
        } else {
            AuthLogger.showTip(act, act.getString(R.string.xn_safe_set_pwd_tips), "security");
        }
    }

    @Override
    public void openBindEmail(Activity act) {
        AccountRes acr = AccountApi.instance.getAccount(act);
        if (null != acr && acr.existPassword) {
            Intent intent = new Intent(act, BindFlowActivity.class);
            // Bind-flow action 1 is used for email; the third-party and contact methods below pass
            // 2 and 3.
            intent.putExtra("palm_bind_flow_action", 1);
            intent.putExtra("accountId", acr.xuanniaoId);
            boolean havePhoneOrEmail = !TextUtils.isEmpty(acr.phone) || !TextUtils.isEmpty(acr.email);
            intent.putExtra("havePhoneOrEmail", havePhoneOrEmail);
            act.startActivity(intent);
        } else {
            AuthLogger.showTip(act, act.getString(R.string.xn_safe_set_pwd_tips), "security");
        }
    }

    @Override
    public void openBindThird(Activity act) {
        AccountRes acr = AccountApi.instance.getAccount(act);
        if (null != acr && acr.existPassword) {
            Intent itThirdParty = new Intent(act, BindFlowActivity.class);
            itThirdParty.putExtra("palm_bind_flow_action", 2);
            itThirdParty.putExtra("accountId", acr.xuanniaoId);
            boolean havePhoneOrEmail = !TextUtils.isEmpty(acr.phone) || !TextUtils.isEmpty(acr.email);
            itThirdParty.putExtra("havePhoneOrEmail", havePhoneOrEmail);
            act.startActivity(itThirdParty);
        } else {
            AuthLogger.showTip(act, act.getString(R.string.xn_safe_set_pwd_tips), "security");
        }
    }

    @Override
    public void openBindContact(Activity act) {
        AccountRes acr = AccountApi.instance.getAccount(act);
        if (null != acr && acr.existPassword) {
            Intent itContact = new Intent(act, BindFlowActivity.class);
            itContact.putExtra("palm_bind_flow_action", 3);
            itContact.putExtra("accountId", acr.xuanniaoId);
            boolean havePhoneOrEmail = !TextUtils.isEmpty(acr.phone) || !TextUtils.isEmpty(acr.email);
            itContact.putExtra("havePhoneOrEmail", havePhoneOrEmail);
            act.startActivity(itContact);
        } else {
            AuthLogger.showTip(act, act.getString(R.string.xn_safe_set_pwd_tips), "security");
        }
    }

    @Override
    public void silentLogout(Context context, boolean isLocal) {
        try {
            // Failures are only logged, so callers never see an exception.
            AccountManager.getInstance().silentLogout(context, isLocal);
        } catch (Exception e) {
            AuthLogger.logException(e, "Full", "静默登出失败");
        }
    }

    @Override
    public void silentLogin(Context context, String provider) {
        try {
            // As with logout, errors are logged and not rethrown.
            AccountManager.getInstance().silentAuthorize(context, provider);
        } catch (Exception e) {
            AuthLogger.logException(e, "Full", "静默登录失败");
        }
    }

    @Override
    public void showBindPhoneDialog(Activity activity) {
        final Activity act = activity;
        AccountRes acr = AccountApi.instance.getAccount(act);
        // The dialog appears only when there is no stored account or it has no phone; a bound
        // phone just logs and skips.
        if (acr == null || TextUtils.isEmpty(acr.phone)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(act, R.style.dialog_soft_input);
            DialogParams params = builder.params;
            params.title = params.context.getText(R.string.xn_set);
            params.message = params.context.getText(R.string.sdk_text_bind_phone);
            builder.setPositiveButton(act.getString(R.string.sdk_text_bind), new ActivityDialogListener(act, 0));
            builder.setNegativeButton(act.getString(R.string.xn_cancel), new DialogClickListener(0));
            params.autoDismiss = false;
            builder.show();
            // The show event is tracked right after the dialog is shown, with a null first
            // argument.
            AnalyticsTracker.from(act).trackEvent(null, "sdk_bing_phone_pop_show");
        } else {
            AuthLogger.logInfo("Full", "绑定手机号弹窗跳过：账号已绑定手机号");
        }
    }

}
