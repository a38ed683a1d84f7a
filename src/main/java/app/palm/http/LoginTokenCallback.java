/*
 * Adapts the raw string response of an auth-code login to an IPalmApiListener. The JSON is parsed
 * into a PalmSdkLoginTokenInfo and passed to onSuccess. Parse errors become onFailure with 40104,
 * and transport failures are forwarded with their own code. Log messages are redacted.
 */
package app.palm.http;

import com.google.gson.Gson;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.data.PalmSdkLoginTokenInfo;

import java.io.Serializable;

import app.log.PalmUtils;

public final class LoginTokenCallback implements ResponseCallback {
  public final PalmID.IPalmApiListener listener;

  public LoginTokenCallback(PalmID.IPalmApiListener iPalmApiListener) {
    this.listener = iPalmApiListener;
  }

  @Override
  public final void onSuccess(Serializable serializable) {
    PalmID.IPalmApiListener iPalmApiListener = this.listener;
    String str = (String) serializable;
    PalmSdkLoginTokenInfo sdkLoginTokenInfo;
    try {
      // Gson returns null for an empty body, and here that null reaches the listener's onSuccess
      // as null, since there is no null check.
      sdkLoginTokenInfo = new Gson().fromJson(str, PalmSdkLoginTokenInfo.class);
      iPalmApiListener.onSuccess(sdkLoginTokenInfo);
      PalmUtils.logChainInfo("Auth", "授权码登录换票成功","令牌载荷已解析");
      return;
    } catch (Exception e) {
      // An exception thrown by the listener's onSuccess also lands here, so onFailure can follow
      // an onSuccess that was already delivered.
      iPalmApiListener.onFailure(40104, e.getMessage());
      PalmUtils.logException(e, "Auth", "解析授权码登录响应失败：" + PalmUtils.redactSecrets(e.getMessage()));
    }
  }

  @Override
  public final void onFailure(int code, String message) {
    this.listener.onFailure(code, message);
    PalmUtils.logFailure("Auth", "授权码登录失败", PalmUtils.redactSecrets(message), code);
  }
}
