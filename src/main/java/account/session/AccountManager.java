package account.session;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNManager;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.Config;
import com.transsion.xuanniao.account.model.data.LoginRes;

import java.util.HashMap;

import account.AccountApi;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;
import request.RequestParams;

/**
 * The full account SDK's session requests, which AccountProviderImpl hands on: the token refresh,
 * the profile, the login record, and the silent sign-in and sign-out. Each goes to the account
 * server through the SDK's request client; the session it keeps is AccountApi's.
 */
public final class AccountManager {
  private static final AccountManager instance = new AccountManager();

  public static AccountManager getInstance() {
    return instance;
  }

  /** Asks for a new token pair with the stored refresh token; the listener gets the access token. */
  public boolean refreshToken(Context context, String token, PalmID.IPalmApiListener listener) {
    AccountApi store = AccountApi.instance;
    store.loadConfig(context);
    Config config = store.getConfig();
    HashMap<String, String> params = new HashMap<>();
    params.put("refreshToken", config != null ? config.refreshToken : "");
    NetworkProxy.postAsync(context, AndroidUtils.buildAccountUrl("/sdk/login/refresh-token"), params, new BaseApiCallback(context, LoginRes.SdkToken.class) {
      @Override
      public void handleResult(Object result, String message) {
        LoginRes.SdkToken sdkToken = (LoginRes.SdkToken) result;
        // setToken keeps the pair and stamps the refresh time that the token's lifetime counts from.
        XNManager.getInstance().setToken(context, sdkToken.accessToken, sdkToken.refreshToken);
        if (listener != null) {
          listener.onSuccess(sdkToken.accessToken);
        }
      }

      @Override
      public void showError(BaseData data, String message) {
        if (listener != null) {
          listener.onFailure(data.code, data.message);
        }
      }

      @Override
      public void onPostLogin() {
        AccountManager.this.refreshToken(context, token, listener);
      }
    });
    return true;
  }

  /** Fetches the signed-in account's profile and keeps it. */
  public void fetchAccountProfile(Context context) {
    BaseApiCallback callback = new BaseApiCallback(context, AccountRes.class) {
      @Override
      public void handleResult(Object result, String message) {
        if (result != null) {
          AccountApi.instance.saveAccount(context, (AccountRes) result);
        }
      }

      @Override
      public void onPostLogin() {
        fetchAccountProfile(context);
      }
    };
    RequestParams params = AccountApi.instance.newRequestParams();
    callback.call = params;
    HashMap<String, String> map = new HashMap<>();
    map.put("sign", "sign");
    map.put("enableBase64Img", "1");
    try {
      NetworkProxy.postAsync(context, AndroidUtils.buildAccountUrl("/sdk/account/get-profile-crypt"), CommReq.generateReq(context, params, map), callback);
    } catch (Exception e) {
      app.log.PalmUtils.logException(e, "Account", "get-profile");
    }
  }

  /** Type 0 asks for the account's login type, any other for its last phone verification; the listener gets the answer's JSON. */
  public void queryLoginRecord(Context context, int type, PalmID.IPalmApiListener listener) {
    String path = type == 0 ? "/sdk/account/login-type" : "/sdk/verification/last-phone-verify";
    NetworkProxy.postAsync(context, AndroidUtils.buildAccountUrl(path), new HashMap<>(), new BaseApiCallback(context, JsonObject.class) {
      @Override
      public void handleResult(Object result, String message) {
        listener.onSuccess(result != null ? new Gson().toJson(result) : null);
      }

      @Override
      public void showError(BaseData data, String message) {
        listener.onFailure(data.code, data.message);
      }

      @Override
      public void onPostLogin() {
        queryLoginRecord(context, type, listener);
      }
    });
  }

  /** Hands the pending auth request to the auth screen, which asks for its code with the stored token. */
  public void silentAuthorize(Context context, String requestId) {
    Intent intent = new Intent("intent.action.PALM_ID_AUTH").setPackage(context.getPackageName());
    intent.putExtra("auth_request", requestId);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Ends the session on the server, then here: the cleared session's change broadcast makes the
   * status receiver announce the sign-out. A refusal is announced as a failed SILENT_LOGOUT and
   * keeps the session, unless force, which signs out here whatever the server answers.
   */
  public void silentLogout(Context context, boolean force) {
    NetworkProxy.getAsync(context, AndroidUtils.buildAccountUrl("/sdk/login/logout"), null, new BaseApiCallback(context, BaseData.class) {
      @Override
      public void handleResult(Object result, String message) {
        XNManager.getInstance().setToken(context, null, null);
      }

      @Override
      public void showError(BaseData data, String message) {
        if (force) {
          XNManager.getInstance().setToken(context, null, null);
          return;
        }
        Intent intent = new Intent("intent.action.SILENT_LOGOUT");
        intent.putExtra("error_code", data.code);
        intent.putExtra("error_message", data.message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      }

      @Override
      public void onPostLogin() {
        silentLogout(context, force);
      }
    });
  }
}
