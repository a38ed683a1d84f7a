/*
 * Holds one user's profile as fifteen strings plus a list of Medal, each reached through a plain
 * getter and setter with no checks, conversion or copying. Counts stay as text, so any arithmetic
 * or comparison needs parsing by the caller.
 */
package com.transsion.tecnospot.bean.mine;

import java.util.List;

public class UserExtraInfo {

    private String avatarstatus;
    /**
     * my_follow_nums, favorite_nums, fans_nums and forum_thread_nums are counts held as strings. A
     * value like "12" must be parsed before adding, and Integer.parseInt throws on a non-numeric
     * value.
     */
    private String my_follow_nums;
    /**
     * regdate is kept exactly as received, with no date parsing or format check here.
     */
    private String regdate;
    private String username;
    private String sightml;
    private String favorite_nums;
    private String address;
    private String realname;
    private String email;
    private String level;
    private String mobile;
    private String tpoints;
    private String gender;
    private String fans_nums;
    private String forum_thread_nums;
    /**
     * medal stays null rather than empty until setMedal runs, so code that iterates it must check
     * for null first.
     */
    private List<Medal> medal;

    public String getAddress() {
        return address;
    }

    public String getAvatarstatus() {
        return avatarstatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFans_nums() {
        return fans_nums;
    }

    public String getFavorite_nums() {
        return favorite_nums;
    }

    public String getForum_thread_nums() {
        return forum_thread_nums;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Medal> getMedal() {
        return medal;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMy_follow_nums() {
        return my_follow_nums;
    }

    public String getRealname() {
        return realname;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getSightml() {
        return sightml;
    }

    public String getTpoints() {
        return tpoints;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarstatus(String avatarstatus) {
        this.avatarstatus = avatarstatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFans_nums(String fans_nums) {
        this.fans_nums = fans_nums;
    }

    public void setFavorite_nums(String favorite_nums) {
        this.favorite_nums = favorite_nums;
    }

    public void setForum_thread_nums(String forum_thread_nums) {
        this.forum_thread_nums = forum_thread_nums;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Stores the caller's list by reference rather than copying it.
     */
    public void setMedal(List<Medal> medal) {
        this.medal = medal;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMy_follow_nums(String my_follow_nums) {
        this.my_follow_nums = my_follow_nums;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setSightml(String sightml) {
        this.sightml = sightml;
    }

    public void setTpoints(String tpoints) {
        this.tpoints = tpoints;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
