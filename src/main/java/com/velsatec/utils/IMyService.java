/*
 * Binder interface of a service that takes three file paths through patchNewApk and registers an
 * AIDLCallback through registerClient, in the same stub and proxy form as AIDLCallback.
 * Stub.onTransact reads the three strings in order, or turns the passed binder back into an
 * AIDLCallback with AIDLCallback.Stub.asInterface, before calling the implementation. Proxy writes
 * the same values in the same order and blocks until each reply arrives.
 */
package com.velsatec.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMyService extends IInterface {
    public abstract class Stub extends Binder implements IMyService {
        private static final String DESCRIPTOR = "com.velsatec.utils.IMyService";
        static final int TRANSACTION_patchNewApk = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes are numbered up from FIRST_CALL_TRANSACTION, and both processes must use the same
         * numbers for each method.
         */
        static final int TRANSACTION_registerClient = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IMyService interface,
         * generating a proxy if needed.
         */
        public static IMyService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMyService))) {
                return ((IMyService)iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_patchNewApk: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // Strings are read in the order Proxy writes them: current path, then goal
                    // path, then patch path. Changing the order on one side only would hand the
                    // paths to the wrong parameters.
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    this.patchNewApk(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerClient: {
                    data.enforceInterface(DESCRIPTOR);
                    AIDLCallback _arg0;
                    // A null binder gives a null callback, because asInterface returns null for
                    // null.
                    _arg0 = AIDLCallback.Stub.asInterface(data.readStrongBinder());
                    // When the callback comes from another process it is a Proxy, so calls on it
                    // go back across the binder to that process.
                    this.registerClient(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IMyService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void patchNewApk(String currentApkPath, String goalApkPath, String patchFilePath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(currentApkPath);
                    _data.writeString(goalApkPath);
                    _data.writeString(patchFilePath);
                    mRemote.transact(Stub.TRANSACTION_patchNewApk, _data, _reply, 0);
                    // Rethrows on this side an exception that the service reported in the reply
                    // header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void registerClient(AIDLCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback travels as its binder, so the service gets a live reference to
                    // it rather than a copy, and a null callback is sent as null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerClient, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * The order of these declarations does not matter; each method's transaction number is fixed
     * by the constants in Stub.
     */
    void registerClient(AIDLCallback callback) throws RemoteException;
    void patchNewApk(String currentApkPath, String goalApkPath, String patchFilePath) throws RemoteException;

}
