package com.transsion.sdk.oneid;

import android.content.Context;

import com.transsion.sdk.oneid.data.GroupFpInfo;

/**
 * Stand-in for the OneID SDK's client (the vendor's device identity service, which no registry
 * serves and which can't be reached here). init (which the analytics SDK calls with its app id)
 * sets instance, as the real SDK does once it has connected to its service; no such service runs
 * here, so the client holds no device group id (vaid).
 */
public final class OneIdClient {
    public static volatile OneIdClient instance;

    public GroupFpInfo groupFpInfo;

    public final int appId;

    private OneIdClient(int appId) {
        this.appId = appId;
    }

    public static synchronized void init(Context context, int appId) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            instance = new OneIdClient(appId);
        }
    }

    public GroupFpInfo getGroupFpInfo() {
        return groupFpInfo;
    }
}
