package net.calnevio.store.statistics.event;

/** The event's type. */
public class StatType extends StatEvent {
    public StatType(String value) {
        super("type", value);
    }
}
