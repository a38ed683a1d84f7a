/*
 * Holds the fields of a code request. verificationType, sceneCode and clientId are public, and the
 * other nine are private and written only through setters. sceneCode and clientId can be set
 * either way, and verifyId is the only private value that can be read back.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Request for a verification code by SMS or e-mail, with the captcha or behaviour check that guards it. */
public class AcquireCodeReq implements Serializable {
    /**
     * No setter exists for this field, so callers assign it directly.
     */
    public String verificationType;
    public String sceneCode;
    public String clientId;
    private String phone;
    private String email;
    private String captchaCode;
    private String captchaTicket;
    private String captchaV2;
    private String googleHashCode;
    private String verificationCode;
    private String ticket;
    private String verifyId;

    public void setPhone(String phone) { this.phone = phone; }
    public void setEmail(String email) { this.email = email; }
    public void setCaptchaCode(String captchaCode) { this.captchaCode = captchaCode; }
    public void setCaptchaTicket(String captchaTicket) { this.captchaTicket = captchaTicket; }
    public void setCaptchaV2(String captchaV2) { this.captchaV2 = captchaV2; }
    public void setGoogleHashCode(String googleHashCode) { this.googleHashCode = googleHashCode; }
    public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
    public void setSceneCode(String sceneCode) { this.sceneCode = sceneCode; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setTicket(String ticket) { this.ticket = ticket; }
    public void setVerifyId(String verifyId) { this.verifyId = verifyId; }
    /**
     * Returns null until setVerifyId has been called.
     */
    public String getVerifyId() { return verifyId; }
}
