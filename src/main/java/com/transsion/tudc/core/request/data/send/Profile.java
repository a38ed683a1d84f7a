package com.transsion.tudc.core.request.data.send;

/** A profile edit as the account server takes it: the account's open id and the fields to set. */
public class Profile {
    private Long openid;
    public String name;
    public String nickname;
    public String sex;
    public String avatar;
    public String birthdate;
    public String country;
    public String state;
    public String city;

    public void setOpenid(Long openid) {
        this.openid = openid;
    }
}
