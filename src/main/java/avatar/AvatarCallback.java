package avatar;

import android.util.Log;

import app.util4.TicketCallback;

import com.transsion.xuanniao.account.login.view.LoginActivity;

/**
 * The end of the login's avatar download (kind 18 of the merged original): the path the avatar
 * was kept at under OriPicture/avatar, where the account screens read it back, or null when there
 * was nothing to download.
 */
public final class AvatarCallback implements TicketCallback {
    public final LoginActivity activity;
    public final int kind;

    public AvatarCallback(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTicket(String path) {
        Log.d("com.palm.id.log", "LoginActivity saveAccount: avatar " + (path == null ? "not kept" : "kept"));
    }
}
