package framework.base.app.utils;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.view.WindowCompat;

/**
 * The status bar of a screen: transparent over the screen's own colour, with dark or light icons.
 */
public class ActivityInitializer {

    public static void init(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(dark);
    }
}
