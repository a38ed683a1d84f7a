/*
 * Stand-in for the analytics (Athena) SDK's task that the app posts to the engine once init has
 * run (see handler.TrackHandler): task 0 resolves the device's vaid off the main thread, which
 * the events then carry.
 */
package analytics;

public class AnalyticsTask implements Runnable {
    public final int action;

    public AnalyticsTask(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0 && Analytics.appContext != null) {
            Analytics.getVaid(Analytics.appContext);
        }
    }
}
