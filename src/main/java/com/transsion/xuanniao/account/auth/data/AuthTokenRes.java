/*
 * Serializable holder of public token-response fields, with no methods or checks, so callers set
 * every value.
 */
package com.transsion.xuanniao.account.auth.data;

import java.io.Serializable;

public class AuthTokenRes implements Serializable {
    public String accessToken;
    public int expiresIn;
    public String openId;
    public String refreshToken;
    public String scope;
    public String tokenType;
    public String uniqueId;
}
