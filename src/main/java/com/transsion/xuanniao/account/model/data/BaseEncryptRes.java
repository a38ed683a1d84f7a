package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** The part of every decrypted response that EncryptRes checks: the id it must echo. */
public class BaseEncryptRes implements Serializable {
    public String verifyId;
}
