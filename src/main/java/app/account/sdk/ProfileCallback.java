/*
 * Receives the profile response for the listener form of AccountProviderImpl.getAccountInfo and
 * reports it to the caller's listener. A result is cached in AccountApi and then converted to
 * PalmID.Profile by a Gson round trip; a null result or a conversion error becomes failure 40104.
 * showError forwards the server's code and message. onPostLogin calls getAccountInfo again with
 * the stored arguments, which posts a new request if the cache is still stale.
 */
package app.account.sdk;

import android.content.Context;

import app.log.PalmUtils;
import app.network.BaseApiCallback;

import com.google.gson.Gson;
import com.transsion.palmsdk.PalmID;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;

import account.AccountApi;

public final class ProfileCallback extends BaseApiCallback {
  public final AccountProviderImpl provider;
  public final Context accountContext;
  public final PalmID.IPalmApiListener listener;
  public final boolean forceRefresh;

  public ProfileCallback(AccountProviderImpl accountProviderImpl, Context context, Context accountContext, PalmID.IPalmApiListener listener, boolean forceRefresh) {
    super(context, null, AccountRes.class);
    this.provider = accountProviderImpl;
    this.accountContext = accountContext;
    this.listener = listener;
    this.forceRefresh = forceRefresh;
  }

  @Override // app.network.BaseApiCallback
  public final void showError(BaseData baseData, String text) {
    int i;
    String message;
    if (baseData != null) {
      i = baseData.code;
    } else {
      i = 40104;
    }
    if (baseData != null) {
      message = baseData.message;
    } else {
      message = "Network request failed";
    }
    this.listener.onFailure(i, message);
  }

  @Override // app.network.BaseApiCallback
  public final void handleResult(Object result, String text) {
    AccountRes accountRes = (AccountRes) result;
    PalmID.IPalmApiListener listener = this.listener;
    if (accountRes != null) {
      // The account is saved before conversion, so a failed conversion still leaves the fresh
      // profile cached for getAccountInfo.
      AccountApi.instance.saveAccount(this.accountContext, accountRes);
      try {
        listener.onSuccess((PalmID.Profile) new Gson().fromJson(new Gson().toJson(accountRes), PalmID.Profile.class));
      } catch (Exception e) {
        PalmUtils.logException(e, "Account", "网络账号资料解析为Profile失败");
        listener.onFailure(40104, "Failed to parse profile");
      }
    } else {
      listener.onFailure(40104, "Account data is null");
    }
  }

  @Override // app.network.BaseApiCallback
  public final void onPostLogin() {
    this.provider.getAccountInfo(this.accountContext, this.forceRefresh, this.listener);
  }
}
