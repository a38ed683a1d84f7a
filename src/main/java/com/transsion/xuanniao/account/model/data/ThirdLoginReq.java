package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Request to sign in with the token a third-party authorization page handed back. */
public class ThirdLoginReq implements Serializable {
    private String token;

    public void setToken(String token) { this.token = token; }
}
