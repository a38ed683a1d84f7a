/*
 * Stand-in for the event class of the maker's analytics (Athena) SDK, beside its engine stand-in
 * (handler.TrackHandler): an event named with its tid (the app's id, 9492 for the app's own
 * reports, or the app id followed by the event's number), its parameters put from a Bundle, then
 * report(), which hands it to the SDK's facade (analytics.Analytics) for the engine to keep and
 * writes it to the log while reporting is enabled. No event leaves the device.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import com.transsion.athena.data.TrackData;

import config.AthenaConfig;

public class EventReporter {
    private final String event;
    private final long tid;
    private final Bundle params = new Bundle();

    public EventReporter(String event, int tid) {
        this((String) event, (long) tid);
    }

    /** An event under its full tracking id (the app's id, then the event's number). */
    public EventReporter(String event, long tid) {
        this.event = event;
        this.tid = tid;
    }

    public EventReporter putParams(Bundle bundle) {
        if (bundle != null) {
            params.putAll(bundle);
        }
        return this;
    }

    public void report() {
        if (!AthenaConfig.isEnable) {
            return;
        }
        Log.d("EventReporter", "tid " + tid + " " + event + " " + params);
        Analytics analytics = Analytics.instance;
        if (analytics != null) {
            TrackData data = new TrackData();
            for (String key : params.keySet()) {
                data.add(key, String.valueOf(params.get(key)));
            }
            analytics.trackEvent(event, data, tid);
        }
    }
}
