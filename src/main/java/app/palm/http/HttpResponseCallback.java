/*
 * Receives the result of an open-API HTTP call made by OpenApiClient. Empty bodies fail with
 * 40104, and other bodies reach the caller unchanged. The first 40055 failure starts a token
 * refresh, and TokenRefreshListener then replays the call. The wrapper's shared retried flag
 * limits each call chain to one refresh.
 */
package app.palm.http;

import android.text.TextUtils;

import com.transsion.palmsdk.ApiListenerWrapper;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

import app.log.PalmUtils;

public final class HttpResponseCallback implements ResponseCallback {
  public final ApiListenerWrapper callback;
  /**
   * The path and map are kept only so the replay after a token refresh can rebuild the same
   * request.
   */
  public final String apiPath;
  public final OpenApiClient openApiClient;
  /**
   * OpenApiClient passes its request-parameter map here, not the auth headers, so the replay sends
   * the same form fields.
   */
  public final Map headers;

  public HttpResponseCallback(ApiListenerWrapper callback, OpenApiClient client, String apiPath, Map map) {
    this.openApiClient = client;
    this.callback = callback;
    this.apiPath = apiPath;
    this.headers = map;
  }

  @Override
  public void onSuccess(Serializable serializable) {
    String str = (String) serializable;
    ApiListenerWrapper listener;
    // TextUtils.isEmpty treats null and "" alike, so a null body is reported as a failure and is
    // not cast or parsed.
    if (TextUtils.isEmpty(str)) {
      listener = this.callback;
      listener.onFailure(40104, "Invalid response format");
      return;
    }

    // Non-JSON bodies are still delivered as long as they are not empty.
    try {
      new JSONObject(str);
    } catch (Exception e) {
      if (str.length() <= 0) {
        listener = this.callback;
        listener.onFailure(40104, "Invalid response format");
        return;
      }
    }
    this.callback.onSuccess(str);
  }

  @Override
  public void onFailure(int i, String str) {
    // The replayed call shares the listener, so a second 40055 reaches the caller instead of
    // starting another refresh.
    if (i == 40055 && !this.callback.retried) { // 访问令牌失效
      // The flag is set before the refresh starts, so a 40055 that comes back from the replayed
      // call goes to the else branch.
      this.callback.retried = true;
      PalmUtils.logChainInfo("Http", "访问令牌失效", "尝试刷新后重试开放接口");
      OpenApiClient client = this.openApiClient;
      TokenManager tokenManager = TokenManager.getInstance(client.context);
      TokenRefreshListener listener = new TokenRefreshListener(this.callback, client, this.apiPath, this.headers);
      tokenManager.refreshToken(false, listener);
    } else {
      this.callback.onFailure(i, str);
    }
  }
}
