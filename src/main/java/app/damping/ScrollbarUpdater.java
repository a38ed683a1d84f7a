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
        // Both modes do nothing while overScrollView is null. Mode 0 moves the thumb by value.
        // Other modes stretch it by |value| truncated to int, so -12.7 becomes 12. Both then refresh.
        switch (this.mode) {
            case 0:
                OSScrollbarLayout scrollbarLayout = this.scrollbarLayout;
                if (scrollbarLayout.overScrollView != null) {
                    scrollbarLayout.setThumbTranslation(value);
                    scrollbarLayout.refresh();
                    break;
                }
                break;
            default:
                OSScrollbarLayout scrollbarLayout2 = this.scrollbarLayout;
                if (scrollbarLayout2.overScrollView != null) {
                    scrollbarLayout2.setThumbStretch((int) Math.abs(value));
                    scrollbarLayout2.refresh();
                    break;
                }
                break;
        }
    }
}
