/*
 * Binder interface through which a Custom Tabs service sends named events and a ready signal, each
 * with a Bundle.
 */
package browser.customtabs2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
    void onEvent(Bundle bundle, String name) throws RemoteException;

    void onReady(Bundle bundle) throws RemoteException;
}
