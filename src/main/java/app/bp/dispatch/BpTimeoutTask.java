/*
 * All three fields are final and set once, so each run of one task makes the same single call with
 * the same tag and TimeoutException.
 */
package app.bp.dispatch;

import com.transsion.hubsdk.common.bp.TranThubBpManager;

import java.util.concurrent.TimeoutException;

/**
 * Hands a timeout to TranThubBpManager; {@code kind} selects the entry point.
 */
public final class BpTimeoutTask implements Runnable {

    public final int kind;
    public final String tag;
    public final TimeoutException timeout;

    public BpTimeoutTask(String tag,
                         TimeoutException timeout,
                         int kind) {
        this.kind = kind;
        this.tag = tag;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        // Kind 0 selects c; any other value selects a, and exactly one of the two is called per
        // run.
        if (kind == 0) {
            TranThubBpManager.c(tag, timeout);
            return;
        }
        TranThubBpManager.a(tag, timeout);
    }

}
