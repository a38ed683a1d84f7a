/*
 * Turns a raw bound-service binder into a Custom Tabs service interface and hands it to subclasses
 * as a ServiceSession through onSessionConnected.
 */
package browser.customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import binding.ServiceSession;

import browser.customtabs2.CustomTabsServiceInterface;
import browser.customtabs2.CustomTabsServiceProxy;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public abstract void onSessionConnected(ComponentName componentName, ServiceSession customTabsSession);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        int defaultFlag = CustomTabsServiceStub.DEFAULT_FLAG;

        CustomTabsServiceInterface serviceInterface = null;
        // A same-process binder returns its local object from queryLocalInterface, and that object
        // is used directly. A binder from another process gets a proxy that forwards calls to it.
        // A null binder leaves the interface null in the session.
        if (service != null) {
            IInterface localInterface = service.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface != null && localInterface instanceof CustomTabsServiceInterface) {
                serviceInterface = (CustomTabsServiceInterface) localInterface;

            } else {
                serviceInterface = new CustomTabsServiceProxy();
                ((CustomTabsServiceProxy) serviceInterface).remote = service;
            }
        }
        onSessionConnected(name, new ServiceSession(serviceInterface, 1, name, false));
    }
}
