/*
 * A request body that is only written: callers fill the package name, sign, device id and apply
 * time through the setters, and serialization carries the fields.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/**
 * Asks for a one-time token that opens the third-party bind page (/app/third-accessor/apply).
 */
public class ApplyTokenReq implements Serializable {
    /**
     * No getters exist, so these fields are read only by whatever serializes the object.
     */
    private String pkgName;
    private String sign;
    private String deviceId;
    private long applyTime;

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }
}
