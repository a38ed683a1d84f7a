package net.calnevio.store.statistics.event;

/** The event's page. */
public class StatPage extends StatEvent {
    public StatPage(String value) {
        super("page", value);
    }
}
