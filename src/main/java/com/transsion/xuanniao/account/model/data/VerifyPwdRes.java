package com.transsion.xuanniao.account.model.data;

/** The answer to a password check: the ticket that lets the next step go on. */
public class VerifyPwdRes extends BaseEncryptRes {
    public String ticket;
}
