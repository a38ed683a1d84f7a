/*
 * Makes an activity's status bar translucent or colored according to API level, then tints it with
 * the blue color resource. On API 21 and above, setTranslucentStatus19 and setTranslucentStatus21
 * both run, in that order. The second call clears the translucent flag the first one set and sets
 * the status and navigation bar colors directly instead.
 */
package com.transsion.tecnospot.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.transsion.tecnospot.R;

public class ConfigUtil {

    /**
     * 设置系统透明栏
     *
     * @param activity 目标 Activity
     */
    public static void setTranslucentStatus(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus19(activity, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatus21(activity, true);
        }
        // The tint is applied on every API level, after the window flags have been set.
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.blue);// 通知栏所需颜色

    }

    /**
     * 根据 设备状态栏透明化
     *
     * @param activity 目标 Activity
     * @param on 是否透明
     */
    @TargetApi(19)
    public static void setTranslucentStatus19(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @TargetApi(21)
    public static void setTranslucentStatus21(Activity activity, boolean transparent) {
        Window window = activity.getWindow();
        // The layout flags let content draw behind the status and navigation bars.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colors set next to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(R.color.blue));
        window.setNavigationBarColor(activity.getResources().getColor(R.color.blue));
    }

}
