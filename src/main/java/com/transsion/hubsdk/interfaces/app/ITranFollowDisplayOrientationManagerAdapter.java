/*
 * Per-package contract for reading and setting whether an app follows the display orientation and
 * with which follow type; the setters return an untyped Object that each implementation defines.
 */
package com.transsion.hubsdk.interfaces.app;

/**
 * Adapter for the same-screen rotation calls of TranFollowDisplayOrientationManager.
 */
public interface ITranFollowDisplayOrientationManagerAdapter {
    void init();

    void commit();

    boolean isEnabledPackage(String packageName);

    Object setEnabledPackage(String packageName, boolean enabled);

    int getFollowDisplayOrientionType(String packageName);

    Object setFollowDisplayOrientationType(String packageName, int type);
}
