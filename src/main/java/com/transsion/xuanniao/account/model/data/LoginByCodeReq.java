package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Request to sign in (or register) with the code sent to a phone ("code-number") or an e-mail address. */
public class LoginByCodeReq implements Serializable {
    private String clientId;
    private String phone;
    private String email;
    private String verificationCode;
    private int extraInfo;

    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setEmail(String email) { this.email = email; }
    public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
    public void setExtraInfo(int extraInfo) { this.extraInfo = extraInfo; }
}
