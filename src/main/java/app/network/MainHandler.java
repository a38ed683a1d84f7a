/*
 * Holds one Handler bound to the main Looper, shared for running UI work on the main thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandler {
    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
