/*
 * Implements the account provider for a local session: the token and refresh token are kept as
 * JSON under "config" and the user profile under "account" in the manager's secure store. A login
 * flag and the last refresh time live in the manager's client preferences. Network calls build a
 * Bearer header from loadConfig and run through execute, which hands results to callbacks on the
 * SDK executor. setToken and silentLogout rewrite this state and broadcast PALM_ID_CHANGE, and
 * isLogged re-syncs the flag to the stored token. getTokenExpiredTs measures from the time
 * setToken recorded, and refreshToken decides from that estimate.
 */
package com.transsion.palmsdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import palm.callback.HttpCallback;
import palm.callback.ProfileCallback;
import palm.callback.TokenRefreshCallback;

import com.google.gson.Gson;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.auth.PalmAuthManager;
import com.transsion.palmsdk.data.PalmAuthRequest;

import util.DensityUtil;

import app.palm.http.PalmHttpClient;
import app.palm.http.ResponseCallback;
import app.palm.http.SecureStorage;
import app.palm.http.TaskExecutor;

import android.os.Bundle;

import com.transsion.palmsdk.data.PalmTokenInfo;
import com.transsion.palmsdk.exception.PalmServerException;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.log.PalmUtils;

import org.json.JSONObject;

import app.util4.AppUtils;

/**
 * Both fields are set once in the constructor: manager supplies the secure store and client prefs,
 * and authParam supplies the app id and scopes sent by the refresh, profile and login-record
 * calls.
 */
public final class XNAccountProvider implements XNManager.AccountProvider {
  public final XNManager manager;
  public final PalmAuthParam authParam;

  public XNAccountProvider(XNManager manager, PalmAuthParam authParam) {
    this.manager = manager;
    this.authParam = authParam;
  }

  /**
   * Returns false on every path, so the outcome of a refresh reaches the caller only through
   * TokenRefreshCallback. Example: with 45 minutes left and neither a listener nor a package name,
   * nothing is sent; with 10 minutes left, or with a listener, a token request goes out.
   */
  @Override
  public boolean refreshToken(Context context, String packageName, final PalmID.IPalmApiListener listener) {
    long expiredTs;
    PalmAuthParam param = this.authParam;

    try {
      // getTokenExpiredTs returns 0 when the remaining time can't be estimated, so such a case
      // falls through to a request.
      expiredTs = this.getTokenExpiredTs(context);
      // Without an explicit request, only refresh once less than 30 minutes remain
      if (listener == null && packageName == null && expiredTs > 1800000L) {
        return false;
      }

      Map<String, Object> params = new HashMap();
      XNManager.Config cfg = this.loadConfig();
      // With no stored config the refresh token sent is an empty string.
      params.put("refresh_token", cfg != null ? cfg.refreshToken : "");
      params.put("grant_type", "refresh_token");
      params.put("client_id", param.getAppid());
      params.put("scope", param.getScopes());

      PalmHttpClient httpClient = PalmHttpClient.getInstance();
      // The response is wrapped in PalmTokenInfo on the executor thread, so a failure to build it
      // also reaches the callback's onFailure through execute.
      execute(() -> new PalmTokenInfo(PalmHttpClient.get(httpClient, httpClient.getBaseUrl() + "/client/token", null, params)),
          new TokenRefreshCallback(this, context, listener));
      return false;
    } catch (Exception e) {
      // Only failures while building and queueing the request land here; failures of the request
      // itself reach the callback.
      PalmUtils.logException(e, "Token", "刷新令牌流程异常");
      return false;
    }
  }

  /**
   * These screen entry points, and applyKey below, do nothing in this provider.
   */
  @Override
  public void openAccountLogoff(Activity activity) {}

  @Override
  public void openBindContact(Activity activity) {}

  @Override
  public void openBindEmail(Activity activity) {}

  @Override
  public void openBindThird(Activity activity) {}

  @Override
  public void openBindingPhone(Activity activity) {}

  @Override
  public void openChangePassword(Activity activity) {}

  @Override
  public void openPalmCenter(Context context) {}

  @Override
  public void openUserProfile(Activity activity) {}

  @Override
  public void showBindPhoneDialog(Activity activity) {}

  @Override
  public void applyKey(Context context, String key, int value) {}

  /**
   * Replaces the whole config, so a null refresh token erases the previous one. An empty token
   * also clears the cached profile and the login flag. A non-empty token sets the flag and stamps
   * key_refresh_time, which getTokenExpiredTs measures from. Without a store nothing is persisted,
   * but the change broadcast still goes out.
   */
  @Override
  public void setToken(Context context, String token, String refreshToken) {
    XNManager.Config cfg = new XNManager.Config();
    cfg.token = token;
    cfg.refreshToken = refreshToken;

    XNManager mgr = this.manager;
    if (mgr.storeManager != null) {
      SecureStorage store = mgr.storeManager;
      String cfgJson = new Gson().toJson(cfg);
      store.store.saveString("config", cfgJson);

      if (TextUtils.isEmpty(token)) {
        mgr.storeManager.store.saveString("account", "");
        mgr.clientPrefs.edit().putBoolean("is_logged_in", false).apply();
      } else {
        mgr.clientPrefs.edit()
          .putBoolean("is_logged_in", true)
          .putLong("key_refresh_time", System.currentTimeMillis())
          .apply();
      }
    }
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.PALM_ID_CHANGE"));
  }

  /**
   * The cache answers only when force is false and the cached JSON contains "xuanniaoId". A cache
   * that fails to parse is reported as 40104 rather than refetched. Otherwise the profile is
   * fetched with the stored token and handled by ProfileCallback.
   */
  @Override
  public void getAccountInfo(Context context, boolean force, PalmID.IPalmApiListener listener) {
    // Without a listener no result could be delivered, so nothing is read or fetched.
    if (listener == null) return;

    XNManager mgr = this.manager;
    String cachedInfo = mgr.storeManager != null ? mgr.storeManager.getString("account") : null;
    if (!force && cachedInfo != null && cachedInfo.contains("xuanniaoId")) {
      try {
        listener.onSuccess((PalmID.Profile) new Gson().fromJson(cachedInfo, PalmID.Profile.class));
      } catch (Exception e) {
        PalmUtils.logWarn("Account", new StringBuilder("解析本地账号缓存失败：")
          .append(PalmUtils.redactSecrets(e.getMessage())).toString());
        listener.onFailure(40104, "Failed to parse account info");
      }
      return;
    }

    HashMap<String, String> headers = new HashMap();
    StringBuilder tokenSb = new StringBuilder("Bearer ");
    XNManager.Config cfg = this.loadConfig();
    headers.put("Authorization", tokenSb.append(cfg != null ? cfg.token : "").toString());
    headers.put("Client-ID", this.authParam.getAppid());

    PalmHttpClient httpClient = PalmHttpClient.getInstance();
    execute(() -> PalmHttpClient.get(httpClient, httpClient.getBaseUrl() + "/openapi/user/get-profile", headers, null), new ProfileCallback(this, listener));
  }

  /**
   * Never waits for the network: it returns whatever was cached when called, possibly null. A
   * fetch started here only affects later calls, by overwriting "account" with the raw response
   * body.
   */
  @Override
  public String getAccountInfo(Context context, boolean force) {
    XNManager mgr = this.manager;
    String cachedInfo = mgr.storeManager != null ? mgr.storeManager.getString("account") : null;
    if (force || cachedInfo == null || !cachedInfo.contains("xuanniaoId")) {
      HashMap<String, String> headers = new HashMap();
      StringBuilder tokenSb = new StringBuilder("Bearer ");
      XNManager.Config cfg = this.loadConfig();
      headers.put("Authorization", tokenSb.append(cfg != null ? cfg.token : "").toString());
      headers.put("Client-ID", this.authParam.getAppid());

      PalmHttpClient httpClient = PalmHttpClient.getInstance();
      // The profile fetched is only kept, raw, under "account".
      execute(() -> PalmHttpClient.get(httpClient, httpClient.getBaseUrl() + "/openapi/user/get-profile", headers, null), new ResponseCallback() {
        @Override
        public void onSuccess(Serializable data) {
          PalmUtils.logChainInfo("Http", "拉取用户资料写入缓存成功", "路径=/openapi/user/get-profile");
          if (manager.storeManager != null) {
            manager.storeManager.store.saveString("account", (String) data);
          }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
          PalmUtils.logFailure("Http", "拉取用户资料失败", PalmUtils.redactSecrets(errorMessage), errorCode);
        }
      });
      return cachedInfo;
    }
    return cachedInfo;
  }

  @Override
  public void setAccountInfo(Context context, String info) {
    XNManager mgr = this.manager;
    if (mgr.storeManager != null) {
      mgr.storeManager.store.saveString("account", info);
    }
  }

  /**
   * The stored token decides: when the preference flag disagrees, the flag is rewritten to match,
   * and with no token the config and cached profile are also blanked. Example: the flag is true
   * but the config is empty, so the method returns false, the flag becomes false and both entries
   * are cleared.
   */
  @Override
  public boolean isLogged(Context context) {
    XNManager.Config cfg = this.loadConfig();
    boolean hasToken = !TextUtils.isEmpty(cfg != null ? cfg.token : "");

    XNManager mgr = this.manager;
    boolean spLogged = mgr.clientPrefs.getBoolean("is_logged_in", false);

    if (spLogged != hasToken) {
      StringBuilder logBuilder = new StringBuilder("登录态缓存与TEE不一致，已同步：SP=");
      logBuilder.append(PalmUtils.yesNo(spLogged));
      logBuilder.append("，TEE=").append(PalmUtils.yesNo(hasToken));
      PalmUtils.logWarn("Account", logBuilder.toString());
      mgr.clientPrefs.edit().putBoolean("is_logged_in", hasToken).apply();

      if (!hasToken && mgr.storeManager != null) {
        mgr.storeManager.store.saveString("config", "");
        mgr.storeManager.store.saveString("account", "");
      }
    }
    return hasToken;
  }

  /**
   * The outcome is delivered only through the PalmAuthRequest registered under requestId, and an
   * unknown or empty id returns without any result. The request's own auth param supplies the app
   * headers and query fields, while the Bearer token comes from this provider's stored config.
   */
  @Override
  public void silentLogin(Context context, String requestId) {
    PalmAuthRequest req = PalmAuthManager.getInstance(context).getAuthRequest(requestId);
    if (req == null) return;

    PalmAuthParam param = req.getAuthParam();
    HashMap<String, String> headers = new HashMap();
    StringBuilder tokenSb = new StringBuilder("Bearer ");
    XNManager.Config cfg = this.loadConfig();
    headers.put("Authorization", tokenSb.append(cfg != null ? cfg.token : "").toString());
    headers.put("Language", Locale.getDefault().getLanguage());
    headers.put("Client-ID", param.getAppid());
    headers.put("AppSign", param.getAppSign());
    headers.put("AppPackage", param.getPkgName());

    Map<String, Object> params = param.toMap();
    params.put("grant_type", "authorization_code");
    params.put("response_type", "code");

    PalmHttpClient httpClient = PalmHttpClient.getInstance();
    // The authorization's code (the redirect read as {"code","state"}) is the request's result.
    execute(() -> PalmHttpClient.get(httpClient, httpClient.getBaseUrl() + "/oauth/authorize", headers, params), new ResponseCallback() {
      @Override
      public void onSuccess(Serializable data) {
        try {
          // A body that isn't a JSON object ends in setException with 40104, while a missing code
          // or state becomes an empty string through optString.
          JSONObject answer = new JSONObject((String) data);
          Bundle result = new Bundle();
          result.putString("token_info", new JSONObject().put("auth_code", answer.optString("code")).put("state", answer.optString("state")).toString());
          req.setResult(result);
        } catch (Exception e) {
          req.setException(40104, e.getMessage());
        }
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        req.setException(errorCode, errorMessage);
      }
    });
  }

  /**
   * Clears the session whatever force is, since force is only logged: the config, cached profile
   * and login flag are reset, then PALM_ID_CHANGE is broadcast.
   */
  @Override
  public void silentLogout(Context context, boolean force) {
    StringBuilder extraInfoSb = new StringBuilder("强制=");
    extraInfoSb.append(PalmUtils.yesNo(force));
    PalmUtils.logChainInfo("Account", "执行静默登出清理Lite会话", extraInfoSb.toString());

    XNManager mgr = this.manager;
    if (mgr.storeManager != null) {
      mgr.storeManager.store.saveString("config", "");
      mgr.storeManager.store.saveString("account", "");
    }
    mgr.clientPrefs.edit().putBoolean("is_logged_in", false).apply();
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent.action.PALM_ID_CHANGE"));
  }

  /**
   * Type 0 asks /sdk/account/login-type with a GET, and any other type posts a form to
   * /sdk/verification/last-phone-verify. Client-Data carries the GAID and oneId as Base64 of their
   * JSON. The response goes to HttpCallback along with the path and type.
   */
  @Override
  public void getLoginRecord(Context context, int type, PalmID.IPalmApiListener listener) {
    HashMap<String, String> headers = new HashMap();
    StringBuilder tokenSb = new StringBuilder("Bearer ");
    XNManager.Config cfg = this.loadConfig();
    headers.put("Authorization", tokenSb.append(cfg != null ? cfg.token : "").toString());
    headers.put("Client-ID", this.authParam.getAppid());

    HashMap<String, String> clientData = new HashMap();
    clientData.put("gaid", DensityUtil.getGaid());
    clientData.put("oneId", AppUtils.getOneIdVaid());
    // NO_WRAP keeps the header value on one line.
    headers.put("Client-Data", Base64.encodeToString(new Gson().toJson(clientData).getBytes(), Base64.NO_WRAP));

    String path = type == 0 ? "/sdk/account/login-type" : "/sdk/verification/last-phone-verify";
    Map<String, Object> params = null;
    if (type != 0) {
      params = new HashMap();
      params.put("a", "b");
    }

    PalmHttpClient httpClient = PalmHttpClient.getInstance();
    Map<String, Object> body = params;
    // A non-empty body is posted as a form; none makes a GET.
    execute(() -> body != null && body.size() != 0
        ? PalmHttpClient.postForm(httpClient.getBaseUrl() + path, headers, body)
        : PalmHttpClient.get(httpClient, httpClient.getBaseUrl() + path, headers, null), new HttpCallback(path, listener, type));
  }

  /** Runs the request on the SDK's executor: server errors keep their code and message, any other failure is 40103. */
  private static void execute(Callable<Serializable> request, ResponseCallback callback) {
    // Callbacks run on the executor's thread, not the caller's. An exception thrown by
    // callback.onSuccess is caught here too and reported through onFailure.
    TaskExecutor.getInstance().execute(() -> {
      try {
        callback.onSuccess(request.call());
      } catch (Exception e) {
        if (e instanceof PalmServerException) {
          callback.onFailure(((PalmServerException) e).errorCode, ((PalmServerException) e).errorMessage);
        } else {
          callback.onFailure(40103, e.getMessage());
        }
      }
    });
  }

  /**
   * Gives an empty string when no config is stored or the stored config fails to parse.
   */
  @Override
  public String getToken(Context context) {
    XNManager.Config cfg = this.loadConfig();
    return cfg != null ? cfg.token : "";
  }

  /**
   * Returns the remaining lifetime in milliseconds, estimated as the token lifetime minus the time
   * since setToken stamped key_refresh_time. The lifetime stays at 7,200,000 ms when there is no
   * token or its payload can't be read. Example: iat 1000 and exp 8200 give 7,200,000 ms, and a
   * refresh 1,200,000 ms ago leaves 6,000,000.
   */
  @Override
  public long getTokenExpiredTs(Context context) {
    long validDuration = 7200000L;

    try {
      XNManager.Config cfg = this.loadConfig();
      String token = cfg != null ? cfg.token : "";
      if (token != null && token.length() > 0) {
        // Lifetime is taken from the JWT payload (second segment): exp - iat
        String[] parts = token.split("\\.");
        JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], 11), StandardCharsets.UTF_8));
        validDuration = (long) (payload.getInt("exp") - payload.getInt("iat")) * 1000L;
      }
    } catch (Exception e) {
      PalmUtils.logException(e, "Token", "解析令牌有效期异常");
    }

    long now = System.currentTimeMillis();
    long lastRefresh = this.manager.clientPrefs.getLong("key_refresh_time", 0L);
    long elapsed = now - lastRefresh;

    // A refresh time at or after now, or a lifetime already used up, returns 0, which refreshToken
    // treats as due.
    if (elapsed <= 0 || elapsed >= validDuration) {
      StringBuilder logSb = new StringBuilder("令牌剩余有效时间推算异常：有效期毫秒=");
      logSb.append(validDuration);
      logSb.append("，上次刷新时间=").append(lastRefresh);
      logSb.append("，当前时间=").append(now);
      PalmUtils.logWarn("Token", logSb.toString());
      return 0L;
    }
    return validDuration - elapsed;
  }

  /**
   * Returns null when there is no store, the stored JSON is empty or it fails to parse; callers
   * read null as an empty token.
   */
  public XNManager.Config loadConfig() {
    XNManager mgr = this.manager;
    if (mgr.storeManager == null) return null;

    String cfgJson = mgr.storeManager.getString("config");
    if (!TextUtils.isEmpty(cfgJson)) {
      try {
        return new Gson().fromJson(cfgJson, XNManager.Config.class);
      } catch (Exception e) {
        PalmUtils.logException(e, "Account", "Lite本地配置解析失败");
      }
    }
    return null;
  }
}
