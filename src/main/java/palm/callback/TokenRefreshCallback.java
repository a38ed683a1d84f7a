/*
 * Completes an access-token refresh. On success, the new access and refresh tokens are stored
 * through the account, the refresh moment is recorded in the client preferences, and the listener
 * receives the new access token. On failure, the error is logged redacted, and for code 40055 the
 * account is logged out silently before the listener is told.
 */
package palm.callback;

import android.content.Context;
import android.content.SharedPreferences;

import app.palm.http.ResponseCallback;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNAccountProvider;
import com.transsion.palmsdk.data.PalmTokenInfo;

import java.io.Serializable;

import static app.log.PalmUtils.logChainInfo;
import static app.log.PalmUtils.logFailure;
import static app.log.PalmUtils.redactSecrets;

public final class TokenRefreshCallback implements ResponseCallback {

    public final PalmID.IPalmApiListener listener;

    public final XNAccountProvider account;

    public final Context context;

    public TokenRefreshCallback(XNAccountProvider mAccount, Context context, PalmID.IPalmApiListener callback) {
        this.account = mAccount;
        this.context = context;
        this.listener = callback;
    }

    @Override
    public void onSuccess(Serializable result) {
        PalmTokenInfo info = (PalmTokenInfo) result;
        logChainInfo("Token", "刷新访问令牌成功", "");
        String accessToken = info.access_token;
        String refreshToken = info.refresh_token;
        // Tokens are saved before the listener runs, so code it triggers sees the new token.
        account.setToken(context, accessToken, refreshToken);

        //设置刷新时间
        SharedPreferences sharedPreferences = account.manager.clientPrefs;
        // Stored as epoch milliseconds; apply updates the in-memory preferences at once and writes
        // to disk in the background.
        sharedPreferences.edit().putLong("key_refresh_time", System.currentTimeMillis()).apply();

        if (null != listener) {
            listener.onSuccess(info.access_token);
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        logFailure("Token", "刷新访问令牌失败", redactSecrets(error), errorCode);

        // Only 40055 triggers the silent logout; other codes leave the stored tokens in place.
        if (errorCode == 40055) {
            account.silentLogout(context, true);
        }

        if (null != listener) {
            listener.onFailure(errorCode, error);
        }
    }
}
