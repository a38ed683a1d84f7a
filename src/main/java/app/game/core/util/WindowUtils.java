package app.game.core.util;

import android.view.Window;
import android.view.WindowManager;

/** The game screen's window: full screen, kept on while a game runs. */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static void applyWindowFlags(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
