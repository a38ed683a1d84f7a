/*
 * Carries the credentials for one login request in public fields that callers read directly. The
 * main constructor copies only the inputs that the numeric login type uses and leaves every other
 * field at its default. The shorter overloads fill the gaps with null or empty strings and then
 * forward to it.
 */
package com.telnovel.tudcsdk.midcore.param;

public class TUDCLoginParam {

    public static final int FACEBOOK_TYPE = 1;
    public static final int GOOGLE_TYPE = 2;
    public static final int TWITTER_TYPE = 3;
    public int type;
    public String open_id;
    public String user_name;
    public String password;
    public String email;
    public String token;
    public String token_secret;
    public String phone;
    public String cc;
    public int third_loginType;
    public String api_key;
    public String api_secret;
    public String captcha;
    
    public boolean isChangeBind;

    public TUDCLoginParam() {
    }

    /**
     * Fills only the fields that the given login type uses.
     */
    public TUDCLoginParam(int type, String user_name, String email, String password, String token, String token_secret, String open_id, String api_key, String api_secret, String cc) {

        // Any type not matched below, such as 4, records only the type and leaves every credential
        // field null.
        this.type = type;
        if (type == 1) {
            this.user_name = user_name;
            this.password = password;
        } else if (type == 3) {
            // phone number with password
            phone = user_name;
            this.password = password;
            this.cc = cc;
        } else if (type == 2) {
            this.email = email;
            this.password = password;
        }else if (type == 5 || type == 1001) {
            // phone number with verification code
            phone = user_name;
            // For code-based login the password argument carries the one-time code, so password
            // itself stays null.
            captcha = password;
            this.cc = cc;
        } else if (type == 7
                || type == 6
                || type == 8
                || type == 1003
                || type == 1002
                || type == 1004
        ) {
            // token based login
            this.open_id = open_id;
            this.token = token;
            this.token_secret = token_secret;
            this.api_key = api_key;
            this.api_secret = api_secret;
            // In token logins the user_name argument is stored in email, and cc is not kept.
            this.email = user_name;
        }
    }

    public TUDCLoginParam(int type, String user_name, String password, String token_secret, String open_id, String api_key, String api_secret, String cc) {
        // The password is passed twice, so it becomes the token as well, and email is null.
        this(type, user_name, null, password, password, token_secret, open_id, api_key, api_secret, cc);
    }

    public TUDCLoginParam(int type, String user_name, String email, String password, String token_secret, String open_id, String api_key, String api_secret, String cc) {
        this(type, user_name, email, password, password, token_secret, open_id, api_key, api_secret, cc);
    }

    public TUDCLoginParam(int type, String user_name, String password, String token_secret, String open_id, String cc) {
        // Forwards with api_key and api_secret set to null.
        this(type, user_name, password, token_secret, open_id, null, null, cc);
    }

    public TUDCLoginParam(int type, String user_name, String password, String cc) {
        // Empty strings fill email, token, token_secret, open_id and the API pair before
        // forwarding.
        this(type, user_name, "", password, "", "", "", "", "", cc);
    }
}
