package com.transsion.hubsdk.aosp.app;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranFollowDisplayOrientationManagerAdapter;

/**
 * Same-screen rotation on a device without the vendor's system services: AOSP rotates no app
 * with the display, so no package has the feature, and a change has nowhere to go.
 */
public class TranAospFollowDisplayOrientationManager implements ITranFollowDisplayOrientationManagerAdapter {
    private static final String TAG = "TranAospFollowDisplayOrientationManager";

    @Override
    public void init() {
        TranSdkLog.i(TAG, "init: no same-screen rotation on AOSP");
    }

    @Override
    public void commit() {
        TranSdkLog.i(TAG, "commit: no same-screen rotation on AOSP");
    }

    @Override
    public boolean isEnabledPackage(String packageName) {
        return false;
    }

    @Override
    public Object setEnabledPackage(String packageName, boolean enabled) {
        TranSdkLog.i(TAG, "setEnabledPackage: no same-screen rotation on AOSP");
        return null;
    }

    @Override
    public int getFollowDisplayOrientionType(String packageName) {
        return 0;
    }

    @Override
    public Object setFollowDisplayOrientationType(String packageName, int type) {
        TranSdkLog.i(TAG, "setFollowDisplayOrientationType: no same-screen rotation on AOSP");
        return null;
    }
}
