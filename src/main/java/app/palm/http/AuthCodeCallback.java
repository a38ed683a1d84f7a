/*
 * Adapts the raw string response of an SDK auth-code request to an IPalmApiListener. A body that
 * parses becomes a PalmSdkAuthCodeInfo passed to onSuccess. Parse errors and transport failures
 * both reach onFailure. The log records only whether the code is empty, and it redacts secrets
 * from messages.
 */
package app.palm.http;

import com.google.gson.Gson;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.data.PalmSdkAuthCodeInfo;

import java.io.Serializable;

import app.log.PalmUtils;

public final class AuthCodeCallback implements ResponseCallback {
  public final PalmID.IPalmApiListener listener;

  public AuthCodeCallback(PalmID.IPalmApiListener iPalmApiListener) {
    this.listener = iPalmApiListener;
  }

  @Override
  public final void onSuccess(Serializable serializable) {
    PalmID.IPalmApiListener iPalmApiListener = this.listener;
    // The cast runs before the try, so a payload that is not a String throws ClassCastException to
    // whoever called onSuccess.
    String str = (String) serializable;
    try {
      PalmSdkAuthCodeInfo palmSdkAuthCodeInfo = new Gson().fromJson(str, PalmSdkAuthCodeInfo.class);
      // Gson returns null for an empty body, so an empty response turns into onFailure with 40104
      // through the catch below.
      if (palmSdkAuthCodeInfo == null) {
        throw new IllegalStateException("empty auth code response");
      }
      // The listener is called inside the try, so an exception thrown by the listener also leads
      // to onFailure after onSuccess has already run.
      iPalmApiListener.onSuccess(palmSdkAuthCodeInfo);

      StringBuilder sb = new StringBuilder();
      sb.append("授权码=").append(PalmUtils.describeEmptiness(palmSdkAuthCodeInfo.code));
      PalmUtils.logChainInfo("Auth", "SDK授权码请求成功", sb.toString());
      return;
    } catch (Exception e) {
      iPalmApiListener.onFailure(40104, e.getMessage());
      PalmUtils.logException(e, "Auth", "解析SDK授权码响应失败：" + PalmUtils.redactSecrets(e.getMessage()));
    }
  }

  @Override
  public final void onFailure(int code, String message) {
    this.listener.onFailure(code, message);
    PalmUtils.logFailure("Auth", "SDK授权码请求失败", PalmUtils.redactSecrets(message), code);
  }
}
