package com.telnovel.tudcsdk.internal.bean;

/** What a registration hands through the core to its result: the third-party account, key, type. */
public class ThirdPartParamUserData {
    public ThirdPartParam mParam;
    public String mUuid;
    public int mType;

    public ThirdPartParamUserData(ThirdPartParam param, String uuid, int type) {
        this.mParam = param;
        this.mUuid = uuid;
        this.mType = type;
    }
}
