package com.transsion.hubsdk.api.view;

import com.transsion.hubsdk.aosp.view.TranAospViewConfiguration;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubViewConfiguration;
import com.transsion.hubsdk.interfaces.view.ITranViewConfigurationAdapter;

/**
 * Facade for the hover-tap settings. Both getters pass VERSION_33311, so getService picks the same
 * adapter for both.
 */
public class TranViewConfiguration {
    private static final String TAG = "TranViewConfiguration";

    private TranAospViewConfiguration mAospService;

    private TranThubViewConfiguration mThubService;

    public TranViewConfiguration() {
    }

    /**
     * Builds each adapter at most once and reuses it. The version string alone decides which
     * adapter is returned.
     */
    public ITranViewConfigurationAdapter getService(String version) {
        ITranViewConfigurationAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubViewConfiguration");
            if (mThubService == null) {
                mThubService = new TranThubViewConfiguration();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospViewConfiguration");
            if (mAospService == null) {
                mAospService = new TranAospViewConfiguration();
            }
            service = mAospService;
        }
        return service;
    }

    /**
     * Gets the slop distance in pixels within which consecutive hover events for a
     * hovering pointer should be considered as representing the same hovering
     * position. Beyond this slop distance a hover is considered to be moving.
     * This can be used to ignore small movements when a pointer is hovering over
     * a view in case the device produces noisy sensing data unrelated to user actions.
     *
     * @return The slop distance in pixels.
     */
    public int getHoverTapSlop() {
        return getService(TranVersion.Core.VERSION_33311).getHoverTapSlop();
    }

    /**
     * Gets the timeout for considering the interactions within the view as a
     * {@link MotionEvent#ACTION_HOVER_MOVE} or consecutive {@link MotionEvent#ACTION_HOVER_ENTER}
     * to be a tap and not a hover exploration. Hover exploration detection requires ensuring
     * that no subsequent {@link MotionEvent#ACTION_HOVER_ENTER} happens within a double-tap
     * timeout.
     *
     * @return The hover tap timeout, in milliseconds.
     */
    public int getHoverTapTimeout() {
        return getService(TranVersion.Core.VERSION_33311).getHoverTapTimeout();
    }

}
