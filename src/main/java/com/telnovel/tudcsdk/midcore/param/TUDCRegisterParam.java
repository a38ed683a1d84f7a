package com.telnovel.tudcsdk.midcore.param;

/**
 * A registration by phone: country code, number, password and the SMS code sent to it, with the
 * login ticket type (lt), device (ds), channel, invitation code and origin of the registration.
 */
public class TUDCRegisterParam {
    public String cc;
    public String phone;
    public String password;
    public String captcha;
    public String lt;
    public String ds;
    public String channel;
    public String invite_code;
    public String regorigin;
}
