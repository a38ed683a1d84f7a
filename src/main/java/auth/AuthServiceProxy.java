/*
 * Client proxy that turns AuthService calls into Binder transactions: code 1 for requestAuth and
 * code 2 for requestStatus. Each call writes the interface token, the request Bundle and the
 * callback's binder, then reads back any remote exception.
 */
package auth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AuthServiceProxy implements AuthService {
    public IBinder remote;

    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // com.transsion.palmsdk.auth.IPalmAuthService
    public final void requestAuth(Bundle bundle, AuthResponse callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.transsion.palmsdk.auth.IPalmAuthService");
            if (bundle != null) {
                _data.writeInt(1);
                bundle.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // The callback is sent as a strong binder so the service can call back into this
            // process; when non-null it must be an AuthResponseStub.
            _data.writeStrongBinder(callback != null ? (AuthResponseStub) callback : null);
            if (!this.remote.transact(1, _data, _reply, 0)) {
                int returnValue = AuthServiceStub.DEFAULT_CODE;
            }
            // Rethrows an exception the service recorded in the reply; the Parcels are recycled
            // either way.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // com.transsion.palmsdk.auth.IPalmAuthService
    public final void requestStatus(Bundle bundle, AuthResponse callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.transsion.palmsdk.auth.IPalmAuthService");
            // Unlike requestAuth, the Bundle is always flagged present and written, so bundle must
            // not be null here.
            _data.writeInt(1);
            bundle.writeToParcel(_data, 0);
            _data.writeStrongBinder(callback != null ? (AuthResponseStub) callback : null);
            if (!this.remote.transact(2, _data, _reply, 0)) {
                int returnValue = AuthServiceStub.DEFAULT_CODE;
            }
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
