/*
 * Binder interface for a single callback, returnNewApkPath(int), in the usual AIDL stub and proxy
 * form. The receiving side subclasses Stub and implements the method, and onTransact unpacks the
 * int and calls it. A caller turns an IBinder into the interface with asInterface. It gets the
 * local object when the binder lives in the same process and a Proxy otherwise, which parcels the
 * call and sends it, waiting for the reply.
 */
package com.velsatec.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AIDLCallback extends IInterface {
    public abstract class Stub extends Binder implements AIDLCallback {
        private static final String DESCRIPTOR = "com.velsatec.utils.AIDLCallback";
        /**
         * The same code is used by Proxy when sending and by onTransact when dispatching, so both
         * sides must agree on it and on the argument layout.
         */
        static final int TRANSACTION_returnNewApkPath = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AIDLCallback interface,
         * generating a proxy if needed.
         */
        public static AIDLCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface finds an object only within the same process, and then calls
            // skip parceling.
            if (((iin != null) && (iin instanceof AIDLCallback))) {
                return ((AIDLCallback)iin);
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
                case TRANSACTION_returnNewApkPath: {
                    // Rejects a parcel whose interface token is not DESCRIPTOR, the token that
                    // Proxy writes first.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.returnNewApkPath(_arg0);
                    // The no-exception header lets readException in the Proxy return normally.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AIDLCallback {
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

            public void returnNewApkPath(int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    // Flags 0 make this a blocking two-way call that waits for onTransact to
                    // finish.
                    mRemote.transact(Stub.TRANSACTION_returnNewApkPath, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are returned to the pool even when transact or readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void returnNewApkPath(int flag) throws RemoteException;
}
