/*
 * Rewrites window insets according to display rotation, then passes them to the view's default
 * handling. At rotation 1 the system bar and cutout insets keep top and right; at rotation 3, left
 * and top go to f_2.d; at other rotations, top and bottom go to f_2.u. In right-to-left layouts,
 * the side value in both landscape branches is 0. When getDisplay returns null, the insets pass
 * through unchanged.
 */
package app.effects;

import android.app.Activity;
import android.graphics.Insets;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;

public final class RotationInsetsListener implements View.OnApplyWindowInsetsListener {
    private final Activity activity;
    public RotationInsetsListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        //旋转方式，涉及到导航栏位置变化刷新
        Insets mInsets = insets.getInsets(WindowInsets.Side.all());
        final Activity activity = this.activity;
        Display display = activity.getDisplay();
        boolean isRtl = AccessibilityConfig.isRtl(activity);
        WindowInsets odismiss=insets;
        if (display != null) {
            // Rotation 1 is Surface.ROTATION_90 and 3 is ROTATION_270. In RTL, top 24 and right 48
            // give Insets(0, 24, 0, 0).
            if (display.getRotation() == 1) {
                odismiss =  com.transsion.hubsdk.aosp.view.InsetsBuilders.newBuilder(insets).setInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout(), PlatformCompat.createTopRightInsets(mInsets.top, isRtl ? 0 : mInsets.right)).build();
            } else if (display.getRotation() == 3) {
                odismiss =  com.transsion.hubsdk.aosp.view.InsetsBuilders.newBuilder(insets).setInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout(), androidx.compose.ui.graphics.layer.f_2.d(isRtl ? 0 : mInsets.left, mInsets.top)).build();
            } else {
                odismiss =  com.transsion.hubsdk.aosp.view.InsetsBuilders.newBuilder(insets).setInsets(WindowInsets.Side.all(), androidx.compose.ui.graphics.layer.f_2.u(mInsets.top, mInsets.bottom)).build();
            }
        }
        // Hands the rewritten insets to the view's own inset handling, which is what the view
        // would run if no listener were set.
        return v.onApplyWindowInsets(odismiss);
    }
}
