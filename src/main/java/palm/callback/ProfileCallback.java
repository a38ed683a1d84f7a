/*
 * Handles the asynchronous get-profile response. The raw JSON is cached under the key "account" in
 * the manager's store when one exists, then parsed with Gson into a PalmID.Profile for the
 * listener. Failures are logged with redacted text and passed on unchanged.
 */
package palm.callback;

import com.google.gson.Gson;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNAccountProvider;
import com.transsion.palmsdk.account.XNManager;
import app.palm.http.ResponseCallback;

import java.io.Serializable;

import static app.log.PalmUtils.logChainInfo;
import static app.log.PalmUtils.logFailure;
import static app.log.PalmUtils.logWarn;
import static app.log.PalmUtils.redactSecrets;

public final class ProfileCallback implements ResponseCallback {

    public final PalmID.IPalmApiListener listener;

    public final XNAccountProvider account;

    public ProfileCallback(XNAccountProvider mAccount, PalmID.IPalmApiListener callback) {
        this.account = mAccount;
        this.listener = callback;
    }

    @Override
    public void onSuccess(Serializable result) {
        String content = (String) result;
        logChainInfo("Http", "异步获取用户资料成功", "路径=/openapi/user/get-profile");

        final XNManager manager = account.manager;
        // When storeManager is null the cache step is skipped, but parsing still proceeds.
        if (null != manager.storeManager) {
            // The raw text is saved before parsing, so a body that later fails to parse is still
            // cached.
            manager.storeManager.store.saveString("account", content);
        }

        try {
            PalmID.Profile profile = new Gson().fromJson(content, PalmID.Profile.class);
            listener.onSuccess(profile);
        } catch (Exception e) {
            logWarn("Account", "解析用户资料响应失败：" + redactSecrets(e.getMessage()));
            // Any parsing exception maps to code 40104, matching the format-error code used for
            // open API calls.
            listener.onFailure(40104, "Failed to parse profile");
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        logFailure("Http", "异步获取用户资料失败", redactSecrets(error), errorCode);

        listener.onFailure(errorCode, error);
    }
}
