/*
 * Stand-in for the event engine of the maker's analytics (Athena) SDK, which no source or
 * package gives (an analytics service is not rebuilt). The facade (analytics.Analytics) posts its
 * start-up tasks here and hands it each event; the engine runs on its own thread, keeps the events
 * of registered app ids while reporting is enabled (config.AthenaConfig.isEnable), in the order
 * they came, and drops them when reporting is switched off. No event leaves the device.
 */
package handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.transsion.athena.data.TrackData;
import com.transsion.athena.data.TrackDataWrapper;

import config.AthenaConfig;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class TrackHandler extends Handler {
    /** Message that registers the app id in arg1. */
    public static final int MSG_REGISTER = 400;

    public static volatile TrackHandler instance;

    public final Context context;
    /** The app ids whose events the engine keeps. */
    public final Set<Integer> appIds = new CopyOnWriteArraySet<>();
    /** The events kept, oldest first. */
    public final List<TrackDataWrapper> events = new CopyOnWriteArrayList<>();

    public TrackHandler(Context context) {
        super(startThread());
        this.context = context;
    }

    private static android.os.Looper startThread() {
        HandlerThread thread = new HandlerThread("athena-track");
        thread.start();
        return thread.getLooper();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_REGISTER) {
            appIds.add(msg.arg1);
        }
    }

    /** Reporting was switched off: the tasks waiting and the events kept are dropped. */
    public void disable() {
        removeCallbacksAndMessages(null);
        events.clear();
    }

    /** Keeps one event, on the engine's thread, while reporting is enabled. */
    public void track(String eventName, TrackData trackData, long tid) {
        post(() -> {
            if (AthenaConfig.isEnable) {
                events.add(new TrackDataWrapper(eventName, trackData, tid));
            }
        });
    }
}
