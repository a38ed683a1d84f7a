/*
 * Stand-in for the analytics (Athena) SDK's background start-up steps (see handler.TrackHandler):
 * kind 0 reads the engine's settings (TrackConfig), kind 1 ends the start. The real steps fetch
 * remote settings; this engine has none to fetch.
 */
package analytics;

public class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        TrackConfig config = TrackConfig.instance;
        if (config == null) {
            return;
        }
        if (kind == 0) {
            config.loaded = true;
        } else if (kind == 1) {
            config.started = true;
        }
    }
}
