package com.telnovel.tudcsdk.midcore.param;

/** A registration by phone: country code, number, password and the SMS code sent to it. */
public class TUDCRegisterParam {
    public String cc;
    public String phone;
    public String password;
    public String captcha;
}
