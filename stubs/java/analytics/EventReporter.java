/*
 * Stand-in for the event class of the maker's analytics (Athena) SDK, beside the Analytics
 * stand-in: an event named with the app's id (9492 for the app's own reports), its parameters put
 * from a Bundle, then report(). An analytics service is not rebuilt: while reporting is enabled
 * (Analytics.setEnable) the event is written to the log, and no event leaves the device.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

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
        if (Analytics.enabled) {
            Log.d("EventReporter", "tid " + tid + " " + event + " " + params);
        }
    }
}
