package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;
import java.util.ArrayList;

/** The answer to a login: the account, its tokens, and the third-party accounts bound to it. */
public class LoginRes implements Serializable {
    public AccountRes account;
    public SdkToken token;
    public ArrayList<AuthorizeThird> loginedThird;

    public ArrayList<AuthorizeThird> getLoginedThird() {
        return loginedThird;
    }

    public static class SdkToken implements Serializable {
        public String accessToken;
        public String refreshToken;
        public String eventType;
    }

    public static class AuthorizeThird implements Serializable {
        public String displayName;
    }
}
