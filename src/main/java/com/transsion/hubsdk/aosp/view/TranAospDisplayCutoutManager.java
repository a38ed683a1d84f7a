package com.transsion.hubsdk.aosp.view;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranDisplayCutoutManagerAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * The display cutout modes on a device without the vendor's system services: AOSP keeps no
 * per-app cutout mode, so there are none to read, and a change has nowhere to go.
 */
public class TranAospDisplayCutoutManager implements ITranDisplayCutoutManagerAdapter {
    private static final String TAG = "TranAospDisplayCutoutManager";

    @Override
    public void clean() {
        TranSdkLog.i(TAG, "clean: no per-app cutout modes on AOSP");
    }

    @Override
    public Map<String, Integer> getDisplayCutoutModeSettings() {
        return Collections.emptyMap();
    }

    @Override
    public void putDisplayCutoutModeSettings(Map<String, Integer> settings) {
        TranSdkLog.i(TAG, "put: no per-app cutout modes on AOSP");
    }
}
