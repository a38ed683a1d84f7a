package net.calnevio.store.statistics.event;

/** The event's category. */
public class StatCategory extends StatEvent {
    public StatCategory(String value) {
        super("category", value);
    }
}
