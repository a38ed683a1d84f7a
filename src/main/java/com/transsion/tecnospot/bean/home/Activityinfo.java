/*
 * Serializable holder for two start-time bounds and an integer status, each stored and returned
 * unchanged by a plain getter and setter.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

public class Activityinfo implements Serializable {
    /**
     * Both bounds are kept as strings, so any parsing or ordering of them happens outside this
     * class.
     */
    private String starttimefrom;
    private String starttimeto;
    private int status;
    public String getStarttimefrom() {
        return starttimefrom;
    }
    public String getStarttimeto() {
        return starttimeto;
    }
    public int getStatus() {
        return status;
    }
    public void setStarttimefrom(String starttimefrom) {
        this.starttimefrom = starttimefrom;
    }
    public void setStarttimeto(String starttimeto) {
        this.starttimeto = starttimeto;
    }
    public void setStatus(int status) {
        this.status = status;
    }
}
