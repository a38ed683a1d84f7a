/*
 * Client-side binder proxy that packs one tracking call into a Parcel and sends it to a remote
 * service as transaction code 1. After the call it rethrows any exception the service wrote into
 * the reply.
 */
package app.athena.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.athena.data.TrackData;

import remote.RemoteCodes;

public final class AthenaTrackProxy implements TrackInterface {
    /**
     * Must be set before sendTrack is called, because the call goes straight through this field;
     * asBinder returns it unchanged.
     */
    public IBinder binder;
    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void sendTrack(String traceId, TrackData data, long had) throws RemoteException {
        {
            Parcel __data = Parcel.obtain();
            Parcel __reply = Parcel.obtain();
            try {
                // The remote side reads these values in the order they are written here, so the
                // token, traceId, marker, data and had must stay in this order.
                __data.writeInterfaceToken("com.transsion.athena.IAthenaTrackInterface");
                __data.writeString(traceId);
                // marks the TrackData as present before it is written
                __data.writeInt(1);
                // Throws NullPointerException if data is null, since the present-marker is always
                // written and there is no null branch.
                data.writeToParcel(__data, 0);
                __data.writeLong(had);
                if (!binder.transact(1, __data, __reply, 0)) {
                    int fallback = RemoteCodes.fallbackCode;
                }
                // Rethrows as a local exception anything the remote side reported in the reply.
                __reply.readException();
            } finally {
                // Recycles both parcels even when transact or readException throws.
                __reply.recycle();
                __data.recycle();
            }
        }
    }
}
