/*
 * Receives the auth service's reply for one AuthServiceConnection, unbinds that connection, stores
 * any account-link data, then forwards the outcome to the connection's listener. Both callbacks
 * clear connection.service before unbinding, so once service is null (after an earlier reply or a
 * disconnect) no second unbind happens. On success the link data goes straight to SecureStorage in
 * the main process, or to the account ContentProvider's /linked path from other processes.
 * Failures pass on error_code and error_message from the Bundle.
 */
package auth;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.log.PalmUtils;
import app.palm.http.SecureStorage;

import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.PalmAccProvider;
import com.transsion.palmsdk.data.PalmAuthResult;

public final class AuthResponseCallback extends AuthResponseStub {
    /**
     * Shared with the connection: reads its context, listener and mainProcess flag, and writes its
     * service field back to null.
     */
    public final AuthServiceConnection connection;

    public AuthResponseCallback(AuthServiceConnection connection2) {
        this.connection = connection2;
    }

    @Override // com.transsion.palmsdk.auth.IPalmAuthResponse
    public final void onCancel() {
        PalmUtils.logChainInfo("Auth", "Palm应用授权取消", null);
        AuthServiceConnection con = this.connection;
        if (con.service != null) {
            con.service = null;
            con.context.unbindService(con);
            PalmUtils.logInfo("Auth", "已解绑Palm应用授权服务");
        }
        if (con.listener != null) {
            con.listener.onCancel();
        }
    }

    @Override // com.transsion.palmsdk.auth.IPalmAuthResponse
    public final void onResult(Bundle profile) {
        AuthServiceConnection con = this.connection;
        PalmID.IPalmAuthListener listener = con.listener;
        Context context = con.context;
        if (con.service != null) {
            con.service = null;
            context.unbindService(con);
            PalmUtils.logInfo("Auth", "已解绑Palm应用授权服务");
        }
        // Set before any key is read so Parcelable values inside the Bundle unmarshal with this
        // library's classes.
        profile.setClassLoader(AuthResponseCallback.class.getClassLoader());
        // The presence of token_info alone marks success; its value is only logged as empty or
        // not.
        if (profile.containsKey("token_info")) {
            PalmUtils.logChainInfo("Auth", "Palm应用授权成功", "Token=" + PalmUtils.describeEmptiness(profile.getString("token_info")));
            // Link storage is best effort: any exception is logged and the success callback still
            // fires.
            try {
                String linkedPkg = profile.getString("linked_pkg");
                String linkedId = profile.getString("linked_id");
                String linkedBd = profile.getString("linked_bd");
                // Link data is saved only when both linked_pkg and linked_id are present;
                // linked_bd is optional.
                if (linkedPkg != null) {
                    if (linkedId != null) {
                        if (con.mainProcess) {
                            SecureStorage.getInstance(context).store.saveString("linked_pkg", linkedPkg);
                            SecureStorage.getInstance(context).store.saveString("linked_id", linkedId);
                            if (linkedBd != null) {
                                SecureStorage.getInstance(context).store.saveString("linked_bd", linkedBd);
                            }
                            PalmUtils.logInfo("Account", "主进程保存账号关联信息，关联包=".concat(linkedPkg));
                        } else if (!TextUtils.equals(linkedPkg, context.getPackageName())) {
                            ContentValues values = new ContentValues(3);
                            values.put("linkedPkg", linkedPkg);
                            values.put("linkedId", linkedId);
                            if (linkedBd != null) {
                                values.put("linkedBd", linkedBd);
                            }
                            context.getContentResolver().insert(Uri.parse("content://" + PalmAccProvider.getAuthority(context) + "/linked"), values);
                            PalmUtils.logInfo("Account", "子进程同步账号关联到主进程，关联包=".concat(linkedPkg));
                        }
                    }
                }
            } catch (Exception e) {
                PalmUtils.logException(e, "Account", "保存账号关联信息失败");
            }
            if (listener != null) {
                listener.onSuccess(new PalmAuthResult(profile));
                return;
            }
            return;
        }
        // No token_info means failure; a missing error_code is reported as 0 and the message may
        // be null.
        int code = profile.getInt("error_code", 0);
        String msg = profile.getString("error_message");
        PalmUtils.logFailure("Auth", "Palm应用授权", msg, code);
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }
}
