package com.transsion.xuanniao.account.model.data;

import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

/** An image captcha: the picture (Base64), its ticket, and the code where the service returns it. */
public class CaptchaRes extends BaseData {
    private String captchaTicket;
    private String captchaBase64;
    private String captchaCode;

    public String getCaptchaTicket() { return captchaTicket; }
    public String getCaptchaBase64() { return captchaBase64; }
    public String getCaptchaCode() { return captchaCode; }
}
