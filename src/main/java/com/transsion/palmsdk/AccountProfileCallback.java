/*
 * Receives an account-profile network response, stores the account, and hands a Profile to the
 * listener. handleResult saves the AccountRes through AccountApi, then converts it to
 * PalmID.Profile by a Gson round trip. showError and each failed step report through
 * listener.onFailure, and onPostLogin repeats the request on impl.
 */
package com.transsion.palmsdk;

import android.content.Context;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;

import account.AccountApi;
import app.network.BaseApiCallback;
import authlog.AuthLogger;

/**
 * 网络请求账号资料回调，结果转换为 Profile
 */
public final class AccountProfileCallback extends BaseApiCallback {

  public final PalmAccountProvider impl;
  public final Context accountContext;
  public final boolean forceRefresh;
  public final PalmID.IPalmApiListener listener;

  public AccountProfileCallback(PalmAccountProvider impl, Context requestContext,
      Context accountContext, PalmID.IPalmApiListener listener, boolean forceRefresh) {
    // The request context goes to the base callback; accountContext is kept for saving and for the
    // repeat in onPostLogin.
    super(requestContext, null, AccountRes.class);
    this.impl = impl;
    this.accountContext = accountContext;
    this.listener = listener;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public final void showError(BaseData data, String msg) {
    // A null BaseData still reaches the listener, as code 40104 with a fixed message.
    int errorCode = (data != null) ? data.code : 40104;
    String errorMessage = (data != null) ? data.message : "Network request failed";
    listener.onFailure(errorCode, errorMessage);
  }

  @Override
  public final void handleResult(Object resultObj, String data) {
    AccountRes result = (AccountRes) resultObj;
    if (result != null) {
      // Saving comes before conversion, so the account stays stored even when the Profile parse
      // fails.
      AccountApi.instance.saveAccount(accountContext, result);

      try {
        Gson gson = new Gson();
        // Profile fields are filled only where AccountRes writes the same JSON name or a listed
        // alternate; the rest keep default values.
        String json = gson.toJson(result);
        PalmID.Profile profile = gson.fromJson(json, PalmID.Profile.class);
        listener.onSuccess(profile);
      } catch (Exception e) {
        AuthLogger.logError(e, "Account", "网络账号资料解析为Profile失败");
        listener.onFailure(40104, "Failed to parse profile");
      }
    } else {
      listener.onFailure(40104, "Account data is null");
    }
  }

  @Override
  public final void onPostLogin() {
    impl.getAccountInfo(accountContext, forceRefresh, listener);
  }
}
