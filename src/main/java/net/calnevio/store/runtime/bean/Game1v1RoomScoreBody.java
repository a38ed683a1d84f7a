/*
 * Score update body for a room, pairing the score with a type code.
 */
package net.calnevio.store.runtime.bean;

public class Game1v1RoomScoreBody {
    public int score;
    public int type;

    public Game1v1RoomScoreBody(int score, int type) {
        this.score = score;
        this.type = type;
    }
}
