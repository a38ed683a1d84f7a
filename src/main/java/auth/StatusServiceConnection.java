/*
 * Binds to the external service named by an Intent and, once connected, asks it for account status
 * with the PalmAuthParam packed under auth_param. The reply goes to a StatusResponseCallback that
 * unbinds this connection and notifies the listener, which defaults to DefaultStatusListener when
 * none is given. A failure to send the query, or a service disconnect, is reported as
 * onSignOut(-109).
 */
package auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import app.log.PalmUtils;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.PalmID;
import com.transsion.palmsdk.StatusListenerWrapper;

public final class StatusServiceConnection implements ServiceConnection {
    /**
     * Built in the constructor with this object so the reply can reach service, context, intent
     * and listener.
     */
    public final StatusResponseCallback callback;
    /**
     * Starts false; the callback reads it to choose between sign-in codes 100 and 101 and to
     * decide whether profile listeners are notified.
     */
    public boolean connected;
    public final Context context;
    public final Intent intent;
    public final PalmID.IPalmStatusListener listener;
    public final PalmAuthParam params;
    public AuthService service;

    public StatusServiceConnection(Context ctx, Intent intent2, PalmAuthParam params2, StatusListenerWrapper listener2) {
        this.connected = false;
        this.callback = new StatusResponseCallback(this);
        this.context = ctx;
        this.params = params2;
        this.intent = intent2;
        if (listener2 != null) {
            this.listener = listener2;
        } else {
            // Keeps listener non-null, so a null listener argument still gets token clearing on
            // -102 or -104.
            this.listener = new DefaultStatusListener(ctx);
        }
    }

    public final boolean bindStatusService() {
        String target = this.intent != null ? this.intent.getPackage() : "未知";
        PalmUtils.logChainInfo("Status", "绑定Palm应用状态服务", "目标包=" + target);
        try {
            // Unlike the auth binding, no extra flags are added on newer releases; an exception
            // returns false.
            return this.context.bindService(this.intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            PalmUtils.logException(ex, "Status", "绑定Palm应用状态服务失败");
            return false;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        PalmUtils.logChainInfo("Status", "Palm应用状态服务已连接", "组件=" + name.getClassName());
        try {
            int stubCode = AuthServiceStub.DEFAULT_CODE;
            AuthService asInterface;
            // A null binder leaves service null, so requestStatus throws and lands in the catch
            // below.
            if (binder == null) {
                asInterface = null;
            } else {
                IInterface queryLocalInterface = binder.queryLocalInterface("com.transsion.palmsdk.auth.IPalmAuthService");
                if (queryLocalInterface == null || !(queryLocalInterface instanceof AuthService)) {
                    AuthServiceProxy authServiceProxy = new AuthServiceProxy();
                    authServiceProxy.remote = binder;
                    asInterface = authServiceProxy;
                } else {
                    asInterface = (AuthService) queryLocalInterface;
                }
            }
            this.service = asInterface;
            Bundle bundle = new Bundle();
            bundle.putParcelable("auth_param", this.params);
            this.service.requestStatus(bundle, this.callback);
        } catch (Exception ex) {
            PalmUtils.logException(ex, "Status", "Palm应用状态查询失败");
            // Service is cleared before unbinding so a late callback will not unbind again; an
            // unbind error is logged rather than rethrown, so the listener is still told.
            this.service = null;
            try {
                this.context.unbindService(this);
            } catch (Exception unbindEx) {
                PalmUtils.logException(unbindEx, "Status", "解绑Palm应用状态服务失败");
            }
            if (this.listener != null) {
                this.listener.onSignOut(-109);
            }
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        this.service = null;
        PalmUtils.logWarn("Status", "Palm应用状态服务断开，组件=" + name.getClassName());
        if (this.listener != null) {
            this.listener.onSignOut(-109);
        }
    }
}
