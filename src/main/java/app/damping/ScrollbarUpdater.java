package app.damping;

import app.animation2.FloatCallback;
import com.transsion.widgetslib.view.damping.OSScrollbarLayout;

/**
 * 滚动条布局位移更新回调 —— 支持两种工作模式。
 */
public final class ScrollbarUpdater implements FloatCallback {
    public final int mode;
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarUpdater(OSScrollbarLayout scrollbarLayout, int mode) {
        this.mode = mode;
        this.scrollbarLayout = scrollbarLayout;
    }

    @Override // app.animation2.FloatCallback
    public final void onValue(float value) {
        // Both modes do nothing while y is null. Mode 0 passes value to t unchanged. Other modes
        // pass |value| truncated to int to u, so -12.7 becomes 12. Both then call c.
        switch (this.mode) {
            case 0:
                OSScrollbarLayout scrollbarLayout = this.scrollbarLayout;
                if (scrollbarLayout.y != null) {
                    scrollbarLayout.t(value);
                    scrollbarLayout.c();
                    break;
                }
                break;
            default:
                OSScrollbarLayout scrollbarLayout2 = this.scrollbarLayout;
                if (scrollbarLayout2.y != null) {
                    scrollbarLayout2.u((int) Math.abs(value));
                    scrollbarLayout2.c();
                    break;
                }
                break;
        }
    }
}
