/*
 * Handles the apply-key response: a result reaching handleResult marks the key applied in
 * AccountApi, so applyKey skips later requests. The response body itself is not read, and
 * onPostLogin does nothing.
 */
package app.account.sdk;

import android.content.Context;

import app.network.BaseApiCallback;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import account.AccountApi;

public final class ApplyKeyCallback extends BaseApiCallback {
  public final Context accountContext;

  public ApplyKeyCallback(Context context, Context accountContext) {
    super(context, "", BaseData.class);
    this.accountContext = accountContext;
  }

  @Override // app.network.BaseApiCallback
  public final void handleResult(Object result, String text) {
    BaseData baseData = (BaseData) result;
    AccountApi.instance.setKeyApplied(this.accountContext);
  }

  @Override // app.network.BaseApiCallback
  public final void onPostLogin() {
  }
}
