package logging;

import android.util.Log;

/** The app's debug log under its LogUtils name: every message goes to the Android log. */
public final class LogUtils {
    private static final String TAG = "Community";

    private LogUtils() {
    }

    public static void log(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void print(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void json(String json) { Log.d(TAG, String.valueOf(json)); }
    public static void logResponse(String response) { Log.d(TAG, "response: " + response); }
}
