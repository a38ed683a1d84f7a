package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Stand-in for MagicIndicator (a tab indicator library that no registry here serves): the members that the app calls, written from its callers. */
public final class UIUtil {
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
