/*
 * Forwards the buffer format override to a TranSurface that is created on first use and then
 * reused.
 */
package com.transsion.hubsdk.core.view;

import android.view.Surface;

import com.transsion.hubsdk.interfaces.view.ITranSurfaceAdapter;
import com.transsion.hubsdk.view.TranSurface;

public class TranThubSurface implements ITranSurfaceAdapter {
    private TranSurface mTranSurface;

    private TranSurface getTranSurfaceImpl() {
        // No TranSurface exists until the first setBuffersFormatOverride call creates it, and
        // later calls reuse that one.
        if (mTranSurface == null)
            mTranSurface = new TranSurface();
        return mTranSurface;
    }

    @Override
    public int setBuffersFormatOverride(Surface surface, int format) {
        // The int result from TranSurface is returned unchanged.
        return getTranSurfaceImpl().setBuffersFormatOverride(surface, format);
    }
}
