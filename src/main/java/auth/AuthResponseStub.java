/*
 * Server-side Binder base for AuthResponse: subclasses implement onCancel and onResult, and
 * onTransact decodes incoming transactions into those calls. asInterface turns a received IBinder
 * back into an AuthResponse, either the local object or a proxy that marshals calls.
 */
package auth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AuthResponseStub extends Binder implements AuthResponse {
    public static final int code;

    static {
        code = 0;
    }

    public AuthResponseStub() {
        // Registers this object under the descriptor so queryLocalInterface in the same process
        // returns it without marshalling.
        attachInterface(this, "com.transsion.palmsdk.auth.IPalmAuthResponse");
    }

    public static AuthResponse asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A same-process binder yields the local object; any other is wrapped in an
        // AuthResponseProxy that transacts across processes.
        IInterface iin = obj.queryLocalInterface("com.transsion.palmsdk.auth.IPalmAuthResponse");
        if (iin != null && (iin instanceof AuthResponse)) {
            return (AuthResponse) iin;
        }
        AuthResponseProxy authResponseProxy = new AuthResponseProxy();
        authResponseProxy.remote = obj;
        return authResponseProxy;
    }

    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code2, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle prof;
        switch (code2) {
            case 1:
                // Rejects parcels whose interface token differs, mirroring writeInterfaceToken in
                // the proxy.
                data.enforceInterface("com.transsion.palmsdk.auth.IPalmAuthResponse");
                onCancel();
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.transsion.palmsdk.auth.IPalmAuthResponse");
                // A 0 flag means the caller sent a null Bundle, so onResult receives null.
                if (data.readInt() != 0) {
                    prof = Bundle.CREATOR.createFromParcel(data);
                } else {
                    prof = null;
                }
                onResult(prof);
                reply.writeNoException();
                return true;
            // interface descriptor query
            case 1598968902:
                reply.writeString("com.transsion.palmsdk.auth.IPalmAuthResponse");
                return true;
            default:
                // Unknown codes fall back to Binder's default handling.
                return super.onTransact(code2, data, reply, flags);
        }
    }
}
