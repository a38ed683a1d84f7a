/*
 * Binder interface of the Custom Tabs service for opening a session, warming the browser up and
 * announcing a URL likely to be launched.
 */
package browser.customtabs2;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsServiceInterface extends IInterface {
    boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException;

    boolean warmup() throws RemoteException;

    boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException;
}
