package com.transsion.hubsdk.api.app;

import com.transsion.hubsdk.aosp.app.TranAospFollowDisplayOrientationManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubFollowDisplayOrientationManager;
import com.transsion.hubsdk.interfaces.app.ITranFollowDisplayOrientationManagerAdapter;

/**
 * Same-screen rotation manager
 */
public class TranFollowDisplayOrientationManager {
    private static final String TAG = "TranFollowDisplayOrientationManager";
    /**
     * Each adapter is created lazily by getService and then kept; only one of them is used for a
     * given version result.
     */
    private TranAospFollowDisplayOrientationManager mAospService;
    private TranThubFollowDisplayOrientationManager mThubService;

    /**
     * Submit changes, called by the system
     */
    public void commit() {
        getService(TranVersion.Core.VERSION_33281).commit();
    }

    /**
     * Get the feature type configured for a specific package
     *
     * @param str package name
     * @return int screen rotation synchronization feature type
     */
    public int getFollowDisplayOrientionType(String str) {
        return getService(TranVersion.Core.VERSION_33281).getFollowDisplayOrientionType(str);
    }

    /**
     * Picks the adapter by whether isIntegratedThubCore accepts the version. Every method in this
     * class passes VERSION_33281, so they all share one backend. Both branches log on every call,
     * not only when the adapter is created.
     */
    public ITranFollowDisplayOrientationManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubFollowDisplayOrientationManager");
            if (mThubService == null) {
                mThubService = new TranThubFollowDisplayOrientationManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospFollowDisplayOrientationManager");
            if (mAospService == null) {
                mAospService = new TranAospFollowDisplayOrientationManager();
            }
            return mAospService;
        }
    }

    /**
     * Initialization, called by the system
     */
    public void init() {
        getService(TranVersion.Core.VERSION_33281).init();
    }

    /**
     * Check whether the synchronous rotation feature is supported for a specific package
     * @param str package name
     * @return whether it is supported: true for yes; false for no
     */
    public boolean isEnabledPackage(String str) {
        // The package name is forwarded without a null check, as it is in every method of this
        // class.
        return getService(TranVersion.Core.VERSION_33281).isEnabledPackage(str);
    }

    /**
     * Set the same-screen rotation feature for a specific package
     *
     * @param str package name
     * @return Setting result
     */
    public Object setEnabledPackage(String str, boolean z) {
        // Whatever the adapter returns is handed back unchanged as Object. This layer adds no
        // meaning to the result.
        return getService(TranVersion.Core.VERSION_33281).setEnabledPackage(str, z);
    }

    /**
     * Set the feature type for a specific package
     *
     * @param str package name
     * @return Setting result
     */
    public Object setFollowDisplayOrientationType(String str, int i) {
        return getService(TranVersion.Core.VERSION_33281).setFollowDisplayOrientationType(str, i);
    }
}
