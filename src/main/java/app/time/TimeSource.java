/*
 * A clock that can record the current moment as a DelayMillis mark.
 */
package app.time;

public interface TimeSource {

    /**
     * 标记当前时间点
     */
    DelayMillis markNow();
}
