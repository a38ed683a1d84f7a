package com.transsion.tudcui.ext;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the TUDC UI kit's service (IRemoteService) offers a client that binds it in the app's
 * process: login, logout, the signed-in account and its profile, and account events to a callback.
 */
public interface IRemoteInterface extends IInterface {
    void registerCallback(IRemoteCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteCallback callback) throws RemoteException;

    void syncProfile() throws RemoteException;

    boolean isLogin() throws RemoteException;

    InternalProfile getProfile() throws RemoteException;

    void openProfile() throws RemoteException;

    void logout() throws RemoteException;

    void login(boolean activityLogin) throws RemoteException;

    long getOpenId() throws RemoteException;

    String getToken() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteInterface {
        private static final String DESCRIPTOR = "com.transsion.tudcui.ext.IRemoteInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind a binder that its onBind handed out. */
        public static IRemoteInterface asInterface(IBinder binder) {
            return binder == null ? null : (IRemoteInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
