/*
 * Stand-in for the entry points of the maker's analytics (Athena) SDK that the app's start calls
 * (an analytics service is not rebuilt; the SDK's own src/main/java/analytics/Analytics.kt stays
 * out, its event engine being written nowhere: see the README's Stand-ins). init() takes the app's
 * id and channel and readies a client whose executor runs the SDK's start-up task; setEnable()
 * switches reporting on or off; register() gives the tracker of a tracking id, whose trackEvent()
 * writes the event to the log while reporting is enabled. No event leaves the device.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import com.transsion.athena.data.TrackData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Analytics {
    /** -1 before init, 0 once init has run, 1 once the start-up task has run. */
    public static volatile int initState = -1;
    /** The client that init readies; null before init. */
    public static volatile Analytics client;
    public static volatile boolean enabled;
    public static Context appContext;

    public final String channel;
    public final int appId;
    public final Executor executor = Executors.newSingleThreadExecutor();

    private Analytics(String channel, int appId) {
        this.channel = channel;
        this.appId = appId;
    }

    public static synchronized void init(Context context, String channel, int appId, boolean isHost) {
        // appId must have four digits.
        if (context == null || appId < 1000 || appId > 9999) {
            throw new IllegalArgumentException("The parameter is illegal.");
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (client == null) {
            client = new Analytics(channel, appId);
            initState = 0;
        }
    }

    public static void setEnable(boolean isEnable) {
        enabled = isEnable;
    }

    /** The tracker of a tracking id: the client once init has run. */
    public static Analytics register(long tid) {
        Analytics tracker = client;
        return tracker != null ? tracker : new Analytics("", (int) (tid / 10000));
    }

    public void trackEvent(String event, TrackData data, long tid) {
        if (enabled) {
            Log.d("Analytics", "tid " + tid + " " + event + " " + (data == null ? "" : data.a()));
        }
    }
}
