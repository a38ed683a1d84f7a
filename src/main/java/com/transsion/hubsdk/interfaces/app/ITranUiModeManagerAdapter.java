package com.transsion.hubsdk.interfaces.app;

/**
 * Adapter for the UI mode calls: the night mode switch.
 */
public interface ITranUiModeManagerAdapter {
    boolean setNightModeActivated(boolean active);
}
