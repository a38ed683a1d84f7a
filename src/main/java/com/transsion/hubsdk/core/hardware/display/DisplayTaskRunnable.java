/*
 * Packs one of several display-manager calls into a single runnable object chosen by an integer,
 * so the timeout executor can run it and get its result back as an Object.
 */
package com.transsion.hubsdk.core.hardware.display;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;

// Runs the display manager call selected by taskId under the timeout executor.
public final class DisplayTaskRunnable implements TranTimeOutOrExceptionExecute.TimeOutAndExceptionRunnable {
    public final int taskId;
    public final TranThubDisplayManager displayManager;

    public DisplayTaskRunnable(TranThubDisplayManager manager, int i) {
        this.taskId = i;
        this.displayManager = manager;
    }

    @Override
    public final Object run() {
        // Ids 0 to 3 each pick their own static call on the manager; any other id, such as 4 or
        // -1, falls through to runFallbackDisplayCall rather than failing.
        switch (this.taskId) {
            case 0:
                return TranThubDisplayManager.runFirstDisplayCall(this.displayManager);
            case 1:
                return TranThubDisplayManager.runSecondDisplayCall(this.displayManager);
            case 2:
                return TranThubDisplayManager.runThirdDisplayCall(this.displayManager);
            case 3:
                return TranThubDisplayManager.runFourthDisplayCall(this.displayManager);
            default:
                return TranThubDisplayManager.runFallbackDisplayCall(this.displayManager);
        }
    }
}
