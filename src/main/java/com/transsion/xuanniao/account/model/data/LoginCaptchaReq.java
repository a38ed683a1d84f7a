/*
 * Serializable request body for signing in with a captcha, holding contact, credential and captcha
 * fields and an extraInfo value that starts at 1.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

public class LoginCaptchaReq implements Serializable {
    public String clientId;
    public String phone;
    public String email;
    public String verificationType;
    public String captchaCode;
    public String captchaTicket;
    public int extraInfo = 1;
    public String password;
    public String otherAppId;
    public String username;
    public String captchaV2;
}
