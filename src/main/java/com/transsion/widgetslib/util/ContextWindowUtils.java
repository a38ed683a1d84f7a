package com.transsion.widgetslib.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.WindowManager;

/** The window and screen facts that the OS widget library's views lay themselves out by. */
public final class ContextWindowUtils {

    private ContextWindowUtils() {
    }

    /** A tablet or an unfolded screen: at least 600 dp on its shorter side. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whether the system bar is the gesture bar (navigation mode 2) rather than buttons. */
    public static boolean isGestureNavigation(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) == 2;
    }

    public static boolean isFoldDevice(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /** A folding phone is open when its screen is large. */
    public static boolean isFoldOpen(Context context) {
        return isFoldDevice(context) && isLargeScreen(context);
    }

    public static boolean isMultiWindowSupported(Context context) {
        return getActivity(context) != null;
    }

    public static boolean isInMultiWindowMode(Context context) {
        Activity activity = getActivity(context);
        return activity != null && activity.isInMultiWindowMode();
    }

    public static int getWindowWidth(Context context) {
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        return windowManager.getCurrentWindowMetrics().getBounds().width();
    }

    public static float getDimenFloat(Context context, int id) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(id, value, true);
        return value.getFloat();
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
