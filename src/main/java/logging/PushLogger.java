/*
 * Each instance logs under the tag given at construction: log and a at debug, info and logInfo at
 * info, e and logError at error.
 */
package logging;

import android.util.Log;

/** A log under one tag, as the push and OneID SDKs keep it. */
public final class PushLogger {
    private final String tag;

    public PushLogger(String tag) {
        this.tag = tag;
    }

    public void log(String msg) { Log.d(tag, String.valueOf(msg)); }
    public void a(String msg) { Log.d(tag, String.valueOf(msg)); }
    public void info(String msg) { Log.i(tag, String.valueOf(msg)); }
    public void warn(String msg) { Log.w(tag, String.valueOf(msg)); }
    /**
     * The Throwable forms hand Log the exception so its stack trace is printed.
     */
    public void warn(Throwable t) { Log.w(tag, t); }
    public void e(String msg) { Log.e(tag, String.valueOf(msg)); }
    public void logInfo(String msg) { Log.i(tag, String.valueOf(msg)); }
    public void logError(String msg) { Log.e(tag, String.valueOf(msg)); }
    public void logError(Throwable t) { Log.e(tag, String.valueOf(t), t); }
}
