/*
 * Stand-in for the analytics (Athena) SDK's connection to its tracking service (see
 * com.transsion.athena.aidl.AthenaTrackService), which the facade binds from the app's other
 * processes: once connected, the facade sends through it, starting with the events it buffered.
 */
package analytics;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.athena.ipc.TrackInterface;

import com.transsion.athena.aidl.AthenaTrackService;
import com.transsion.athena.data.TrackDataWrapper;

import java.util.List;

import logging.Logger2;

public class BindingPhoneBase implements ServiceConnection {
    private final Analytics analytics;

    public BindingPhoneBase(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onServiceConnected(ComponentName name, IBinder service) {
        TrackInterface track = AthenaTrackService.TrackBinder.asInterface(service);
        analytics.extra = track;
        analytics.flag = track != null;
        if (track == null) {
            return;
        }
        List<TrackDataWrapper> pending = (List<TrackDataWrapper>) analytics.delegate;
        try {
            for (TrackDataWrapper event : pending) {
                track.sendTrack(event.eventName, event.trackData, event.tid);
            }
        } catch (Exception e) {
            Logger2.error(String.valueOf(e));
        }
        pending.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        analytics.flag = false;
        analytics.extra = null;
    }
}
