package com.transsion.hubsdk.aosp.view;

import android.view.Surface;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranSurfaceAdapter;

/**
 * AOSP gives an app no way to override a surface's buffer format, so the request fails.
 */
public class TranAospSurface implements ITranSurfaceAdapter {
    private static final String TAG = "TranAospSurface";
    /** The native status for an operation the platform does not offer (INVALID_OPERATION). */
    private static final int INVALID_OPERATION = -38;

    @Override
    public int setBuffersFormatOverride(Surface surface, int format) {
        TranSdkLog.e(TAG, "setBuffersFormatOverride not support");
        return INVALID_OPERATION;
    }
}
