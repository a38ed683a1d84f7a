package com.transsion.tudcui.ext;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A client of the TUDC UI kit's service (IRemoteService), told each account event by its number:
 * 1 login, 2 login failed, 3 logout, 4 logout failed, 5 profile synced, 6 profile sync failed.
 * Clients in the app's process implement Stub.
 */
public interface IRemoteCallback extends IInterface {
    void actionPerformed(int status) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCallback {
        private static final String DESCRIPTOR = "com.transsion.tudcui.ext.IRemoteCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
