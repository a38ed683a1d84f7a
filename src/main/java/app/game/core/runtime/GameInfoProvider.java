package app.game.core.runtime;

import net.calnevio.store.runtime.bean2.GameActivityParams;

/** A screen that runs a game: which game it runs and its launch parameters. */
public interface GameInfoProvider {
    String getGameId();

    GameActivityParams getGameParams();
}
