/*
 * Stand-in for the OS vendor's display cutout service (its framework's per-app cutout modes,
 * which can't be had here). Only the Thub implementation calls it, and the SDK picks that one on
 * the vendor's devices alone; here it keeps the modes it is given in memory.
 */
package com.transsion.hubsdk.view;

import java.util.HashMap;
import java.util.Map;

public class TranDisplayCutoutManager {
    private static final Map<String, Integer> MODES = new HashMap<>();

    public void clean() {
        synchronized (MODES) {
            MODES.clear();
        }
    }

    public Map<String, Integer> getDisplayCutoutModeSettings() {
        synchronized (MODES) {
            return new HashMap<>(MODES);
        }
    }

    public void putDisplayCutoutModeSettings(Map<String, Integer> settings) {
        synchronized (MODES) {
            MODES.putAll(settings);
        }
    }
}
