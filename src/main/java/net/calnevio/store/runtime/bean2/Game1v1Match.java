package net.calnevio.store.runtime.bean2;

import com.google.gson.Gson;

import java.util.List;

import net.calnevio.store.runtime.bean.Game1v1Player;
import net.calnevio.store.runtime.bean.JsGameMatchResult;

/**
 * One step of a player-versus-player round as the game screen and its pages see it: stage is what
 * the screen does next (1 match, 13 play, 15 resume, 23 result, 31 again, 32 leave), state what the
 * pages show (2 load me, 3 matching, 4/11 waiting, 5 opponent found, 12 ready, 14 countdown, 22
 * scores, 25 result); 0 for neither. errorCode is 1 for no network and 2 for a refused request.
 */
public class Game1v1Match {
    public int stage;
    public int state;
    public int errorCode;
    public int count;
    public int gameId;
    public int roomId;
    public Game1v1Player myPlayer;
    public Game1v1Player enemyPlayer;
    public List<Game1v1Player> rankingList;
    /** The matched round that the game is told of when it starts. */
    public JsGameMatchResult matchResult;

    public Game1v1Match copy(int stage, int state, int errorCode) {
        Game1v1Match next = new Game1v1Match();
        next.stage = stage;
        next.state = state;
        next.errorCode = errorCode;
        next.count = count;
        next.gameId = gameId;
        next.roomId = roomId;
        next.myPlayer = myPlayer;
        next.enemyPlayer = enemyPlayer;
        next.rankingList = rankingList;
        next.matchResult = matchResult;
        return next;
    }

    /** The script that hands the matched round to the game. */
    public String getScript() {
        return "onGameMatch(" + new Gson().toJson(matchResult) + ");";
    }
}
