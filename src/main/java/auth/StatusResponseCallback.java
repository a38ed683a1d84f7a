/*
 * Handles the reply to a status query for one StatusServiceConnection: it unbinds the connection,
 * then reports sign-in or sign-out to the connection's listener. A reply with a status key is an
 * error code passed to onSignOut; otherwise the logged-in account is compared with the linked_id
 * saved by the auth flow.
 */
package auth;

import android.os.Bundle;
import android.text.TextUtils;

import app.log.PalmUtils;
import app.palm.http.SecureStorage;

import com.transsion.palmsdk.PalmDefaultImpl;
import com.transsion.palmsdk.PalmID;

public final class StatusResponseCallback extends AuthResponseStub {
    public final StatusServiceConnection connection;

    public StatusResponseCallback(StatusServiceConnection connection2) {
        this.connection = connection2;
    }

    @Override // com.transsion.palmsdk.auth.IPalmAuthResponse
    public final void onCancel() {
        PalmUtils.logInfo("Status", "Palm应用状态查询已取消");
        StatusServiceConnection con = this.connection;
        // Cancel only unbinds; the listener hears nothing.
        if (con.service != null) {
            con.service = null;
            con.context.unbindService(con);
        }
    }

    @Override // com.transsion.palmsdk.auth.IPalmAuthResponse
    public final void onResult(Bundle profile) {
        StatusServiceConnection con = this.connection;
        if (con.service != null) {
            con.service = null;
            con.context.unbindService(con);
        }
        profile.setClassLoader(StatusResponseCallback.class.getClassLoader());
        // Without a status key the reply carries the logged-in account id and user info.
        if (!profile.containsKey("status")) {
            String loggedId = profile.getString("logged_id");
            String linkedId = SecureStorage.getInstance(con.context).getString("linked_id");
            // true when a stored linked account differs from the logged-in one
            boolean z = (TextUtils.isEmpty(linkedId) || TextUtils.equals(linkedId, loggedId)) ? false : true;
            PalmUtils.logInfo("Status", "Palm应用状态查询结果：同一账号=" + PalmUtils.yesNo(z ^ true));
            // Example: stored linked_id a with logged_id b counts as a switch and signs out with
            // -104; with no stored id the check passes.
            if (z) {
                PalmUtils.logChainInfo("Status", "Palm应用账号已切换", null);
                if (con.listener != null) {
                    con.listener.onSignOut(-104);
                    return;
                }
                return;
            }
            String profileStr = profile.getString("user_info", "");
            if (con.listener != null) {
                // Code 100 is sent when connected is set and 101 otherwise.
                con.listener.onSignIn(con.connected ? 100 : 101, profileStr);
            }
            if (!con.connected) {
                String currentLinkedPkg = SecureStorage.getInstance(con.context).getString("linked_pkg");
                PalmID instance = PalmID.instance(con.context);
                if (instance instanceof PalmDefaultImpl) {
                    PalmDefaultImpl defaultImpl = (PalmDefaultImpl) instance;
                    // Profile listeners receive the user info only when the queried package is the
                    // one recorded as linked.
                    if (TextUtils.equals(currentLinkedPkg, con.intent.getPackage())) {
                        defaultImpl.notifyProfileListener(profileStr);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // A status key without an int value falls back to -109.
        int status = profile.getInt("status", -109);
        PalmUtils.logFailure("Status", "Palm应用状态查询", "连接或登录状态异常", status);
        if (con.listener != null) {
            con.listener.onSignOut(status);
        }
    }
}
