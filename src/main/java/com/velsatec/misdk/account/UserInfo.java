package com.velsatec.misdk.account;

/**
 * The signed-in user's profile, as the user provider's row holds it.
 */
public class UserInfo {
    public long uid;
    public String name;
    public String address;
    public String age;
    public String country;
    public String region;
    public int gender;
    public String headPortraitUrl;
    public String headPortraitMd5;
    public String lastLoginTime;
    public String phoneCountryCode;
    public String smsCode;
    public String modifyDate;
    public String phoneActivateStatus;
    public String emailActivateStatus;
}
