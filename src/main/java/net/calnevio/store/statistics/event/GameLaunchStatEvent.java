package net.calnevio.store.statistics.event;

/** The launch's data that the game store gave the game (its exprData). */
public class GameLaunchStatEvent extends StatEvent {
    public GameLaunchStatEvent(String value) {
        super("expr_data", value);
    }
}
