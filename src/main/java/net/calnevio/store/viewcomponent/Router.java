package net.calnevio.store.viewcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the game store's targets: a screen named by its class, or a link, which the system opens.
 */
public final class Router {

    private Router() {
    }

    /** The screen class that the target names, or null when it names none. */
    public static Class<?> findTargetClass(String target) {
        try {
            Class<?> clazz = Class.forName(target);
            return Activity.class.isAssignableFrom(clazz) ? clazz : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The link to open for a target: the target itself when it is a link, else null. */
    public static String resolveTargetUrl(Context context, String target) {
        return Uri.parse(target).getScheme() != null ? target : null;
    }

    public static void openUrl(String link, Context context, Bundle extras, String backTarget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public static void openClass(Class<?> clazz, Context context, Bundle extras, String backTarget) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
