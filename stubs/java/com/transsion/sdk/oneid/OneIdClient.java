package com.transsion.sdk.oneid;

import com.transsion.sdk.oneid.data.GroupFpInfo;

/**
 * Stand-in for the OneID SDK's client (the vendor's device identity service, which no registry
 * serves and which can't be reached here). The real SDK sets instance when OneID.init connects to
 * its service; here nothing does, so the SDK counts as not initialised and no device group id
 * (vaid) is read.
 */
public final class OneIdClient {
    public static volatile OneIdClient instance;

    public GroupFpInfo groupFpInfo;

    public GroupFpInfo getGroupFpInfo() {
        return groupFpInfo;
    }
}
