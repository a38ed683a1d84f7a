/*
 * Runs one deferred DampingLayout step chosen by mode. Mode 0 copies Q1's current bounds into R1.
 * Mode 1 passes S1 to the static v, then starts S1 after the layout's default scrollbar fade
 * delay. Mode 2 calls w, and any other mode calls y.
 */
package app.damping;

import com.transsion.widgetslib.view.damping.DampingLayout;

/**
 * 阻尼布局的延迟任务。
 */
public final class DampingLayoutRunnable implements Runnable {
    public final DampingLayout dampingLayout;
    public final int mode;

    public DampingLayoutRunnable(DampingLayout dampingLayout, int mode) {
        this.mode = mode;
        this.dampingLayout = dampingLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        DampingLayout dampingLayout = this.dampingLayout;
        switch (mode) {
            case 0:
                // The rectangle stored in R1 is the one DampingLayoutUpdater later edits and
                // passes back to Q1.layout.
                dampingLayout.R1.set(
                        dampingLayout.Q1.getLeft(),
                        dampingLayout.Q1.getTop(),
                        dampingLayout.Q1.getRight(),
                        dampingLayout.Q1.getBottom());
                break;
            case 1:
                DampingLayout.v(dampingLayout.S1);
                dampingLayout.S1.setStartDelay(dampingLayout.getScrollBarDefaultDelayBeforeFade());
                dampingLayout.S1.start();
                break;
            case 2: {
                int ignored = DampingLayout.X1;
                dampingLayout.w();
                break;
            }
            default: {
                int ignored = DampingLayout.X1;
                dampingLayout.y();
                break;
            }
        }
    }
}
