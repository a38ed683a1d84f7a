/*
 * Stand-in for the OS vendor's app widget callback interface (a binder interface of its
 * framework, which can't be had here). The Thub app widget implementation hands one to the
 * vendor's service, which tells it when the widgets have loaded.
 */
package com.transsion.hubsdk.appwidget;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranAppWidget extends IInterface {
    void notifyAppWidgetLoadState(boolean allLoaded, int token) throws RemoteException;

    abstract class Stub extends Binder implements ITranAppWidget {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
