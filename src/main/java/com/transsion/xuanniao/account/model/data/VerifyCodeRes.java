package com.transsion.xuanniao.account.model.data;

/** The answer to a code check: the ticket that lets the next step go on. */
public class VerifyCodeRes extends BaseEncryptRes {
    public String ticket;
}
