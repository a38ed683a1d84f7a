package net.calnevio.store.runtime.bean2;

/** What the game runtime needs to start one game: which game, where its package is, its version. */
public class GameSessionInfo {
    public final int gameId;
    public final String gamePackage;
    public final String link;
    public final String version;
    public final long versionCode;
    public final int gameAttribute;
    public String md5;
    public String algoInfoForc;
    /** The engine's name for this game's run, given when the game is got ready. */
    public String sessionId;

    public GameSessionInfo(int gameId, String gamePackage, String link, String version, long versionCode, int gameAttribute) {
        this.gameId = gameId;
        this.gamePackage = gamePackage;
        this.link = link;
        this.version = version;
        this.versionCode = versionCode;
        this.gameAttribute = gameAttribute;
    }
}
