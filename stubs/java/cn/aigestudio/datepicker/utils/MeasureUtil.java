/*
 * Stand-in for AigeStudio DatePicker's MeasureUtil (the library is not served): dp to pixels.
 */
package cn.aigestudio.datepicker.utils;

import android.content.Context;

public final class MeasureUtil {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
