package net.calnevio.store.statistics.event;

/** The event's object. */
public class StatObject extends StatEvent {
    public StatObject(String value) {
        super("object", value);
    }
}
