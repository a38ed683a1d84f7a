/*
 * Game-over request body with a final score and two integer type codes.
 */
package net.calnevio.store.runtime.bean;

public class Game1v1RoomResultBody {
    public int score;
    public int downType;
    public int type;
}
