package net.calnevio.store.ahacomponent;

import com.transsion.tecnospot.R;

/** The ids of the views that the game store's base screens look up. */
public final class IdRes {
    public static final int title = R.id.title;

    private IdRes() {
    }
}
