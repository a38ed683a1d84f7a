/*
 * One player's entry in a room: identity, robot flag, score, confirm state and timing fields.
 * Constants give the user type codes (0 player, 1 robot) and the result codes (1 win, 2 loss, 3
 * tie).
 */
package net.calnevio.store.runtime.bean;

public class Game1v1Player {
    public static final int USER_TYPE_PLAYER = 0;
    public static final int USER_TYPE_ROBOT = 1;
    public static final int RESULT_TYPE_WIN = 1;
    public static final int RESULT_TYPE_LOSS = 2;
    public static final int RESULT_TYPE_TIE = 3;
    public int userId;
    public int confirmState;
    public String name;
    public String avatar;
    public int rank;
    public int isRobot;
    public int score;
    public int accept;
    public long lastClientTime;
    public long lastRequestTime;
    public long confirmTime;

    public int state;

    public int result;
}
