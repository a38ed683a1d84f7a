/*
 * Client side of the Custom Tabs service Binder. Each method writes the interface token and its
 * arguments into a request Parcel and calls transact on remote with the method's code. It then
 * rethrows any exception carried in the reply and reads a nonzero int as true. Both parcels are
 * recycled in finally, whether the call returns or throws.
 */
package browser.customtabs2;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import callbackstub.CustomTabsCallbackStub;

public final class CustomTabsServiceProxy implements CustomTabsServiceInterface {
    /**
     * Binder of the bound service; it must be set before any call.
     */
    public IBinder remote;

    @Override
    public final boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // The callback must be a CustomTabsCallbackStub, or the cast throws
            // ClassCastException.
            obtain.writeStrongBinder((CustomTabsCallbackStub) customTabsCallback);
            remote.transact(3, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final boolean warmup() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // The flags argument of warmup is always 0.
            obtain.writeLong(0);
            remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            boolean result = obtain2.readInt() != 0;
            return result;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final boolean mayLaunchUrl(CustomTabsCallback customTabsCallback, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            obtain.writeStrongBinder((CustomTabsCallbackStub) customTabsCallback);
            // The 1 marks a present Uri ahead of its parcelled form; a null uri would throw at
            // writeToParcel.
            obtain.writeInt(1);
            uri.writeToParcel(obtain, 0);
            // extras and the other-likely list are always sent empty
            obtain.writeInt(0);
            obtain.writeTypedList(null);
            // Codes 2, 3 and 4 for warmup, newSession and mayLaunchUrl must match the service's
            // numbering.
            remote.transact(4, obtain, obtain2, 0);
            obtain2.readException();
            boolean result = obtain2.readInt() != 0;
            return result;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
