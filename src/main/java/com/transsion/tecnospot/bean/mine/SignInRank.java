/*
 * Holds five values for one entry: award, cumulative, uid and username as strings, and rank as an
 * int, each through plain accessors.
 */
package com.transsion.tecnospot.bean.mine;

public class SignInRank {

    private String award;
    private String cumulative;
    /**
     * rank is the only primitive, so an unset rank reads 0 while unset strings read null.
     * cumulative and award are kept as text and never parsed here.
     */
    private int rank;
    private String uid;
    private String username;

    public String getAward() {
        return award;
    }

    public String getCumulative() {
        return cumulative;
    }

    public int getRank() {
        return rank;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
