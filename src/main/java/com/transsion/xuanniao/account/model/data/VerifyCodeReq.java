/*
 * A request body that callers fill through the setters. verifyId is the only field with a getter:
 * the id set here is the one a decrypted answer (VerifyCodeRes, a BaseEncryptRes) must echo.
 */
package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Request checking a verification code sent by SMS or e-mail. */
public class VerifyCodeReq implements Serializable {
    private String phone;
    private String email;
    private String ticket;
    private String verificationCode;
    private String sceneCode;
    private String clientId;
    /**
     * Kept so that it can be read back and compared with the verifyId that the decrypted response
     * returns.
     */
    private String verifyId;

    public void setPhone(String phone) { this.phone = phone; }
    public void setEmail(String email) { this.email = email; }
    public void setTicket(String ticket) { this.ticket = ticket; }
    public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
    public void setSceneCode(String sceneCode) { this.sceneCode = sceneCode; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setVerifyId(String verifyId) { this.verifyId = verifyId; }
    public String getVerifyId() { return verifyId; }
}
