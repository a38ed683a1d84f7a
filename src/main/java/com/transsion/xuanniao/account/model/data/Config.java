package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** The tokens the account SDK keeps for the signed-in user. */
public class Config implements Serializable {
    public String token;
    public String refreshToken;
}
