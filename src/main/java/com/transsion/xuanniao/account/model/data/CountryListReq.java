package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** Request for the account server's country list, in the screen's language. */
public class CountryListReq implements Serializable {
    public String appId;
    public String language;
}
