package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/**
 * The token that the third-party bind page is opened with.
 */
public class ApplyTokenRes implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
