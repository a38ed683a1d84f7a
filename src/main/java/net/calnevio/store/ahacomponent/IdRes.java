package net.calnevio.store.ahacomponent;

import com.transsion.tecnospot.R;

/** The ids of the views that the game store's base screens look up. */
public final class IdRes {
    public static final int title = R.id.title;
    public static final int tool_bar = R.id.tool_bar;
    public static final int my_games = R.id.my_games;
    public static final int tv_my_downs = R.id.tv_my_downs;

    private IdRes() {
    }
}
