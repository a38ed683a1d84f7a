/*
 * Issues an authenticated open-API request. Bad input and no network are reported to the listener
 * at once, on the calling thread. The HTTP work runs on TaskExecutor, and its result passes
 * through HttpResponseCallback. That callback may refresh the token and call callOpenApi again
 * with the same arguments.
 */
package app.palm.http;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.palmsdk.ApiListenerWrapper;
import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.exception.PalmServerException;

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

  public final void callOpenApi(String apiPath, String accessToken, Map map, ApiListenerWrapper listener) {
    // The checks run in order: path, then token, then network. For example, an empty path with an
    // empty token reports only 40101.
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

      // The auth headers are built here. The caller's map goes to the request as a separate
      // argument.
      Map requestHeaders = new HashMap();
      requestHeaders.put("Authorization", "Bearer " + accessToken);
      requestHeaders.put("Client-ID", this.authParam.getAppid());

      PalmHttpClient instance = PalmHttpClient.getInstance();
      // The callback holds this client, the path and the map, so a token-refresh replay can call
      // callOpenApi again with the same arguments.
      HttpResponseCallback responseCallback = new HttpResponseCallback(listener, this, apiPath, map);

      // Calling getClass() makes a null singleton throw here, inside the outer catch, and not
      // later on the worker thread.
      instance.getClass();
      // A non-empty map is posted as a form, an empty one makes a GET; server errors keep their code.
      TaskExecutor.getInstance().execute(() -> {
        try {
          String url = instance.getBaseUrl() + apiPath;
          responseCallback.onSuccess(map != null && map.size() != 0
              ? PalmHttpClient.postForm(url, (HashMap) requestHeaders, map)
              : PalmHttpClient.get(instance, url, (HashMap) requestHeaders, null));
        } catch (Exception e) {
          // Server errors keep the code and message from the server. Any other exception, such as
          // an I/O error, reports 40103, the same code as a missing network.
          if (e instanceof PalmServerException) {
            responseCallback.onFailure(((PalmServerException) e).errorCode, ((PalmServerException) e).errorMessage);
          } else {
            responseCallback.onFailure(40103, e.getMessage());
          }
        }
      });
    } catch (Exception e) {
      PalmUtils.logException(e, "Http", new StringBuilder("callOpenApi 异常：").append(PalmUtils.redactSecrets(e.getMessage())).toString());
      listener.onFailure(40102, "API call failed: " + e.getMessage());
    }
  }
}
