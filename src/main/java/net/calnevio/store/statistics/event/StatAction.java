package net.calnevio.store.statistics.event;

/** The event's action. */
public class StatAction extends StatEvent {
    public StatAction(String value) {
        super("action", value);
    }
}
