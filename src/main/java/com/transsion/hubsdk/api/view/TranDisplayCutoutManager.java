package com.transsion.hubsdk.api.view;

import com.transsion.hubsdk.aosp.view.TranAospDisplayCutoutManager;
import com.transsion.hubsdk.common.api.TranAdapter;
import com.transsion.hubsdk.core.view.TranThubDisplayCutoutManager;
import com.transsion.hubsdk.interfaces.view.ITranDisplayCutoutManagerAdapter;

import java.util.Map;

public class TranDisplayCutoutManager {
    /**
     * Static, so every instance shares one adapter. Each method passes the same version string to
     * select the implementation.
     */
    private static final TranAdapter<ITranDisplayCutoutManagerAdapter> ADAPTER = new
            TranAdapter<>(
            TranAospDisplayCutoutManager::new,
            TranThubDisplayCutoutManager::new);
    /**
     * Return a Map<String, Integer> containing the settings
     */
    public Map<String, Integer> getDisplayCutoutModeSettings() {
        return ADAPTER.getImpl("37.5.1.1").getDisplayCutoutModeSettings();
    }

    public void putDisplayCutoutModeSettings(Map<String, Integer> map) {
        ADAPTER.getImpl("37.5.1.1").putDisplayCutoutModeSettings(map);
    }

    public void clean() {
        ADAPTER.getImpl("37.5.1.1").clean();
    }
}
