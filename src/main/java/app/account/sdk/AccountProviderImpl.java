/*
 * Implements the account provider interface: applying a device key, storing tokens and measuring
 * their remaining lifetime, tracking login state, returning the profile, and opening account
 * screens. State is shared through AccountApi.instance, which holds the cached account, config and
 * keys, and through the "AccountPrefs" SharedPreferences. setToken writes the "is_logged_in" and
 * "key_refresh_time" entries there, and isLogged, getTokenExpiredTs and the listener form of
 * getAccountInfo read them. Requests go out through NetworkProxy.postAsync with ApplyKeyCallback
 * or ProfileCallback. When no network is available, both request paths instead hand a code-1
 * BaseData to the callback's postFailure. Most screen launchers need a cached account with a
 * password set; otherwise they call AuthLogger.log with the set-password tip.
 */
package app.account.sdk;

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

import app.auth.ActivityDialogListener;
import app.auth.DialogClickListener;
import app.core.CoreUtils;
import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.notify.PalmIdNotifier;
import app.util2.AndroidUtils;
import app.util4.AppUtils;

import account.session.AccountManager;
import account.session.PalmIdConstants;



import com.google.gson.Gson;
import com.transsion.palmsdk.PalmConstants;
import com.transsion.palmsdk.PalmID;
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

import app.log.PalmUtils;

import org.json.JSONObject;

import gslb.GslbHelper;

import account.AccountApi;

import request.RequestParams;

import analytics.AnalyticsTracker;

/**
 * Account SDK entry points. Most of them read the cached AccountRes from AccountApi.instance
 * instead of asking the server.
 */
public final class AccountProviderImpl implements XNManager.AccountProvider {
  /**
   * Set once isLogged has passed the cached account id to AnalyticsTracker, so later calls skip
   * that step; nothing in this class resets it.
   */
  public boolean loggedIn;

  @Override
  public final void applyKey(Context context, String clientId, int serverMode) {
    try {
      // Test mode wins over an explicit 3: serverMode 3 with isTestMode true still selects 2. Any
      // other serverMode without test mode leaves both fields as they were.
      if (serverMode == 2 || Boolean.TRUE.equals(CoreUtils.isTestMode(context))) {
        AppUtils.defaultRadius = 2;
        PalmConstants.SERVER_MODE = 2;
      } else if (serverMode == 3) {
        AppUtils.defaultRadius = 3;
        PalmConstants.SERVER_MODE = 3;
      }
    } catch (Exception e) {
      PalmUtils.logException(e, "Full", "服务器环境配置失败");
    }
    try {
      GslbHelper.init(context);
      PalmIdConstants.palmIdOption.clientId = clientId;
      AccountApi accountStore = AccountApi.instance;
      // Once a key has been recorded as applied, later calls only set the mode, init GslbHelper
      // and store clientId.
      if (!accountStore.hasAppliedKey(context) && context != null) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        if (connectivityManager != null) {
          // Only request a key over Wi-Fi, cellular, VPN or Ethernet
          try {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
              // These early returns end applyKey silently: no failure is posted and the callback
              // never runs.
              return;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
              return;
            }
            // Passes if any one of the four transports is present; for example, a network offering
            // only Bluetooth returns here.
            if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
              if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                  return;
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            return;
          }
          ApplyKeyReq applyKeyReq = new ApplyKeyReq();
          applyKeyReq.publicKey1061 = accountStore.getPublicKey(context);
          applyKeyReq.keyId = accountStore.getKeyId(context);
          BaseApiCallback baseApiCallback = new ApplyKeyCallback(context, context);
          applyKeyReq.deviceId = CoreUtils.getDeviceId(context);
          // isNetworkAvailable is checked separately from the transport test. When it fails, a
          // BaseActivity's dialog is dismissed, an Activity gets the no-network dialog, and the
          // callback receives code 1 with the localized net-unavailable message.
          if (CoreUtils.isNetworkAvailable(context)) {
            NetworkProxy.postAsync(context, AndroidUtils.buildAccountUrl("/sdk/config/apply-key"), applyKeyReq, baseApiCallback);
            return;
          }
          if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissDialog();
          }
          if (context instanceof Activity) {
            GslbHelper.handler.showNoNetworkDialog(context);
          }
          BaseData baseData = new BaseData();
          baseData.code = 1;
          baseData.message = context.getString(R.string.xn_net_unavailable);
          baseApiCallback.postFailure(baseData);
        }
      }
    } catch (Exception e) {
      PalmUtils.logException(e, "Full", "applyKey初始化失败");
    }
  }


  @Override
  public final String getAccountInfo(Context context, boolean forceRefresh) {
    AccountRes accountRes = AccountApi.instance.getAccount(context);
    if (forceRefresh || accountRes == null || accountRes.xuanniaoId == null) {
      AccountManager.getInstance().fetchAccountProfile(context);
    }
    if (accountRes != null) {
      return new Gson().toJson(accountRes);
    }
    return null;
  }

  @Override
  public final void getLoginRecord(Context context, int i, PalmID.IPalmApiListener iPalmApiListener) {
    AccountManager.getInstance().queryLoginRecord(context, i, iPalmApiListener);
  }

  @Override
  public final String getToken(Context context) {
    AccountApi accountStore = AccountApi.instance;
    accountStore.loadConfig(context);
    Config config = accountStore.getConfig();
    if (config != null) {
      return config.token;
    }
    return "";
  }

  @Override
  public final long getTokenExpiredTs(Context context) {
    long lifetime;
    try {
      String token = getToken(context);
      if (token == null || token.length() <= 0) {
        lifetime = 7200000;
      } else {
        // Token lifetime taken from the JWT payload
        String[] split = token.split("\\.");
        // Decodes the second dot-separated segment. A token with no dot makes split[1] throw, and
        // the catch below applies the default lifetime.
        JSONObject jSONObject = new JSONObject(new String(Base64.decode(split[1], 11), StandardCharsets.UTF_8));
        // For example, iat 1000 and exp 4600 give 3,600,000 ms. The subtraction is done in int
        // before it is widened by the long multiply.
        lifetime = (jSONObject.getInt("exp") - jSONObject.getInt("iat")) * 1000L;
      }
    } catch (Exception e) {
      PalmUtils.logWarn("Token", "解析JWT计算Token有效期失败");
      lifetime = 7200000;
    }
    // Time since the last refresh. If the pref was never written it reads 0, so the elapsed value
    // is the whole current epoch time, which exceeds any lifetime and yields 0.
    long currentTimeMillis = System.currentTimeMillis() - context.getApplicationContext().getSharedPreferences("AccountPrefs", 0).getLong("key_refresh_time", 0);
    // For example, a lifetime of 7,200,000 with 600,000 elapsed returns 6,600,000. An elapsed
    // value of zero or below (clock moved back), or one at or past the lifetime, returns 0.
    if (currentTimeMillis > 0 && currentTimeMillis < lifetime) {
      return lifetime - currentTimeMillis;
    }
    PalmUtils.logInfo("Token", "Token剩余有效期不可用，已过期或未刷新");
    return 0;
  }

  @Override
  public final boolean isLogged(Context context) {
    boolean isLoggedIn = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false);
    if (isLoggedIn && !this.loggedIn) {
      try {
        AccountRes accountRes = AccountApi.instance.getAccount(context);
        if (accountRes != null) {
          AnalyticsTracker from = AnalyticsTracker.from(context);
          String xuanniaoId = accountRes.xuanniaoId;
          from.getClass();
          AnalyticsTracker.setUserId(xuanniaoId);
          this.loggedIn = true;
        }
      } catch (Exception ignored) {
      }
    }
    return isLoggedIn;
  }

  @Override
  public final void openAccountLogoff(Activity activity) {
    AccountRes accountRes = AccountApi.instance.getAccount(activity);
    if (accountRes != null && accountRes.existPassword) {
      Intent intent = new Intent(activity, VerifyPwdActivity.class);
      intent.putExtra("source", "SC");
      intent.putExtra("havePhoneOrEmail", (TextUtils.isEmpty(accountRes.phone) && TextUtils.isEmpty(accountRes.email)) ? false : true);
      intent.putExtra("operation", R.string.xn_account_logoff);
      intent.putExtra("accountId", accountRes.xuanniaoId);
      activity.startActivityForResult(intent, 1010);
      return;
    }
    auth.AuthLogger.log(activity, activity.getString(R.string.xn_safe_set_pwd_tips), "security");
  }

  @Override
  public final void openBindContact(Activity activity) {
    AccountRes accountRes = AccountApi.instance.getAccount(activity);
    if (accountRes != null && accountRes.existPassword) {
      Intent intent = new Intent(activity, BindFlowActivity.class);
      intent.putExtra("palm_bind_flow_action", 3);
      intent.putExtra("accountId", accountRes.xuanniaoId);
      intent.putExtra("havePhoneOrEmail", (TextUtils.isEmpty(accountRes.phone) && TextUtils.isEmpty(accountRes.email)) ? false : true);
      activity.startActivity(intent);
      return;
    }
    auth.AuthLogger.log(activity, activity.getString(R.string.xn_safe_set_pwd_tips), "security");
  }

  @Override
  public final void openBindEmail(Activity activity) {
    AccountRes accountRes = AccountApi.instance.getAccount(activity);
    if (accountRes != null && accountRes.existPassword) {
      Intent intent = new Intent(activity, BindFlowActivity.class);
      intent.putExtra("palm_bind_flow_action", 1);
      intent.putExtra("accountId", accountRes.xuanniaoId);
      intent.putExtra("havePhoneOrEmail", (TextUtils.isEmpty(accountRes.phone) && TextUtils.isEmpty(accountRes.email)) ? false : true);
      activity.startActivity(intent);
      return;
    }
    auth.AuthLogger.log(activity, activity.getString(R.string.xn_safe_set_pwd_tips), "security");
  }

  @Override
  public final void openBindThird(Activity activity) {
    AccountRes accountRes = AccountApi.instance.getAccount(activity);
    if (accountRes != null && accountRes.existPassword) {
      Intent intent = new Intent(activity, BindFlowActivity.class);
      intent.putExtra("palm_bind_flow_action", 2);
      intent.putExtra("accountId", accountRes.xuanniaoId);
      intent.putExtra("havePhoneOrEmail", (TextUtils.isEmpty(accountRes.phone) && TextUtils.isEmpty(accountRes.email)) ? false : true);
      activity.startActivity(intent);
      return;
    }
    auth.AuthLogger.log(activity, activity.getString(R.string.xn_safe_set_pwd_tips), "security");
  }

  @Override
  public final void openBindingPhone(Activity activity) {
    // Unlike the other launchers, there is no account or password check; the result returns with
    // request code 200.
    activity.startActivityForResult(new Intent(activity, BindingPhoneActivity.class), 200);
  }

  @Override
  public final void openChangePassword(Activity activity) {
    // Changing the password needs an existing one; accounts without a password get the
    // set-password tip instead of SetPwdActivity.
    AccountRes accountRes = AccountApi.instance.getAccount(activity);
    if (accountRes != null && accountRes.existPassword) {
      Intent intent = new Intent(activity, SetPwdActivity.class);
      intent.putExtra("setPwdType", 2);
      activity.startActivity(intent);
      return;
    }
    auth.AuthLogger.log(activity, activity.getString(R.string.xn_safe_set_pwd_tips), "security");
  }

  @Override
  public final void openPalmCenter(Context context) {
    Intent intent = new Intent(context, UserCenterActivity.class);
    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without it, startActivity
    // throws.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  public final void openUserProfile(Activity activity) {
    activity.startActivity(new Intent(activity, PersonInfoActivity.class));
  }

  @Override
  public final boolean refreshToken(Context context, String token, PalmID.IPalmApiListener iPalmApiListener) {
    try {
      long tokenExpiredTs = getTokenExpiredTs(context);
      if (iPalmApiListener != null || token != null || tokenExpiredTs <= 1800000) {
        return AccountManager.getInstance().refreshToken(context, token, iPalmApiListener);
      }
    } catch (Exception e) {
      PalmUtils.logException(e, "Full", "Token刷新失败");
    }
    return false;
  }

  @Override
  public final void setAccountInfo(Context context, String accountJson) {
    if (accountJson != null) {
      AccountRes accountRes = new Gson().fromJson(accountJson, AccountRes.class);
      AccountApi.instance.saveAccount(context, accountRes);
    }
  }

  @Override
  public final void setToken(Context context, String token, String extraToken) {
    AccountApi accountStore = AccountApi.instance;
    accountStore.saveToken(context, token, extraToken);
    boolean z = false;
    if (token != null && token.length() > 0) {
      z = true;
    }
    SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit();
    edit.putBoolean("is_logged_in", z);
    if (z) {
      edit.putLong("key_refresh_time", System.currentTimeMillis());
    }
    // apply() persists in the background but updates the in-memory preferences at once, so an
    // isLogged call right after this sees the new flag.
    edit.apply();
    if (!z) {
      accountStore.clearAccount(context);
    }
    Bundle bundle = new Bundle();
    bundle.putBoolean("notify", true);
    bundle.putBoolean("is_login", z);
    Uri.parse("content:///setting");
    PalmIdNotifier.sendPalmIdChange(context, bundle);
  }

  @Override
  public final void showBindPhoneDialog(Activity activity) {
    AccountRes accountRes = AccountApi.instance.getAccount(activity);
    if (accountRes != null && !TextUtils.isEmpty(accountRes.phone)) {
      PalmUtils.logInfo("Full", "绑定手机号弹窗跳过：账号已绑定手机号");
      return;
    }
    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity, R.style.dialog_soft_input);
    DialogParams dialogParams = alertDialogBuilder.params;
    dialogParams.title = dialogParams.context.getText(R.string.xn_set);
    dialogParams.positiveButtonText = dialogParams.context.getText(R.string.sdk_text_bind_phone);
    alertDialogBuilder.setPositiveButton(activity.getString(R.string.sdk_text_bind), new ActivityDialogListener(activity, 3));
    alertDialogBuilder.setNegativeButton(activity.getString(R.string.xn_cancel), new DialogClickListener(2));
    dialogParams.autoDismiss = false;
    alertDialogBuilder.show();
    AnalyticsTracker.from(activity).track(null, "sdk_bing_phone_pop_show");
  }

  @Override
  public final void silentLogin(Context context, String loginInfo) {
    try {
      AccountManager.getInstance().silentAuthorize(context, loginInfo);
    } catch (Exception e) {
      PalmUtils.logException(e, "Full", "静默登录失败");
    }
  }

  @Override
  public final void silentLogout(Context context, boolean force) {
    try {
      AccountManager.getInstance().silentLogout(context, force);
    } catch (Exception e) {
      PalmUtils.logException(e, "Full", "静默登出失败");
    }
  }

  @Override
  public final void getAccountInfo(Context context, boolean forceRefresh, PalmID.IPalmApiListener iPalmApiListener) {
    if (iPalmApiListener == null) {
      return;
    }
    AccountApi accountStore = AccountApi.instance;
    AccountRes accountRes = accountStore.getAccount(context);
    if (forceRefresh || accountRes == null || accountRes.xuanniaoId == null) {
      try {
        if (!context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false)) {
          iPalmApiListener.onFailure(40104, "User not logged in");
          return;
        }
        ProfileCallback profileCallback = new ProfileCallback(this, context, context, iPalmApiListener, forceRefresh);
        RequestParams buildRequestParams = accountStore.newRequestParams();
        // The params are stored on the callback's call field before CommReq.generateReq builds the
        // request body from them.
        profileCallback.call = buildRequestParams;
        HashMap map = new HashMap();
        map.put("sign", "sign");
        map.put("enableBase64Img", "1");
        Object generateReq = CommReq.generateReq(context, buildRequestParams, map);
        if (CoreUtils.isNetworkAvailable(context)) {
          NetworkProxy.postAsync(context, AndroidUtils.buildAccountUrl("/sdk/account/get-profile-crypt"), generateReq, profileCallback);
          return;
        }
        if (context instanceof BaseActivity) {
          ((BaseActivity) context).dismissDialog();
        }
        if (context instanceof Activity) {
          GslbHelper.handler.showNoNetworkDialog(context);
        }
        BaseData baseData = new BaseData();
        baseData.code = 1;
        baseData.message = context.getString(R.string.xn_net_unavailable);
        profileCallback.postFailure(baseData);
        return;
      } catch (Exception e) {
        PalmUtils.logException(e, "Account", "异步获取账号资料异常");
        iPalmApiListener.onFailure(40104, e.getMessage());
        return;
      }
    }
    try {
      // Converts AccountRes to PalmID.Profile by a Gson round trip, so only fields whose JSON
      // names match carry over.
      iPalmApiListener.onSuccess((PalmID.Profile) new Gson().fromJson(new Gson().toJson(accountRes), PalmID.Profile.class));
    } catch (Exception e) {
      PalmUtils.logException(e, "Account", "本地账号资料解析为Profile失败");
      iPalmApiListener.onFailure(40104, "Failed to parse account info");
    }
  }
}
