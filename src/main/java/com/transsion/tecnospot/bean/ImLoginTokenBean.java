/*
 * Groups an account, a uid and a userSig string into one Serializable object. Each value is stored
 * and returned unchanged, and all three stay null until their setters are called.
 */
package com.transsion.tecnospot.bean;

import java.io.Serializable;

public class ImLoginTokenBean implements Serializable {
    private String account;
    private String uid;
    private String userSig;

    public String getAccount() {
        return account;
    }

    public String getUid() {
        return uid;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
