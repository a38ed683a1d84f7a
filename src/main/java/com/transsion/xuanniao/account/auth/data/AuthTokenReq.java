/*
 * Carries the five values of a token request; each field is written only through its own setter
 * and the class has no getters, so a field never set stays null and nothing here checks or
 * combines the values.
 */
package com.transsion.xuanniao.account.auth.data;

import java.io.Serializable;

/**
 * Exchanges an authorization code for the caller's token (/client/token-crypt).
 */
public class AuthTokenReq implements Serializable {
    private String clientId;
    private String redirectUri;
    private String scope;
    private String code;
    private String grantType;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }
}
