package com.transsion.xuanniao.account.model.data;

/** An SMS verification code read from an incoming message, posted to the screens waiting for it. */
public class SmsCodeEvent {
    public String code;
}
