/*
 * Continues an open-API call after its token has been refreshed. On success it reads the current
 * token from XNManager and calls callOpenApi again with the same path, parameter map and wrapper.
 * That wrapper's retried flag is already set, so a second expiry reaches the caller. A failed
 * refresh goes straight to the caller with its own code.
 */
package app.palm.http;

import android.text.TextUtils;

import com.transsion.palmsdk.ApiListenerWrapper;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNManager;

import java.util.Map;

import app.log.PalmUtils;

public final class TokenRefreshListener implements PalmID.IPalmApiListener {
  public final ApiListenerWrapper callback;
  public final String apiPath;
  public final OpenApiClient client;
  public final Map headers;

  public TokenRefreshListener(ApiListenerWrapper callback, OpenApiClient client, String apiPath, Map map) {
    this.client = client;
    this.apiPath = apiPath;
    this.headers = map;
    this.callback = callback;
  }

  @Override
  public void onFailure(int i, String str) {
    PalmUtils.logFailure("Http", "令牌刷新失败无法重试接口", PalmUtils.redactSecrets(str), i);
    this.callback.onFailure(i, "Token refresh failed: " + str);
  }

  @Override
  public void onSuccess(Object obj) {
    String token = (String) obj;

    // The token for the replay is read from XNManager storage, so the replay uses whatever token
    // XNManager holds after the refresh.
    String token2 = XNManager.getInstance().getToken(this.client.context);
    if (!TextUtils.isEmpty(token2)) {
      PalmUtils.logChainInfo("Http", "令牌刷新成功", "重试开放接口");
      OpenApiClient openApiClient = this.client;
      ApiListenerWrapper listener = this.callback;
      openApiClient.callOpenApi(this.apiPath, token2, this.headers, listener);
      return;
    }
    // An empty stored token is reported as 40055. Because retried is already true, this does not
    // start another refresh.
    this.callback.onFailure(40055, "Token refresh failed");
  }
}
