/*
 * Declares operations to clear, read and store a map of display cutout mode settings keyed by
 * string.
 */
package com.transsion.hubsdk.interfaces.view;

import java.util.Map;

public interface ITranDisplayCutoutManagerAdapter {
    void clean();

    Map<String, Integer> getDisplayCutoutModeSettings();

    void putDisplayCutoutModeSettings(Map<String, Integer> settings);
}
