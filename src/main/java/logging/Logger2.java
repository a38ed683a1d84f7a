/*
 * Fixed-tag wrappers over android.util.Log under TAG, with one extra error overload that formats
 * its message.
 */
package logging;

import android.util.Log;

/** The analytics SDK's log; error takes a format with its arguments. */
public final class Logger2 {
    private static final String TAG = "Athena";

    private Logger2() {
    }

    public static void log(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void error(String msg) { Log.e(TAG, String.valueOf(msg)); }

    /**
     * String.format uses the default locale, and a bad format throws; a one-string call resolves
     * to error(String) instead, so its "%" is logged as written.
     */
    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
