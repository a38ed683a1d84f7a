/*
 * Starts authorization only when an account is already logged in locally, passing the request
 * straight to the local auth manager instead of binding the host service. Results come back
 * through StartAuthCallback, which reads this task's listener and bundle.
 */
package com.transsion.palmsdk;

import com.transsion.palmsdk.account.XNManager;
import com.transsion.palmsdk.auth.PalmAuthManager;
import com.transsion.palmsdk.data.PalmAuthRequest;

import app.core.CoreUtils;

public final class LoginCheckAuthTask implements java.lang.Runnable {

    public final com.transsion.palmsdk.PalmID.IPalmAuthListener listener;
    public final android.os.Bundle bundle;
    public final com.transsion.palmsdk.PalmDefaultImpl palmImpl;
    public final com.transsion.palmsdk.PalmAuthParam param;

    public LoginCheckAuthTask(com.transsion.palmsdk.PalmDefaultImpl palmImpl, com.transsion.palmsdk.PalmAuthParam param, com.transsion.palmsdk.PalmID.IPalmAuthListener listener, android.os.Bundle bundle) {
        this.palmImpl = palmImpl;
        this.param = param;
        this.listener = listener;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        boolean isLogged = XNManager.getInstance().isLogged(this.palmImpl.mContext);
        PalmAuthRequest request = new PalmAuthRequest(this.param, this.palmImpl.isFullSDK, new StartAuthCallback(this));
        PalmAuthManager manager = PalmAuthManager.getInstance(this.palmImpl.mContext);
        
        if (isLogged) {
            boolean canSilentAuth = CoreUtils.isPalmVersionSupported(this.palmImpl.mContext);
            // Silent mode follows whether the installed version is supported, as CoreUtils reports
            // it, not a caller flag.
            request.setSilentMode(canSilentAuth);
            manager.handleAuthRequest(request);
        } else if (this.listener != null) {
            // The not-logged-in path reports no analytics event, and with no listener it ends
            // silently.
            this.listener.onFailure(40105, "palm id not login");
        }
    }
}
