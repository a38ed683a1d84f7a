/*
 * Mutable record of one event string with its timestamp, priority and tidKey; toString prints only
 * event and ts.
 */
package analytics.event;

public final class TidEvent {
    public String event;
    public long ts;
    public int priority;
    public String tidKey;

    public TidEvent() {
    }

    @Override
    public final String toString() {
        return "TidEvent{event='" + this.event + "', ts=" + this.ts + '}';
    }
}
