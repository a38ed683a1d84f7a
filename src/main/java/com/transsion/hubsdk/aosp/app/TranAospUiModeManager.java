/*
 * Calls setNightModeActivated on the system UiModeManager by reflection and turns any result that
 * is not a Boolean into false.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.UiModeManager;
import android.content.Context;

import com.transsion.hubsdk.common.init.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranUiModeManagerAdapter;

import java.lang.reflect.Method;

public class TranAospUiModeManager implements ITranUiModeManagerAdapter {
    private static final String TAG = "TranAospUiModeManager";
    private final UiModeManager mUiModeManager;

    public TranAospUiModeManager() {
        // The service is fetched once, from the context TranHubSdkManager supplies, and every
        // later call reuses this instance.
        mUiModeManager = (UiModeManager) TranHubSdkManager.getContext().getSystemService(Context.UI_MODE_SERVICE);
    }

    @Override
    public boolean setNightModeActivated(boolean active) {
        Method sMethod = TranDoorMan.getMethod(mUiModeManager.getClass(), "setNightModeActivated", boolean.class);
        // A null or non-Boolean result from the invocation fails the instanceof test below and
        // yields false.
        Object retData = TranDoorMan.invokeMethod(sMethod, mUiModeManager, active);
        if (retData instanceof Boolean){
            return (boolean) retData;
        }
        return false;
    }
}
