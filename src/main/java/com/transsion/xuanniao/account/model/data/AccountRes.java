package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;

/** The signed-in account's profile as the account service returns it. */
public class AccountRes implements Serializable {
    public String xuanniaoId;
    public String uniqueId;
    public String openId;
    public String username;
    public String nickname;
    public String fullName;
    public String email;
    public String phone;
    public String avatarUrl;
    public String base64Avatar;
    public String birthday;
    public String signature;
    public boolean existPassword;
    public int usernameModifyRemainTimes;
    /** The account's region: its name, country code and English country name. */
    public String state;
    public String countryCode;
    public String countryName;
    private int gender;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
