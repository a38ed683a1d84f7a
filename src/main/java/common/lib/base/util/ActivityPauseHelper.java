package common.lib.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * What a screen does as it is paused: the soft keyboard that its focused field opened is closed,
 * so it does not stay over the screen that comes next.
 */
public final class ActivityPauseHelper {

    private ActivityPauseHelper() {
    }

    public static void onPause(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
