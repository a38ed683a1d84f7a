/*
 * Forwards window-configuration queries to one of two adapters chosen per call by
 * TranVersion.isIntegratedThubCore. Each public query method passes a fixed core version into
 * getService, which creates the TranThub or TranAosp adapter once and then reuses it. The queries
 * that take a Configuration, except getBounds, reject null before any adapter is picked. The class
 * also holds the int constants for windowing modes, activity types, multi-window flags and trigger
 * modes that callers pass to or compare with these results.
 */
package com.transsion.hubsdk.api.app;

import android.content.res.Configuration;
import android.graphics.Rect;

import com.transsion.hubsdk.aosp.app.TranAospWindowConfiguration;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubWindowConfiguration;
import com.transsion.hubsdk.interfaces.app.ITranWindowConfigurationAdapter;

public class TranWindowConfiguration {
    private static final String TAG = TranWindowConfiguration.class.getSimpleName();
    /**
     * Each adapter is created the first time its branch is taken and kept for the life of this
     * instance, so both may end up set.
     */
    private TranThubWindowConfiguration mThubService;
    private TranAospWindowConfiguration mAospService;

    public static final int WINDOWING_MODE_UNDEFINED = 0;

    public static final int WINDOWING_MODE_FULLSCREEN = 1;

    public static final int WINDOWING_MODE_MULTI_WINDOW = 6;

    public static final int ACTIVITY_TYPE_STANDARD = 1;

    public static final int ACTIVITY_TYPE_HOME = 2;

    public static final int ACTIVITY_TYPE_RECENTS =  3;

    /**
     * Each MULTI_WINDOW_ value is a single distinct bit (1, 2, 8, 16, 32, 8192), so they can be
     * OR-ed into one mask without overlap.
     */
    public static final int MULTI_WINDOW_NOTINLARGESCREEN = 1;
    public static final int MULTI_WINDOW_MODE_LIGHTING = 2;
    public static final int MULTI_WINDOW_INTERACTIVE = 8;
    public static final int MULTI_WINDOW_BIG = 16;
    public static final int MULTI_WINDOW_SMALL = 32;
    public static final int MULTI_WINDOW_INLARGESCREEN = 8192;

    public static final int TRIGGER_MODE_SMARTPANEL = 2;
    public static final int TRIGGER_MODE_FOUR_FINGER = 9;
    public static final int TRIGGER_MODE_SPLITSCREEN_DRAG = 11;
    public static final int TRIGGER_MODE_SPLITSCREEN_MULTITASK_BTN = 12;
    public static final int TRIGGER_MODE_FULLSCREEN_MULTITASK_BTN = 13;


    /**
     * Logs which branch was taken on every call, not just on first creation. Either branch always
     * returns a non-null adapter.
     */
    public ITranWindowConfigurationAdapter getService(String apiVersion){
        if(TranVersion.isIntegratedThubCore(apiVersion)) {
            TranSdkLog.i(TAG, "TranThubWindowConfiguration");
            if(mThubService == null) {
                mThubService = new TranThubWindowConfiguration();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG, "TranAospWindowConfiguration");
            if(mAospService == null){
                mAospService = new TranAospWindowConfiguration();
            }
            return mAospService;
        }
    }

    /**
     * No null check here, so a null config goes to the adapter as given.
     */
    public Rect getBounds(Configuration config) {
        return getService(TranVersion.Core.VERSION_33131).getBounds(config);
    }

    /**
     * The null check runs before getService, so a null config throws IllegalArgumentException
     * without logging or creating an adapter.
     */
    public int getMultiWindowingMode(Configuration config) {
        if (config == null) {
            throw new IllegalArgumentException("configuration cannot null");
        }
        return getService(TranVersion.Core.VERSION_33461).getMultiWindowingMode(config);
    }

    public int getMultiWindowingId(Configuration config) {
        if (config == null) {
            throw new IllegalArgumentException("configuration cannot null");
        }
        return getService(TranVersion.Core.VERSION_33461).getMultiWindowingId(config);
    }

    /**
     * Takes a raw mode int rather than a Configuration, so no null check applies.
     */
    public boolean inMultiWindowMode(int mode) {
        return getService(TranVersion.Core.VERSION_33171).inMultiWindowMode(mode);
    }

    public boolean isThunderbackWindow(Configuration config) {
        if (config == null) {
            throw new IllegalArgumentException("configuration cannot null");
        }
        return getService(TranVersion.Core.VERSION_33161).isThunderbackWindow(config);
    }


}
