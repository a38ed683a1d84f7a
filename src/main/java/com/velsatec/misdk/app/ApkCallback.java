package com.velsatec.misdk.app;

/**
 * Hears how merging a downloaded patch into a new package ended: 0 when the new package's MD5
 * matches, else a negative code.
 */
public interface ApkCallback {
    void result(int result);
}
