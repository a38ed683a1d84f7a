/*
 * Converts an animated float into a clipped layout of DampingLayout's view Q1. It reuses R1,
 * filled by DampingLayoutRunnable mode 0, and the minimum size G1. Mode 0 moves the top edge to
 * the absolute value. Other modes move the bottom edge to the layout height minus the value. Both
 * keep at least G1 and do nothing while Q1 is null.
 */
package app.damping;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.animation2.FloatCallback;
import com.transsion.widgetslib.view.damping.DampingLayout;

/**
 * 阻尼布局联动位移更新回调。
 */
public final class DampingLayoutUpdater implements FloatCallback {
    public final DampingLayout dampingLayout;
    public final int mode;

    public DampingLayoutUpdater(DampingLayout dampingLayout, int mode) {
        this.mode = mode;
        this.dampingLayout = dampingLayout;
    }

    @Override // app.animation2.FloatCallback
    public final void onValue(float value) {
        switch (this.mode) {
            case 0:
                DampingLayout dampingLayout = this.dampingLayout;
                Rect rect = dampingLayout.R1;
                View view = dampingLayout.Q1;
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The cast truncates, and the cap keeps at least G1 of the height. Example:
                    // height 300, G1 40 and value -280 give top 280. Since 280 + 40 >= 300, top
                    // becomes 260.
                    rect.top = (int) Math.abs(value);
                    int top = rect.top;
                    int minSize = dampingLayout.G1;
                    int height = layoutParams.height;
                    if (top + minSize >= height) {
                        rect.top = height - minSize;
                    }
                    dampingLayout.Q1.layout(rect.left, rect.top, rect.right, rect.bottom);
                }
                break;
            default:
                DampingLayout dampingLayout2 = this.dampingLayout;
                View view2 = dampingLayout2.Q1;
                if (view2 != null) {
                    ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                    Rect rect2 = dampingLayout2.R1;
                    // Example: height 300 and value 290 give bottom 10. That is not above G1 of
                    // 40, so bottom becomes 40.
                    int bottom = rect2.bottom = (int) (layoutParams2.height - value);
                    int minBottom = dampingLayout2.G1;
                    if (bottom <= minBottom) {
                        rect2.bottom = minBottom;
                    }
                    dampingLayout2.Q1.layout(rect2.left, rect2.top, rect2.right, rect2.bottom);
                }
                break;
        }
    }
}
