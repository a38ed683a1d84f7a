/*
 * A Handler subclass whose constructors bind message handling to the given Looper, optionally with
 * a Callback that sees each message first and can stop handleMessage by returning true.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        switch (kind){
            case 3:
                Looper.getMainLooper();
                break;
            case 2:
                Looper.getMainLooper();
                break;
            default:
                Looper.getMainLooper();
        }
    }

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
