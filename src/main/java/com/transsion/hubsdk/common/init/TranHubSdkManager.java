package com.transsion.hubsdk.common.init;

import android.app.ActivityThread;
import android.content.Context;

/**
 * The context the SDK's AOSP adapters fetch their system services from: the application of the
 * running process.
 */
public final class TranHubSdkManager {
    private TranHubSdkManager() {
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
