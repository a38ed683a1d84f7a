/*
 * Request body used both to join and to cancel the match queue, naming the game id and the package
 * version string.
 */
package net.calnevio.store.runtime.bean;

public class Game1v1MatchBody {
    public int gameId;
    public String packageVersion;

    public Game1v1MatchBody(int gameId, String packageVersion) {
        this.gameId = gameId;
        this.packageVersion = packageVersion;
    }
}
