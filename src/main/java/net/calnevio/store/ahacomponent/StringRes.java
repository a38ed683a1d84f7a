package net.calnevio.store.ahacomponent;

import com.transsion.tecnospot.R;

/** The texts of the game store's base screens. */
public final class StringRes {
    public static final int app_toolbar_title = R.string.app_toolbar_title;

    private StringRes() {
    }
}
