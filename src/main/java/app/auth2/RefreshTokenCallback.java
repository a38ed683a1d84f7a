/*
 * Turns the result of a token refresh request into stored state and one AuthCallback notice. A
 * successful response is parsed as an SdkToken, and its access and refresh tokens are saved
 * together with the refresh time. An HTTP 400 whose body carries code 400006 logs the account out,
 * sends a change notice and reports onTokenInvalid. Every other outcome, including a network
 * failure and any exception while handling the response, reports onError with code 40104. Each
 * notice reaches the manager's b_3 only while authManager.m() is true, so a request that finishes
 * after the screen is gone only updates storage.
 */
package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import account.AccountApi;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.network.BaseApiCallback;
import app.notify.PalmIdNotifier;
import app.util2.AndroidUtils;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.LoginRes;

import java.io.IOException;

public final class RefreshTokenCallback extends BaseApiCallback {
    public final AuthManager authManager;
    public final Context context;

    /**
     * baseContext and the response type go to the superclass. context is kept for token storage,
     * preferences and logout.
     */
    public RefreshTokenCallback(AuthManager authManager, Context baseContext, Context context) {
        super(baseContext, LoginRes.SdkToken.class);
        this.authManager = authManager;
        this.context = context;
    }

    @Override
    public void handleResult(Object obj, String result) {
        LoginRes.SdkToken token = (LoginRes.SdkToken) obj;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            // Skips the report if the screen detached while the request ran. An exception thrown
            // by the screen's handler is only logged.
            if (this.authManager.m()) {
                ((AuthCallback) this.authManager.b_3).onError(40104, e.getMessage());
            }
        } catch (Exception e2) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e2));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            int code = response.code();
            ResponseBody responseBody = response.body();
            Log.d("com.palm.id.log", "refreshToken code = " + code);
            if (response.isSuccessful()) {
                // string() reads the whole body once. A null body or malformed JSON throws into
                // the catch below and is reported as onError.
                LoginRes.SdkToken sdkToken = new Gson().fromJson(responseBody.string(), LoginRes.SdkToken.class);
                AccountApi.instance.saveToken(this.context, sdkToken.accessToken, sdkToken.refreshToken);
                // The refresh time is written in milliseconds under key_refresh_time in the
                // app-wide AccountPrefs file, after the tokens are saved. apply writes it
                // asynchronously.
                SharedPreferences prefs = this.context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
                long currentTime = System.currentTimeMillis();
                SharedPreferences.Editor edit = prefs.edit();
                edit.putLong("key_refresh_time", currentTime);
                if (edit != null) {
                    edit.apply();
                }
                if (this.authManager.m()) {
                    ((AuthCallback) this.authManager.b_3).onRefreshed();
                }
                return;
            }
            if (response.code() == 400) {
                // The body is read once here, then both logged and parsed as BaseData to get the
                // server's own error code.
                String bodyString = responseBody.string();
                Log.d("com.palm.id.log", " refreshToken -----> ERROR_PARAM" + bodyString);
                BaseData errorInfo = new Gson().fromJson(bodyString, BaseData.class);
                Log.d("com.palm.id.log", " refreshToken -----> data.code " + errorInfo.code);
                // the refresh token is no longer valid
                if (errorInfo.code == 400006) {
                    // logout runs before the change notice and the screen callback.
                    AndroidUtils.logout(this.context);
                    Uri.parse("content:///setting");
                    PalmIdNotifier.sendPalmIdChange(this.context, null);
                    if (this.authManager.m()) {
                        ((AuthCallback) this.authManager.b_3).onTokenInvalid();
                    }
                    return;
                }
                // Any other code in a 400 body is reported as a generic refresh error.
                if (this.authManager.m()) {
                    ((AuthCallback) this.authManager.b_3).onError(40104, "palmid refreshToken error");
                }
            } else {
                // Other non-success statuses never read the body, so it is closed here to release
                // the connection.
                responseBody.close();
                if (this.authManager.m()) {
                    ((AuthCallback) this.authManager.b_3).onError(40104, "palmid refreshToken error");
                }
            }
        } catch (Exception e) {
            // Covers failures while reading the body, parsing or storing, so the screen still
            // hears that the refresh failed.
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            if (this.authManager.m()) {
                ((AuthCallback) this.authManager.b_3).onError(40104, "palmid refreshToken error");
            }
        }
    }

    @Override
    public void onPostLogin() {

    }
}
