/*
 * Static wrappers pass a message to android.util.Log at a fixed level. The one-argument forms log
 * under TAG, the LogTag forms under that tag's string, and the two-string forms under the caller's
 * tag. Every message goes through String.valueOf, so null logs as "null" instead of throwing.
 */
package logging;

import android.util.Log;

/**
 * The app's debug log. Messages without a tag go out under {@link #TAG}; screens that log a lot
 * keep their own {@link LogTag}.
 */
public final class Logger {
    public static final String TAG = "Community";

    private Logger() {
    }

    /** How an SDK asks for its log to be kept (to a file, to the console, under a tag). */
    public static final class Config {
        private boolean logToFile;
        private boolean logToConsole = true;
        /**
         * A Config starts with console logging on, file logging off and the shared TAG.
         */
        private String tag = TAG;

        public void setLogToFile(boolean logToFile) {
            this.logToFile = logToFile;
        }

        public void setLogToConsole(boolean logToConsole) {
            this.logToConsole = logToConsole;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /** A tag that a class logs under. */
    public static final class LogTag {
        public final String tag;

        public LogTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * log, debug and d write at debug level, v and verbose at verbose, info at info, w at warn,
     * and e, error, logFail and logError at error; they differ only in name.
     */
    public static void log(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void v(String msg) { Log.v(TAG, String.valueOf(msg)); }
    public static void verbose(String msg) { Log.v(TAG, String.valueOf(msg)); }
    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void w(String msg) { Log.w(TAG, String.valueOf(msg)); }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void error(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void logFail(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void logError(String msg) { Log.e(TAG, String.valueOf(msg)); }

    /**
     * tag.tag is read directly, so passing a null LogTag throws NullPointerException.
     */
    public static void debug(LogTag tag, String msg) { Log.d(tag.tag, String.valueOf(msg)); }
    public static void info(LogTag tag, String msg) { Log.i(tag.tag, String.valueOf(msg)); }
    public static void warn(LogTag tag, String msg) { Log.w(tag.tag, String.valueOf(msg)); }
    public static void error(LogTag tag, String msg) { Log.e(tag.tag, String.valueOf(msg)); }

    /**
     * In the two-string forms the first string is the tag, not a message: debug("Feed", "x") logs
     * "x" under tag Feed at debug level.
     */
    public static void logTag(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void logWithTag(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void print(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void warn(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
}
