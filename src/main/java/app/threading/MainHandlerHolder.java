/*
 * Keeps one process-wide Handler in a volatile static field, so a value written on one thread is
 * seen by readers on other threads.
 */
package app.threading;

import android.os.Handler;

public abstract class MainHandlerHolder {

    public static volatile Handler mainHandler;

    static {
        Runtime.getRuntime().availableProcessors();
    }
}
