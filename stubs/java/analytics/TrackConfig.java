/* Stand-in for the analytics (Athena) SDK's settings holder (see handler.TrackHandler): the app's context, whether it runs in test mode, and how far the engine's start has come. */
package analytics;

import android.content.Context;

public class TrackConfig {
    public static volatile TrackConfig instance;

    public final Context context;
    public final boolean testMode;
    public volatile boolean loaded;
    public volatile boolean started;

    public TrackConfig(Context context, boolean testMode) {
        this.context = context;
        this.testMode = testMode;
    }
}
