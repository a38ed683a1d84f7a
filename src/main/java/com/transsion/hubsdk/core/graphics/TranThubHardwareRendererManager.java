/*
 * Creates a hardware bitmap from a render node by calling TranHardwareRenderer inside the
 * timeout-or-exception executor, and returns whatever that executor yields.
 */
package com.transsion.hubsdk.core.graphics;

import android.graphics.Bitmap;
import android.graphics.RenderNode;
import android.os.RemoteException;

import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.graphics.TranHardwareRenderer;
import com.transsion.hubsdk.interfaces.graphics.ITranHardwareRendererManagerAdapter;

public class TranThubHardwareRendererManager implements ITranHardwareRendererManagerAdapter {
    private static final String TAG = TranThubHardwareRendererManager.class.getSimpleName();

    @Override
    public Bitmap createHardwareBitmap(RenderNode node, int width, int height) {
        return new TranTimeOutOrExceptionExecute<Bitmap>().timeOutAndExceptionRun(
                () -> TranThubHardwareRendererManager.invokeCreateHardwareBitmap(node,
                        width, height), TAG);
    }

    private static Bitmap createHardwareBitmapChecked(RenderNode node, int width, int height)
            throws RemoteException {
        return TranHardwareRenderer.createHardwareBitmap(node, width,
                height);
    }

    /**
     * Catches any Throwable, including the checked RemoteException, and throws it again unchanged
     * through rethrow, so the lambda body needs no throws clause and no wrapping exception.
     */
    private static Bitmap invokeCreateHardwareBitmap(RenderNode node, int width, int height) {
        try {
            return createHardwareBitmapChecked(node, width, height);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the compiler accepts the throw;
        // the RuntimeException return type only lets callers write throw rethrow(...) and is never
        // actually returned.
        throw (T) thrown;
    }
}
