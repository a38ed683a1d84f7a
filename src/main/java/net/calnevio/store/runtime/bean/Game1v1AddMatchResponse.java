/*
 * Reply to joining the queue: game id, room and match polling times, round time.
 */
package net.calnevio.store.runtime.bean;

public class Game1v1AddMatchResponse {
    public int gameId;
    public long pollingRoomTime;
    public long pollingMatchTime;
    public int roundTime;
}
