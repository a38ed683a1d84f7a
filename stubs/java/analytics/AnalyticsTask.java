/* Stand-in for the analytics SDK's start-up task (see Analytics): task 0 ends the SDK's start. */
package analytics;

public class AnalyticsTask implements Runnable {
    public final int action;

    public AnalyticsTask(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0 && Analytics.initState == 0) {
            Analytics.initState = 1;
        }
    }
}
