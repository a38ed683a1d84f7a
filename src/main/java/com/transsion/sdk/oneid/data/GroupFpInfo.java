package com.transsion.sdk.oneid.data;

/** The device group's fingerprint ids that OneID hands out: the vaid the account SDK sends. */
public class GroupFpInfo {
    public String vaid;
}
