/*
 * Routes incoming PalmID auth and status requests inside the account app. It keeps them in a
 * concurrent map by request id, so later steps such as silentLogin can fetch them through
 * getAuthRequest. Both handlers register the request first, then read the account login flag from
 * the "AccountPrefs" preferences. handleAuthRequest either starts an auth, previous-login or login
 * screen carrying the request id, or fails the request. handleStatusRequest answers at once with a
 * result bundle.
 */
package com.transsion.palmsdk.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.xuanniao.account.model.data.AccountRes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import account.AccountApi;
import app.log.PalmUtils;

import org.json.JSONObject;

public class PalmAuthManager {
  
  private static volatile PalmAuthManager sPalmAuthManager;

  private final Context mContext;
  private final Map<String, PalmAuthRequest> mAuthRequestMap;

  /**
   * Double-checked locking on the volatile field builds a single instance. Only the first caller's
   * context is used, reduced to its application context, and later contexts are ignored.
   */
  public static PalmAuthManager getInstance(Context context) {
    if (sPalmAuthManager == null) {
      synchronized (PalmAuthManager.class) {
        if (sPalmAuthManager == null) {
          sPalmAuthManager = new PalmAuthManager(context);
        }
      }
    }
    return sPalmAuthManager;
  }

  private PalmAuthManager(Context context) {
    this.mContext = context.getApplicationContext();
    this.mAuthRequestMap = new ConcurrentHashMap<>();
  }

  /**
   * Links the request back to this manager and stores it; a repeated id replaces the earlier
   * request.
   */
  public void addAuthRequest(PalmAuthRequest authRequest) {
    authRequest.setAuthManager(this);
    mAuthRequestMap.put(authRequest.getAuthRequestId(), authRequest);
    PalmUtils.logChainInfo("Auth", "注册授权请求", "请求ID=" + authRequest.getAuthRequestId());
  }

  public void removeAuthRequest(String requestId) {
    mAuthRequestMap.remove(requestId);
    PalmUtils.logChainInfo("Auth", "注销授权请求", "请求ID=" + requestId);
  }

  public PalmAuthRequest getAuthRequest(String requestId) {
    if (TextUtils.isEmpty(requestId)) {
      return null;
    }
    return mAuthRequestMap.get(requestId);
  }

  /** The account SDK's login flag, as its account prefs keep it. */
  private boolean isLogged() {
    return mContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getBoolean("is_logged_in", false);
  }

  /**
   * When logged in, silent and plain requests open PALM_ID_AUTH, and requests asking for the
   * previous login open PALM_ID_PREV; silent mode is checked first. When logged out, an
   * interactive, non-host request opens the login activity with isFinish and the caller's package
   * as source, while a silent or host request fails with 40105. Any exception fails the request
   * with 40102.
   */
  public void handleAuthRequest(PalmAuthRequest authRequest) {
    addAuthRequest(authRequest);
    String requestId = authRequest.getAuthRequestId();
    try {
      boolean logged = isLogged();
      PalmUtils.logChainInfo("Auth", "Native授权路由", "请求ID=" + requestId + "，已登录=" + PalmUtils.yesNo(logged) + "，静默=" + PalmUtils.yesNo(authRequest.isSilentMode()) + "，HOST=" + PalmUtils.yesNo(authRequest.isHostMode()));
      if (logged) {
        Intent intent;
        // A silent request goes to the translucent auth screen, which asks for the code with the
        // stored token and shows no page of its own (the account SDK's silent login in this app).
        if (authRequest.isSilentMode()) {
          PalmUtils.logChainInfo("Auth", "执行静默授权", "请求ID=" + requestId);
          intent = new Intent("intent.action.PALM_ID_AUTH");
        } else if (authRequest.showPrevLogin()) {
          intent = new Intent("intent.action.PALM_ID_PREV");
          PalmUtils.logInfo("Auth", "跳转预登录页，请求ID=" + requestId);
        } else {
          intent = new Intent("intent.action.PALM_ID_AUTH");
          PalmUtils.logInfo("Auth", "跳转授权页，请求ID=" + requestId);
        }
        // Pinning the package keeps the action inside this app. NEW_TASK is needed because the
        // start comes from the application context, and for the one package named below the
        // existing task is also cleared.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("auth_request", requestId);
        if ("tech.belraria.id".equals(mContext.getPackageName())) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle option = new Bundle();
        option.putBoolean("android:activity.overrideTaskTransition", true);
        mContext.startActivity(intent, option);
        return;
      }
      if (!authRequest.isSilentMode() && !authRequest.isHostMode()) {
        PalmUtils.logChainInfo("Auth", "跳转登录页", "请求ID=" + requestId);
        Intent intent = new Intent();
        intent.setClassName(mContext.getPackageName(), "com.transsion.xuanniao.account.login.view.LoginActivity");
        intent.putExtra("isFinish", true);
        intent.putExtra("source", authRequest.getAuthParam().getPkgName());
        intent.putExtra("auth_request", requestId);
        if ("tech.belraria.id".equals(mContext.getPackageName())) {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        return;
      }
      PalmUtils.logFailure("Auth", "Native授权", "账号未登录", 40105);
      authRequest.setException(40105, "palm id not login");
    } catch (Exception e) {
      PalmUtils.logException(e, "Auth", "Native授权处理异常，请求ID=" + requestId);
      authRequest.setException(40102, "palm id app error");
      return;
    }
  }

  /**
   * When logged out, the result carries only status -102. When logged in, the bundle carries
   * user_info (nickName, userName, avatarUrl) and logged_id, the decimal String.hashCode of
   * xuanniaoId; for example "abc" gives "96354". If the account can't be read or lacks xuanniaoId,
   * the error is logged and an empty or partial bundle is still delivered.
   */
  public void handleStatusRequest(PalmAuthRequest authRequest) {
    addAuthRequest(authRequest);
    String requestId = authRequest.getAuthRequestId();
    try {
      boolean logged = isLogged();
      PalmUtils.logChainInfo("Status", "查询登录状态", "请求ID=" + requestId + "，已登录=" + PalmUtils.yesNo(logged));
      if (!logged) {
        Bundle result = new Bundle();
        result.putInt("status", -102);
        authRequest.setResult(result);
        return;
      }
      Bundle result = new Bundle();
      try {
        AccountRes account = AccountApi.instance.getAccount(mContext);
        String accountInfo = account != null ? new Gson().toJson(account) : null;
        if (!TextUtils.isEmpty(accountInfo)) {
          JSONObject info = new JSONObject(accountInfo);
          JSONObject user = new JSONObject().put("nickName", info.optString("nickname")).put("userName", info.optString("username")).put("avatarUrl", info.optString("avatarUrl"));
          result.putString("user_info", user.toString());
          String loggedId = String.valueOf(info.getString("xuanniaoId").hashCode());
          result.putString("logged_id", loggedId);
        }
      } catch (Exception e) {
        PalmUtils.logException(e, "Status", "组装登录状态用户信息失败");
      }
      authRequest.setResult(result);
    } catch (Exception e) {
      PalmUtils.logException(e, "Status", "登录状态查询异常，请求ID=" + requestId);
      authRequest.setException(40102, "palm id app error");
      return;
    }
  }
}
