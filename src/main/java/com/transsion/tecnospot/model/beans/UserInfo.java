package com.transsion.tecnospot.model.beans;

/**
 * The signed-in user's profile as the account provider keeps it (the user table's row).
 */
public class UserInfo {

    public String address, age, country, headPortraitUrl, lastLoginTime, phoneCountryCode, region,
            smsCode, name, headPortraitMd5, modifyDate;
    public int gender;
    public long uid;

    public String getName() {
        return name;
    }
}
