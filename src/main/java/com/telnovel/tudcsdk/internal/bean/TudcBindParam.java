package com.telnovel.tudcsdk.internal.bean;

/**
 * A phone that a third-party account is bound to: the number, the SMS code sent to it, its
 * country code and the bind type (1001 phone, 1002 Google, 1003 Facebook, 1004 Twitter).
 */
public class TudcBindParam {
    public String phone;
    public String code;
    public String cc;
    public int type;

    public TudcBindParam(String phone, String code, String cc, int type) {
        this.phone = phone;
        this.code = code;
        this.cc = cc;
        this.type = type;
    }
}
