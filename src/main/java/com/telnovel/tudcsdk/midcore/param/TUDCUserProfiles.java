package com.telnovel.tudcsdk.midcore.param;

import com.google.gson.Gson;

/** A TUDC user's profile, as the profile calls read and write it (JSON). */
public class TUDCUserProfiles {
    public String name;
    public String nickname;
    public String sex;
    public String avatar;
    public String birthdate;
    public String country;
    public String state;
    public String city;
    public String phone;
    public String cc;

    public String toJsonStr() {
        return new Gson().toJson(this);
    }
}
