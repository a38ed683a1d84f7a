package net.calnevio.store.statistics.event;

/** One field of a statistics event: its key and value. */
public class StatEvent {
    public final String key;
    public final String value;

    public StatEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
