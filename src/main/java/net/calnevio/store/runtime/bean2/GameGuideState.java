package net.calnevio.store.runtime.bean2;

/**
 * Where a lobby section that has a guide stands (its guide type, place and height), and whether
 * its guide is to show or go.
 */
public class GameGuideState {
    public static final int ACTION_SHOW = 0;
    public static final int ACTION_DISMISS = 1;

    public int type;
    public int x;
    public int y;
    public int height;
    public boolean hasPlayed;
    public int action = ACTION_SHOW;
}
