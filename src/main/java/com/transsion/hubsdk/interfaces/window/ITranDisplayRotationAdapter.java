package com.transsion.hubsdk.interfaces.window;

/**
 * Adapter contract for telling the system which display rotation to save.
 */
public interface ITranDisplayRotationAdapter {
    void onNotifySaveRotation(int rotation);
}
