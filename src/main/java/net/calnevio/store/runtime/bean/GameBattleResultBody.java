/*
 * Final result body: round and game identity, start and end times, score, winner, a records string
 * and a user ranking list.
 */
package net.calnevio.store.runtime.bean;

import java.util.List;

public class GameBattleResultBody {
    public String roundId;
    public int gameId;
    public String gameName;
    public String gameVersion;
    public long startTime;
    public long endTime;
    public int score;
    public int winner;
    public String records;
    public List<JsUserInfo> ranking;
}
