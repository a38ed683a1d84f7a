package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** The reset of a forgotten password: the verified phone or email, its ticket and code, the new password. */
public class ResetPwdReq implements Serializable {
    public String email;
    public String phone;
    public String ticket;
    public String verificationCode;
    public String password;
    public String clientId;
}
