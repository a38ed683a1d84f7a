/*
 * Fallback status listener used when none is supplied: it logs sign-in and sign-out codes and
 * clears the stored token on certain sign-outs.
 */
package auth;

import android.content.Context;

import app.log.PalmUtils;

import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.account.XNManager;

public final class DefaultStatusListener implements PalmID.IPalmStatusListener {
    public final Context context;

    public DefaultStatusListener(Context context2) {
        this.context = context2;
    }

    @Override // com.transsion.palmsdk.PalmID.IPalmStatusListener
    public final void onSignIn(int stateCode, String profile) {
        PalmUtils.logChainInfo("Status", "默认监听器：登录状态变更", "状态码=" + stateCode);
    }

    @Override // com.transsion.palmsdk.PalmID.IPalmStatusListener
    public final void onSignOut(int stateCode) {
        PalmUtils.logChainInfo("Status", "默认监听器：登出状态变更", "状态码=" + stateCode);
        // Only -102 and -104 wipe the token; for example -109, reported on a failed or dropped
        // status query, leaves it in place.
        if (stateCode == -102 || stateCode == -104) {
            XNManager.getInstance().setToken(this.context, "", "");
        }
    }
}
