/*
 * Carries a single integer score and nothing else.
 */
package net.calnevio.store.runtime.bean;

public class Game1v1FightInfo {
    public int score;
}
