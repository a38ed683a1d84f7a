/*
 * Binds to an external auth service named by an Intent, sends one requestAuth with the stored
 * extras once connected, and routes the outcome to a listener. The paired AuthResponseCallback
 * receives the reply and unbinds through this object, using the shared service field as the bound
 * marker. Callers run bindAuthService first; onServiceConnected then issues the request, and a
 * failed request or a disconnect is reported as failure code 40102.
 */
package auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import app.log.PalmUtils;
import app.palm.http.OnceAuthListener;

import com.transsion.palmsdk.PalmID;

public final class AuthServiceConnection implements ServiceConnection {
    /**
     * Built with this connection so replies can unbind it and reach the listener.
     */
    public final AuthResponseCallback callback = new AuthResponseCallback(this);
    public final Context context;
    public final Bundle extras;
    public final Intent intent;
    public final PalmID.IPalmAuthListener listener;
    public final boolean mainProcess;
    /**
     * Non-null while a request is in flight; cleared by the callback or on disconnect.
     */
    public AuthService service;

    public AuthServiceConnection(Context ctx, Intent intent2, Bundle extras2, PalmID.IPalmAuthListener listener2, boolean mainProcess2) {
        this.context = ctx;
        this.intent = intent2;
        this.extras = extras2;
        // The caller's listener is kept only in the form returned by OnceAuthListener.wrap, so
        // every notification goes through that wrapper.
        this.listener = OnceAuthListener.wrap(listener2);
        this.mainProcess = mainProcess2;
    }

    public final boolean bindAuthService() {
        String targetPackage = this.intent != null ? this.intent.getPackage() : "未知";
        PalmUtils.logChainInfo("Auth", "绑定Palm应用授权服务", "目标包=" + targetPackage);
        try {
            Context ctx = this.context;
            boolean bind;
            // From API 34 the binding also adds BIND_NOT_FOREGROUND; older releases use
            // BIND_AUTO_CREATE alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                bind = ctx.bindService(this.intent, this, Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
            } else {
                bind = ctx.bindService(this.intent, this, Context.BIND_AUTO_CREATE);
            }
            if (!bind) {
                PalmUtils.logWarn("Auth", "绑定Palm应用授权服务失败，目标包=" + targetPackage);
            }
            // Returns false both for a refused bind and for an exception; no request is sent in
            // either case.
            return bind;
        } catch (Exception e) {
            PalmUtils.logException(e, "Auth", "绑定Palm应用授权服务异常，目标包=" + targetPackage);
            return false;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        PalmUtils.logChainInfo("Auth", "Palm应用授权服务已连接", "组件=" + componentName.getClassName());
        try {
            int stubCode = AuthServiceStub.DEFAULT_CODE;
            AuthService asInterface;
            // A null binder leaves service null, so the requestAuth call below throws and is
            // reported as failure 40102.
            if (binder == null) {
                asInterface = null;
            } else {
                IInterface queryLocalInterface = binder.queryLocalInterface("com.transsion.palmsdk.auth.IPalmAuthService");
                // A local implementation is used directly; otherwise an AuthServiceProxy wraps the
                // binder.
                if (queryLocalInterface == null || !(queryLocalInterface instanceof AuthService)) {
                    AuthServiceProxy authServiceProxy = new AuthServiceProxy();
                    authServiceProxy.remote = binder;
                    asInterface = authServiceProxy;
                } else {
                    asInterface = (AuthService) queryLocalInterface;
                }
            }
            this.service = asInterface;
            this.service.requestAuth(this.extras, this.callback);
            PalmUtils.logInfo("Auth", "已发起Palm应用远程授权请求");
        } catch (Exception e) {
            PalmUtils.logException(e, "Auth", "Palm应用远程授权请求失败");
            if (this.listener != null) {
                this.listener.onFailure(40102, "remote exception");
            }
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clearing service stops a later reply from unbinding a second time.
        this.service = null;
        PalmUtils.logWarn("Auth", "Palm应用授权服务断开，组件=" + componentName.getClassName());
        if (this.listener != null) {
            this.listener.onFailure(40102, "service disconnected");
        }
    }
}
