/*
 * Wraps a single call on a dream-service callback in a Runnable, so the call can be posted to a
 * Handler and run later on that handler's thread.
 */
package com.transsion.hubsdk.api.service.dream;

// Action 0 detaches the dream service, any other action wakes it up.
public final class DreamActionRunnable implements Runnable {
    public final int action;
    public final TranDreamService.ITranDreamService service;

    public DreamActionRunnable(TranDreamService.ITranDreamService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        // Only the value 0 selects detach; 1, or any other int, falls through to wakeUp.
        switch (this.action) {
            case 0:
                this.service.detach();
                return;
            default:
                this.service.wakeUp();
                return;
        }
    }
}
