/*
 * Stand-in for the analytics (Athena) SDK's tracking service (see handler.TrackHandler): the
 * facade binds it from the app's other processes and sends their events through it; the service,
 * in the app's main process, hands each one to the facade there, which keeps it.
 */
package com.transsion.athena.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import analytics.Analytics;

import app.athena.ipc.TrackInterface;

import com.transsion.athena.data.TrackData;

/**
 * Returns a TrackBinder from onBind, whose sendTrack passes each event to Analytics.instance and
 * drops it while that is null. asInterface gives the binder itself when it lives in this process,
 * and otherwise a Proxy. The Proxy writes the interface token, the name, a 1 or 0 flag followed by
 * the TrackData only when the flag is 1, and then the tid. onTransact must read them back in that
 * same order.
 */
public class AthenaTrackService extends Service {
    private final TrackBinder binder = new TrackBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The service's side of TrackInterface. */
    public static class TrackBinder extends Binder implements TrackInterface {
        static final String DESCRIPTOR = "app.athena.ipc.TrackInterface";
        static final int SEND_TRACK = IBinder.FIRST_CALL_TRANSACTION;

        public TrackBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The TrackInterface of a bound service: the binder itself in-process, else a proxy. */
        public static TrackInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TrackInterface) {
                return (TrackInterface) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void sendTrack(String eventName, TrackData data, long tid) {
            Analytics analytics = Analytics.instance;
            if (analytics != null) {
                analytics.trackEvent(eventName, data, tid);
            }
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != SEND_TRACK) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String eventName = data.readString();
            TrackData trackData = data.readInt() != 0 ? TrackData.CREATOR.createFromParcel(data) : null;
            sendTrack(eventName, trackData, data.readLong());
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }

    static class Proxy implements TrackInterface {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void sendTrack(String eventName, TrackData trackData, long tid) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(TrackBinder.DESCRIPTOR);
                data.writeString(eventName);
                if (trackData != null) {
                    data.writeInt(1);
                    trackData.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                data.writeLong(tid);
                remote.transact(TrackBinder.SEND_TRACK, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
