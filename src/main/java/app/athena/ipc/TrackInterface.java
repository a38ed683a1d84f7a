/*
 * Binder interface for sending one tracking record, with a trace id and a long value, to another
 * process.
 */
package app.athena.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.transsion.athena.data.TrackData;

public interface TrackInterface extends IInterface{
    void sendTrack(String traceId, TrackData data, long had) throws RemoteException;

}
