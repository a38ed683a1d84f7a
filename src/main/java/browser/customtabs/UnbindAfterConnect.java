/*
 * Binds only to warm up a Custom Tabs service: once the session connects, it calls warmup and
 * unbinds right away, keeping no session.
 */
package browser.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

import binding.ServiceSession;

import browser.customtabs2.CustomTabsServiceInterface;

public final class UnbindAfterConnect extends CustomTabsServiceConnection {
    public final Context context;

    public UnbindAfterConnect(Context context) {
        this.context = context;
    }

    @Override
    public void onSessionConnected(ComponentName componentName, ServiceSession customTabsSession) {
        // A RemoteException is ignored so that the unbind below still runs.
        try {
            ((CustomTabsServiceInterface) customTabsSession.service).warmup();
        } catch (RemoteException ignored) {
        }
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
