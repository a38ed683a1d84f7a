/*
 * Lets a task be stopped and queried for whether it runs.
 */
package dalvavio;

public interface Stoppable {
    void stop();
    boolean isRunning();
}
