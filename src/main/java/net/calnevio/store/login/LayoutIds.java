package net.calnevio.store.login;

import com.transsion.tecnospot.R;

/** The layouts of the store's sign-in screens. */
public final class LayoutIds {
    public static final int dialog_third_login = R.layout.dialog_third_login;

    private LayoutIds() {
    }
}
