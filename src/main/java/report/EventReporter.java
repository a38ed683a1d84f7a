package report;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.transsion.tecnospot.MyApp;

/**
 * One analytics event: its name, the id of the product that sends it (9492 the app, 7710 the
 * account SDK) and its parameters. report() hands it to Firebase Analytics, as EventTracker does;
 * a report that fails never reaches the screen that sends it.
 */
public class EventReporter {
    private static final String TAG = "EventReporter";

    public final String name;
    public final long tid;
    private final Bundle params = new Bundle();

    public EventReporter(String name, long tid) {
        this.name = name;
        this.tid = tid;
    }

    public void setParams(Bundle bundle) {
        if (bundle != null) {
            params.putAll(bundle);
        }
    }

    public void report() {
        try {
            FirebaseAnalytics.getInstance(MyApp.getGlobalContext()).logEvent(name, params);
        } catch (Exception e) {
            Log.w(TAG, "report " + name + " failed", e);
        }
    }
}
