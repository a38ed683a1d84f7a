/*
 * Client-side proxy that turns AuthResponse calls into Binder transactions on a remote object;
 * AuthResponseStub.asInterface creates it when the binder is not local. Transaction codes 1
 * (onCancel) and 2 (onResult) and the Bundle encoding must match AuthResponseStub.onTransact.
 */
package auth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AuthResponseProxy implements AuthResponse {
    /**
     * Assigned by asInterface right after construction; must be non-null before any call.
     */
    public IBinder remote;

    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // com.transsion.palmsdk.auth.IPalmAuthResponse
    public final void onCancel() throws RemoteException {
        // Parcels come from a pool and are recycled in finally even if transact or readException
        // throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.transsion.palmsdk.auth.IPalmAuthResponse");
            if (!this.remote.transact(1, _data, _reply, 0)) {
                int returnValue = AuthResponseStub.code;
            }
            // Rethrows any exception the remote side wrote into the reply.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // com.transsion.palmsdk.auth.IPalmAuthResponse
    public final void onResult(Bundle bundle) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.transsion.palmsdk.auth.IPalmAuthResponse");
            // A leading 1 or 0 tells the stub whether a Bundle follows, so a null argument arrives
            // as null.
            if (bundle != null) {
                _data.writeInt(1);
                bundle.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (!this.remote.transact(2, _data, _reply, 0)) {
                int returnValue = AuthResponseStub.code;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
