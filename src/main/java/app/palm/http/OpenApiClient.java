package app.palm.http;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.palmsdk.ApiListenerWrapper;
import com.transsion.palmsdk.PalmAuthParam;

import java.util.HashMap;
import java.util.Map;

import app.core.CoreUtils;
import app.log.PalmUtils;

public final class OpenApiClient {
  public final Context context;
  public final PalmAuthParam authParam;

  public OpenApiClient(Context context, PalmAuthParam authParam) {
    this.context = context.getApplicationContext();
    this.authParam = authParam;
  }

  /**
   * Checks run in order, and the order decides the code: empty path 40101, empty token 40105, no
   * network 40103, any exception 40102.
   */
  public final void callOpenApi(String apiPath, String accessToken, Map map, ApiListenerWrapper listener) {
    if (TextUtils.isEmpty(apiPath)) {
      listener.onFailure(40101, "API path is empty");
      return;
    }
    if (TextUtils.isEmpty(accessToken)) {
      listener.onFailure(40105, "Access token is empty");
      return;
    }
    try {
      if (!CoreUtils.isNetworkAvailable(this.context)) {
        listener.onFailure(40103, "Network not available");
        return;
      }

      // The auth headers are built here. The caller's map goes to DispatchTask as a separate
      // argument.
      Map requestHeaders = new HashMap();
      requestHeaders.put("Authorization", "Bearer " + accessToken);
      requestHeaders.put("Client-ID", this.authParam.getAppid());

      PalmHttpClient instance = PalmHttpClient.getInstance();
      HttpResponseCallback responseCallback = new HttpResponseCallback(listener, this, apiPath, map);

      // Throws NullPointerException if there is no client instance. The catch then turns that into
      // 40102.
      instance.getClass();
      TaskExecutor.getInstance().execute(new DispatchTask(instance, map, apiPath, requestHeaders, responseCallback, 0));
    } catch (Exception e) {
      PalmUtils.logException(e, "Http", new StringBuilder("callOpenApi 异常：").append(PalmUtils.redactSecrets(e.getMessage())).toString());
      listener.onFailure(40102, "API call failed: " + e.getMessage());
    }
  }
}
