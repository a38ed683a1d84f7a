/*
 * Stand-in for the OS vendor's app widget service interface (a binder interface of its
 * framework, which can't be had here). asInterface gives the service only where the binder is
 * one in this process, as no vendor service runs here.
 */
package com.transsion.hubsdk.appwidget;

import android.appwidget.AppWidgetProviderInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ITranAppWidgetManager extends IInterface {
    List<AppWidgetProviderInfo> getInstalledProviders(int userId) throws RemoteException;

    void registerAppWidgetListener(ITranAppWidget listener, int userId) throws RemoteException;

    void unregisterAppWidgetListener(ITranAppWidget listener, int userId) throws RemoteException;

    abstract class Stub extends android.os.Binder implements ITranAppWidgetManager {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.appwidget.ITranAppWidgetManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITranAppWidgetManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITranAppWidgetManager ? (ITranAppWidgetManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
