/*
 * Plain serializable holder for a user's profile, with sex defaulting to "F" and every other
 * string defaulting to null. Account stores it as JSON and rebuilds it on read. IRemoteService
 * converts it to InternalProfile for other processes. The two copy constructors and clone differ
 * in what they carry. Copying from an InternalProfile takes ten string fields but not openid,
 * which that type lacks, so openid stays 0. Copying from another Profile also takes openid. clone
 * copies the ten strings into an existing object and keeps this object's openid. toString leaves
 * out openid and avatar.
 */
package com.transsion.tudcui.bean;

import com.transsion.tudcui.ext.InternalProfile;

import java.io.Serializable;

public class Profile implements Serializable {
    /**
     * Numeric user id; it is the one field that the InternalProfile constructor and clone do not
     * set.
     */
    private long openid;

    private String nickname;
    private String country;
    private String birthdate;
    private String city;
    private String state;
    private String cc;
    private String email;
    private String phone;
    /**
     * Default that an empty profile reports; both copy constructors overwrite it with the source's
     * value, even when that value is null.
     */
    private String sex = "F";
    private String avatar;


    public Profile() {

    }

    /**
     * The source must be non-null; openid is not available on InternalProfile and remains 0 here.
     */
    public Profile(InternalProfile profile) {
        setSex(profile.getSex());
        setCountry(profile.getCountry());
        setCity(profile.getCity());
        setAvatar(profile.getAvatar());
        setEmail(profile.getEmail());
        setNickname(profile.getNickname());
        setCc(profile.getCc());
        setPhone(profile.getPhone());
        setState(profile.getState());
        setBirthdate(profile.getBirthdate());
    }

    /**
     * Copies every field, including openid, into a new object; the source must be non-null.
     */
    public Profile(Profile profile) {
        setOpenid(profile.getOpenid());
        setSex(profile.getSex());
        setCountry(profile.getCountry());
        setCity(profile.getCity());
        setAvatar(profile.getAvatar());
        setEmail(profile.getEmail());
        setNickname(profile.getNickname());
        setCc(profile.getCc());
        setPhone(profile.getPhone());
        setState(profile.getState());
        setBirthdate(profile.getBirthdate());
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getOpenid() {
        return openid;
    }

    public void setOpenid(long openid) {
        this.openid = openid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Covers nine fields with no separators between them; openid and avatar are not printed.
     */
    @Override
    public String toString() {
        return "Profile{" +
                "nickname='" + nickname + '\'' +
                "country='" + country + '\'' +
                "birthdate='" + birthdate + '\'' +
                "city='" + city + '\'' +
                "state='" + state + '\'' +
                "cc='" + cc + '\'' +
                "email='" + email + '\'' +
                "sex='" + sex + '\'' +
                "phone='" + phone + '\'' +
                '}';
    }

    /**
     * Overwrites the ten string fields from the given profile in place while keeping this object's
     * openid; a null argument would throw.
     */
    public void clone(Profile profile) {
        this.nickname = profile.nickname;
        this.email = profile.email;
        this.sex = profile.sex;
        this.avatar = profile.avatar;
        this.birthdate = profile.birthdate;
        this.country = profile.country;
        this.state = profile.state;
        this.city = profile.city;
        this.phone = profile.phone;
        this.cc = profile.cc;
    }
}
