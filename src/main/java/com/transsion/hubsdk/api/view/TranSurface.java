/*
 * Overrides the buffer format of an android.view.Surface through a backend chosen by
 * TranVersion.isIntegratedThubCore for VERSION_33471, returning the backend's int result.
 * getService logs which branch it took, then lazily creates and caches that backend per instance.
 */
package com.transsion.hubsdk.api.view;

import android.view.Surface;

import com.transsion.hubsdk.aosp.view.TranAospSurface;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubSurface;
import com.transsion.hubsdk.interfaces.view.ITranSurfaceAdapter;

public class TranSurface {

    /**
     * The tag comes from the simple class name, so it follows the class if it is renamed.
     */
    private final static String TAG = TranSurface.class.getSimpleName();

    private TranThubSurface mThubService;
    private TranAospSurface mAospService;

    public ITranSurfaceAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubSurface");
            if (mThubService == null) {
                mThubService = new TranThubSurface();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospSurface");
            if (mAospService == null) {
                mAospService = new TranAospSurface();
            }
            return mAospService;
        }
    }

    /**
     * A null surface is rejected with IllegalArgumentException before any backend is created or
     * any log line is written.
     */
    public int setBuffersFormatOverride(Surface surface, int format){
        if (surface == null) {
            throw new IllegalArgumentException("surface cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33471).setBuffersFormatOverride(surface,format);
    }
}
