package game.center.core.runtime.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.game.core.runtime.GameRuntimeManager;
import common.app.core.executor.BackgroundExecutor;
import framework.network.api.response.PackageNameProvider;
import game.center.core.runtime.AppContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.calnevio.store.runtime.apiservice.Game1v1Service;
import net.calnevio.store.runtime.bean.Game1v1AddMatchResponse;
import net.calnevio.store.runtime.bean.Game1v1ConfirmBody;
import net.calnevio.store.runtime.bean.Game1v1MatchBody;
import net.calnevio.store.runtime.bean.Game1v1Player;
import net.calnevio.store.runtime.bean.Game1v1RoomInfoResponse;
import net.calnevio.store.runtime.bean.Game1v1RoomResultBody;
import net.calnevio.store.runtime.bean.Game1v1RoomScoreBody;
import net.calnevio.store.runtime.bean.GameBattleResultBody;
import net.calnevio.store.runtime.bean.JsGameMatchResult;
import net.calnevio.store.runtime.bean.JsGameResult;
import net.calnevio.store.runtime.bean.JsUserInfo;
import net.calnevio.store.runtime.bean.SmallApp;
import net.calnevio.store.runtime.bean2.Game1v1Match;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A player-versus-player round of the running game over the game store's pvp service: the player
 * joins the queue and waits for an opponent (polling the queue), both confirm the room (polling it
 * until ready), the game plays, and its result goes to the room (1v1) or to the store's results
 * (ranking games) before the outcome is shown. Each step is a Game1v1Match on getMatchData.
 */
public class GameLaunchViewModel extends ViewModel {
    private static final String TAG = "GameLaunchViewModel";

    private final MutableLiveData<Game1v1Match> matchData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> readyLiveData = new MutableLiveData<>(false);
    private Game1v1Service service;
    private Game1v1Match match = new Game1v1Match();
    private SmallApp smallApp;
    private int gameAttribute;
    private Game1v1AddMatchResponse queue;
    private long startTime;
    private long launchTime;
    /** Bumped when a round ends, so that the ended round's polls stop. */
    private volatile int round;

    public LiveData<Game1v1Match> getMatchData() {
        return matchData;
    }

    /** True once the game has told that it is ready for its round. */
    public MutableLiveData<Boolean> getReadyLiveData() {
        return readyLiveData;
    }

    /** Starts a round of the game (stage 1); the match page first loads the player (state 2). */
    public LiveData<Game1v1Match> loadGame(Integer gameAttribute, SmallApp smallApp) {
        this.gameAttribute = gameAttribute;
        this.smallApp = smallApp;
        round++;
        Game1v1Player me = match.myPlayer;
        match = new Game1v1Match();
        match.gameId = smallApp.id;
        match.myPlayer = me;
        emit(1, 2, 0);
        return matchData;
    }

    public void onGameStart() {
        startTime = System.currentTimeMillis();
    }

    public void recordLaunch(SmallApp app, long time) {
        launchTime = time;
    }

    public void startRankingGame() {
        match.rankingList = null;
        startTime = System.currentTimeMillis();
    }

    public void resumeGame() {
        startTime = System.currentTimeMillis();
    }

    /** The player: the one this device plays as while the store's sign-in is off. */
    public void loadMyPlayer() {
        BackgroundExecutor.execute(() -> {
            SharedPreferences prefs = AppContext.get().getSharedPreferences("game_player", Context.MODE_PRIVATE);
            int id = prefs.getInt("userId", 0);
            if (id == 0) {
                id = 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
                prefs.edit().putInt("userId", id).apply();
            }
            Game1v1Player me = new Game1v1Player();
            me.userId = id;
            me.name = Build.MODEL;
            match.myPlayer = me;
            emit(0, 3, 0);
        });
    }

    /** Joins the queue for the game and waits for an opponent (state 4 while waiting, 5 when found). */
    public void startMatch(final int gameId) {
        final int r = round;
        BackgroundExecutor.execute(() -> joinQueue(r, gameId));
    }

    public void confirmMatch() {
        final int r = round;
        BackgroundExecutor.execute(() -> {
            if (call(service().confirmRoom(String.valueOf(match.roomId), headers(), new Game1v1ConfirmBody(1))) != null) {
                pollRoom(r);
            }
        });
    }

    /** Both are ready: the game is told of the round (stage 13). */
    public void startGame() {
        JsGameMatchResult result = new JsGameMatchResult();
        result.roundId = String.valueOf(match.roomId);
        result.results = new ArrayList<>();
        result.results.add(toJs(match.myPlayer));
        result.results.add(toJs(match.enemyPlayer));
        match.matchResult = result;
        emit(13, 0, 0);
    }

    /** The countdown before a round (state 14: 3, 2, 1), then the game goes on (stage 15). */
    public void startCountdown() {
        final int r = round;
        for (int i = 0; i <= 3; i++) {
            final int left = 3 - i;
            BackgroundExecutor.postDelayed(() -> {
                if (r != round) {
                    return;
                }
                match.count = left;
                emit(left == 0 ? 15 : 0, left == 0 ? 0 : 14, 0);
            }, i * 1000L);
        }
    }

    /** The player's score during a 1v1 round goes to the room; both scores come back (state 22). */
    public void updateScore(final int score) {
        final int r = round;
        BackgroundExecutor.execute(() -> {
            PackageNameProvider<Game1v1RoomInfoResponse> body = call(service().updateScore(String.valueOf(match.roomId), headers(), new Game1v1RoomScoreBody(score, 1)));
            if (body != null && body.data != null && r == round) {
                takePlayers(body.data);
                match.count = (int) ((System.currentTimeMillis() - startTime) / 1000);
                emit(0, 22, 0);
            }
        });
    }

    /**
     * The game's result: a ranking game's goes to the store's results and its ranking is shown; a
     * 1v1 round's score goes to the room, whose outcome is shown once the room is over.
     */
    public void onGameResult(final JsGameResult result) {
        final int r = round;
        emit(23, 0, 0);
        BackgroundExecutor.execute(() -> {
            if (gameAttribute == 3 || gameAttribute == 4) {
                commitRanking(r, result);
                return;
            }
            Game1v1RoomResultBody body = new Game1v1RoomResultBody();
            body.score = scoreOf(result, match.myPlayer);
            body.type = 1;
            if (call(service().confirmGameOver(String.valueOf(match.roomId), headers(), body)) != null) {
                pollOver(r);
            }
        });
    }

    public void playAgain() {
        round++;
        emit(31, 31, 0);
    }

    /** Leaves the round (stage 32); a player still waiting in the queue leaves it first. */
    public void exit() {
        round++;
        if (queue != null && match.roomId == 0 && match.myPlayer != null) {
            final Game1v1MatchBody body = new Game1v1MatchBody(match.gameId, smallApp.version);
            final Map<String, String> headers = headers();
            BackgroundExecutor.execute(() -> call(service().cancelGameMatch(headers, body)));
        }
        emit(32, 0, 0);
    }

    /** The store refused a step of the round: it is logged and the round is left. */
    public void reportFailure() {
        Log.w(TAG, "The game store refused a step of game " + match.gameId + "'s round");
        exit();
    }

    private void joinQueue(int r, int gameId) {
        PackageNameProvider<Game1v1AddMatchResponse> added = call(service().addGameMatch(headers(), new Game1v1MatchBody(gameId, smallApp.version)));
        if (added == null || r != round) {
            return;
        }
        queue = added.data;
        startTime = System.currentTimeMillis();
        pollMatch(r);
    }

    private void pollMatch(final int r) {
        PackageNameProvider<Game1v1RoomInfoResponse> body = call(service().getGameMatchResult(headers()));
        if (body == null || r != round) {
            return;
        }
        match.count = (int) ((System.currentTimeMillis() - startTime) / 1000);
        Game1v1RoomInfoResponse room = body.data;
        if (room == null || room.roomId == 0 || !takePlayers(room)) {
            emit(0, 4, 0);
            BackgroundExecutor.postDelayed(() -> BackgroundExecutor.execute(() -> {
                if (r == round) {
                    pollMatch(r);
                }
            }), queue.pollingMatchTime);
            return;
        }
        match.roomId = room.roomId;
        emit(0, 5, 0);
    }

    /** Waits for both to confirm: ready (state 12); refused or left, the player queues again. */
    private void pollRoom(final int r) {
        PackageNameProvider<Game1v1RoomInfoResponse> body = call(service().getRoomInfo(String.valueOf(match.roomId), headers()));
        if (body == null || body.data == null || r != round) {
            return;
        }
        int state = body.data.state;
        if (state == Game1v1RoomInfoResponse.ROOM_STATE_READY || state == Game1v1RoomInfoResponse.ROOM_STATE_PLAYING) {
            emit(0, 12, 0);
        } else if (state == Game1v1RoomInfoResponse.ROOM_STATE_REFUSE || state == Game1v1RoomInfoResponse.ROOM_STATE_ESCAPE) {
            match.roomId = 0;
            match.enemyPlayer = null;
            joinQueue(r, match.gameId);
        } else {
            match.count = (int) ((System.currentTimeMillis() - startTime) / 1000);
            emit(0, 11, 0);
            BackgroundExecutor.postDelayed(() -> BackgroundExecutor.execute(() -> {
                if (r == round) {
                    pollRoom(r);
                }
            }), queue.pollingRoomTime);
        }
    }

    /** Waits for the room to be over, then shows both players' results (state 25). */
    private void pollOver(final int r) {
        PackageNameProvider<Game1v1RoomInfoResponse> body = call(service().getRoomInfo(String.valueOf(match.roomId), headers()));
        if (body == null || body.data == null || r != round) {
            return;
        }
        if (body.data.state == Game1v1RoomInfoResponse.ROOM_STATE_OVER) {
            takePlayers(body.data);
            emit(0, 25, 0);
        } else {
            BackgroundExecutor.postDelayed(() -> BackgroundExecutor.execute(() -> {
                if (r == round) {
                    pollOver(r);
                }
            }), queue.pollingRoomTime);
        }
    }

    private void commitRanking(int r, JsGameResult result) {
        GameBattleResultBody body = new GameBattleResultBody();
        body.roundId = result.roundId;
        body.gameId = smallApp.id;
        body.gameName = smallApp.name;
        body.gameVersion = smallApp.version;
        body.startTime = launchTime;
        body.endTime = System.currentTimeMillis();
        body.ranking = result.ranking;
        List<Game1v1Player> ranking = new ArrayList<>();
        Game1v1Player me = null;
        if (result.ranking != null) {
            for (JsUserInfo user : result.ranking) {
                Game1v1Player player = new Game1v1Player();
                player.name = user.nick_name;
                player.avatar = user.avatar_url;
                player.isRobot = user.user_type;
                player.score = parse(user.score);
                player.rank = parse(user.rank);
                ranking.add(player);
                if (me == null && user.user_type == Game1v1Player.USER_TYPE_PLAYER) {
                    me = player;
                }
            }
        }
        body.score = me == null ? 0 : me.score;
        if (call(service().commitGameResult(headers(), body)) == null || r != round) {
            return;
        }
        match.rankingList = ranking;
        match.myPlayer = me;
        emit(0, 25, 0);
    }

    /** Takes the room's two players (the one with this player's id is this player); false without an opponent. */
    private boolean takePlayers(Game1v1RoomInfoResponse room) {
        if (room.userList == null || match.myPlayer == null) {
            return false;
        }
        Game1v1Player me = null;
        Game1v1Player enemy = null;
        for (Game1v1Player player : room.userList) {
            if (player.userId == match.myPlayer.userId) {
                me = player;
            } else {
                enemy = player;
            }
        }
        if (enemy == null) {
            return false;
        }
        if (me != null) {
            match.myPlayer = me;
        }
        match.enemyPlayer = enemy;
        return true;
    }

    private static int scoreOf(JsGameResult result, Game1v1Player me) {
        if (result.ranking != null && me != null) {
            for (JsUserInfo user : result.ranking) {
                if (String.valueOf(me.userId).equals(user.user_id)) {
                    return parse(user.score);
                }
            }
        }
        return 0;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsUserInfo toJs(Game1v1Player player) {
        JsUserInfo user = new JsUserInfo();
        user.user_id = String.valueOf(player.userId);
        user.user_type = player.isRobot;
        user.nick_name = player.name;
        user.avatar_url = player.avatar;
        return user;
    }

    private Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        if (match.myPlayer != null) {
            headers.put("userId", String.valueOf(match.myPlayer.userId));
        }
        return headers;
    }

    private Game1v1Service service() {
        if (service == null) {
            service = GameRuntimeManager.service(Game1v1Service.class);
        }
        return service;
    }

    /** The store's answer, or null after telling the failure (1 no network, 2 refused). */
    private <T> PackageNameProvider<T> call(Call<PackageNameProvider<T>> call) {
        try {
            Response<PackageNameProvider<T>> response = call.execute();
            PackageNameProvider<T> body = response.body();
            if (response.isSuccessful() && body != null && body.code == 0) {
                return body;
            }
            emit(0, 0, 2);
        } catch (IOException e) {
            emit(0, 0, 1);
        }
        return null;
    }

    private void emit(int stage, int state, int errorCode) {
        final Game1v1Match next = match.copy(stage, state, errorCode);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            matchData.setValue(next);
        } else {
            BackgroundExecutor.post(() -> matchData.setValue(next));
        }
    }
}
