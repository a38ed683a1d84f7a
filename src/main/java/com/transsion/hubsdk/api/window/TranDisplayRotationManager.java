/*
 * Forwards a rotation value to one of two adapter implementations, choosing between them by a
 * version string checked with TranVersion.isIntegratedThubCore. getService creates each
 * implementation on first use and keeps it in a field, so repeated calls on the same manager reuse
 * one instance per branch. onNotifySaveRotation fixes the version to
 * TranVersion.Core.VERSION_33301.
 */
package com.transsion.hubsdk.api.window;

import com.transsion.hubsdk.aosp.window.TranAospDisplayRotationManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.window.TranThubDisplayRotationManager;
import com.transsion.hubsdk.interfaces.window.ITranDisplayRotationAdapter;

public class TranDisplayRotationManager {
    private static final String TAG = TranDisplayRotationManager.class.getSimpleName();
    private TranAospDisplayRotationManager mAospService;
    private TranThubDisplayRotationManager mThubService;

    public ITranDisplayRotationAdapter getService(String version) {
        ITranDisplayRotationAdapter iTran;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubDisplayRotationManager");
            if (mThubService == null) {
                mThubService = new TranThubDisplayRotationManager();
            }
            iTran = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospDisplayRotationManager");
            if (mAospService == null) {
                mAospService = new TranAospDisplayRotationManager();
            }
            iTran = mAospService;
        }
        return iTran;
    }

    public void onNotifySaveRotation(int rotation){
        // The fixed version constant alone decides the branch, and the rotation is passed on
        // without any check or conversion.
        getService(TranVersion.Core.VERSION_33301).onNotifySaveRotation(rotation);
    }
}
