package common.app.core.util;

import android.net.Uri;

/**
 * Reads the screen to go back to that a link names ("extra.back.target"): a link's "target"
 * parameter, else the link itself when it has a scheme; null for anything else.
 */
public final class BackTargetParser {

    private BackTargetParser() {
    }

    public static String parseBackTarget(String backTarget) {
        Uri uri = Uri.parse(backTarget);
        if (uri.getScheme() == null) {
            return null;
        }
        String target = uri.isHierarchical() ? uri.getQueryParameter("target") : null;
        return target != null ? target : backTarget;
    }
}
