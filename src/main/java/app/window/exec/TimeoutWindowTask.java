/*
 * Wraps one window-manager call as a TimeOutAndExceptionRunnable: run() passes windowManager and
 * windowId to the static TranThubWindowManagerExt.b when mode is 0, or to
 * TranThubWindowManagerExt.a for any other mode, and returns the result as an Object.
 */
package app.window.exec;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.core.window.TranThubWindowManagerExt;

public final class TimeoutWindowTask
implements TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {
    public final int mode;
    public final TranThubWindowManagerExt windowManager;
    public final int windowId;

    public TimeoutWindowTask(TranThubWindowManagerExt tranThubWindowManagerExt, int windowId, int mode) {
        this.mode = mode;
        this.windowManager = tranThubWindowManagerExt;
        this.windowId = windowId;
    }

    @Override
    public final Object run() {
        switch (this.mode) {
            default: {
                return TranThubWindowManagerExt.a(this.windowManager, this.windowId);
            }
            case 0: 
        }
        return TranThubWindowManagerExt.b(this.windowManager, this.windowId);
    }
}
