/*
 * Wraps a single TranDisplayCutoutManager created with the adapter and passes each call straight
 * to it: reading the cutout mode settings map, writing one back, and clean.
 */
package com.transsion.hubsdk.core.view;

import com.transsion.hubsdk.interfaces.view.ITranDisplayCutoutManagerAdapter;
import com.transsion.hubsdk.view.TranDisplayCutoutManager;

import java.util.Map;

public class TranThubDisplayCutoutManager implements ITranDisplayCutoutManagerAdapter {

    private final TranDisplayCutoutManager mManager = new TranDisplayCutoutManager();

    @Override
    public void clean() {
        mManager.clean();
    }

    @Override
    public Map<String, Integer> getDisplayCutoutModeSettings() {
        // The map is returned as received, with no copy or null handling in this layer.
        return mManager.getDisplayCutoutModeSettings();
    }


    @Override
    public void putDisplayCutoutModeSettings(Map<String, Integer> value) {
        mManager.putDisplayCutoutModeSettings(value);
    }
}
