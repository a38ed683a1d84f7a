/*
 * Stand-in for the analytics (Athena) SDK's upload step that the facade posts 3 s after start
 * (see handler.TrackHandler). No server takes the events here, so the step keeps them, dropping
 * the oldest beyond the engine's limit.
 */
package analytics;

import handler.TrackHandler;

public class TaskRunner implements Runnable {
    /** The most events the engine keeps on this device. */
    public static final int MAX_KEPT = 1000;

    public TrackHandler handler;

    @Override
    public void run() {
        if (handler == null) {
            return;
        }
        while (handler.events.size() > MAX_KEPT) {
            handler.events.remove(0);
        }
    }
}
