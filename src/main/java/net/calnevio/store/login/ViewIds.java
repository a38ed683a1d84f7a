package net.calnevio.store.login;

import com.transsion.tecnospot.R;

/** The views that the store's sign-in dialog looks up. */
public final class ViewIds {
    public static final int login_fb = R.id.login_fb;
    public static final int login_google = R.id.login_google;
    public static final int login_close = R.id.login_close;
    public static final int loading_progress = R.id.loading_progress;

    private ViewIds() {
    }
}
