package com.transsion.hubsdk.api.app;

import android.os.RemoteException;

/**
 * A caller's listener for the app widgets' loading, registered through TranAppWidgetManager.
 */
public interface ITranAppWidget {
    void notifyAppWidgetLoadState(boolean allLoaded, int token) throws RemoteException;
}
