package net.calnevio.store.statistics.event;

/** The game that the event is about. */
public class GameIdEvent extends StatEvent {
    public GameIdEvent(String value) {
        super("game_id", value);
    }
}
