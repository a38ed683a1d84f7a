package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Request for a session key: this device's public key and the id it is filed under. */
public class ApplyKeyReq implements Serializable {
    public String keyId;
    public String deviceId;
    public String publicKey1061;
}
