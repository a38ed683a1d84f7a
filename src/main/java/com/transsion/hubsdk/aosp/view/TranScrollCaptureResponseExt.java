package com.transsion.hubsdk.aosp.view;

/**
 * The answer to a scroll capture request: whether a scrolling view of the window took the capture
 * connection, and why not where none did.
 */
public class TranScrollCaptureResponseExt {
    private final boolean mConnected;
    private final String mDescription;

    public TranScrollCaptureResponseExt(boolean connected, String description) {
        mConnected = connected;
        mDescription = description;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public String getDescription() {
        return mDescription;
    }
}
