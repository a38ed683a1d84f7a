package lib.store.core.runtime;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import net.calnevio.store.runtime.bean2.QuickAppArgument;
import net.calnevio.store.runtime.view.activity.GameActivity;
import net.calnevio.store.runtime.view.activity.GameCenterActivity;

/**
 * Opens the page that a game store link names: ".../game?id=<game>" (or "pkg=<package>", with
 * "attr=<game attribute>") runs that game, ".../gamecenter" opens the game centre; any other link
 * opens nothing.
 */
public final class RouteHandler {

    private RouteHandler() {
    }

    /** Whether the link named a page that was opened. */
    public static boolean route(Context context, Uri uri) {
        String page = uri.getHost();
        Intent intent;
        if ("game".equals(page)) {
            String id = uri.getQueryParameter("id");
            String attr = uri.getQueryParameter("attr");
            try {
                QuickAppArgument argument = new QuickAppArgument(TextUtils.isEmpty(id) ? null : Integer.valueOf(id),
                        uri.getQueryParameter("pkg"), TextUtils.isEmpty(attr) ? 0 : Integer.parseInt(attr));
                if (argument.cpkId == null && TextUtils.isEmpty(argument.packageName)) {
                    return false;
                }
                intent = GameActivity.createIntent(context, argument);
            } catch (NumberFormatException e) {
                return false;
            }
        } else if ("gamecenter".equals(page)) {
            intent = new Intent(context, GameCenterActivity.class);
        } else {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
