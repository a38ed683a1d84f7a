/*
 * Room snapshot returned by queue polling and by the room and score calls: game and room ids,
 * state, player list, and creation, match, update and server times. The ROOM_STATE constants name
 * state codes 0 to 5, from waiting through ready, refused, playing and escape to over.
 */
package net.calnevio.store.runtime.bean;

import java.util.List;

public class Game1v1RoomInfoResponse {
    public static final int ROOM_STATE_WAIT = 0;
    public static final int ROOM_STATE_READY = 1;
    public static final int ROOM_STATE_REFUSE = 2;
    public static final int ROOM_STATE_PLAYING = 3;
    public static final int ROOM_STATE_ESCAPE = 4;
    public static final int ROOM_STATE_OVER = 5;
    public int gameId;
    public int state;
    public String roomName;
    public int roomId;
    public List<Game1v1Player> userList;
    public long createTime;
    public long matchTime;
    public long updateTime;
    public long serverTime;
}
