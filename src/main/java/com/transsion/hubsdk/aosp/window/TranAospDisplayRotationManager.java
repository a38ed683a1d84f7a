package com.transsion.hubsdk.aosp.window;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.window.ITranDisplayRotationAdapter;

/**
 * AOSP's window manager keeps no rotation that an app asks it to save, so the notice only logs.
 */
public class TranAospDisplayRotationManager implements ITranDisplayRotationAdapter {
    private static final String TAG = "TranAospDisplayRotationManager";

    @Override
    public void onNotifySaveRotation(int rotation) {
        TranSdkLog.e(TAG, "onNotifySaveRotation not support: " + rotation);
    }
}
