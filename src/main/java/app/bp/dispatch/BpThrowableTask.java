/*
 * Wraps a tag and a Throwable so they can be handed to one of two static TranThubBpManager methods
 * later, with kind choosing which one.
 */
package app.bp.dispatch;

import com.transsion.hubsdk.common.bp.TranThubBpManager;

public final class BpThrowableTask implements Runnable {

    public final int kind;
    public final String tag;
    public final Throwable error;

    public BpThrowableTask(String tag,
                           Throwable error,
                           int kind) {
        this.kind = kind;
        this.tag = tag;
        this.error = error;
    }

    @Override
    public void run() {
        // Only kind 0 goes to d; every other value, negative ones included, falls through to b.
        if (kind == 0) {
            TranThubBpManager.d(tag, error);
            return;
        }
        TranThubBpManager.b(tag, error);
    }

}
