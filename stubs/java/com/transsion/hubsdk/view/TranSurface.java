/*
 * Stand-in for the OS vendor's surface service (its framework's buffer format override, which
 * can't be had here). Only the Thub implementation calls it, and the SDK picks that one on the
 * vendor's devices alone; here no override is possible, so it fails as the platform does.
 */
package com.transsion.hubsdk.view;

import android.view.Surface;

public class TranSurface {
    /** The native status for an operation the platform does not offer (INVALID_OPERATION). */
    private static final int INVALID_OPERATION = -38;

    public int setBuffersFormatOverride(Surface surface, int format) {
        return INVALID_OPERATION;
    }
}
