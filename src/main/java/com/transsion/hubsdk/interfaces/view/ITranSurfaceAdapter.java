/*
 * Declares one operation that overrides a Surface's buffer format and returns an int result.
 */
package com.transsion.hubsdk.interfaces.view;

import android.view.Surface;

public interface ITranSurfaceAdapter {
    int setBuffersFormatOverride(Surface surface, int format);
}
