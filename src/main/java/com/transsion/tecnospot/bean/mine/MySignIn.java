/*
 * Holds sign-in figures as four int fields and one String icon value, each with a getter and
 * setter that store or return the value unchanged.
 */
package com.transsion.tecnospot.bean.mine;

public class MySignIn {
    private int mypoint;
    /**
     * issignin is an int rather than a boolean. Every int here defaults to 0, so an unset bean
     * reads the same as one explicitly set to zero.
     */
    private int issignin;
    private int condays;
    private int cumulativedays;
    private String signinicon;

    public int getMypoint() {
        return mypoint;
    }

    public void setMypoint(int mypoint) {
        this.mypoint = mypoint;
    }

    public int getIssignin() {
        return issignin;
    }

    public void setIssignin(int issignin) {
        this.issignin = issignin;
    }

    public int getCondays() {
        return condays;
    }

    public void setCondays(int condays) {
        this.condays = condays;
    }

    public int getCumulativedays() {
        return cumulativedays;
    }

    public void setCumulativedays(int cumulativedays) {
        this.cumulativedays = cumulativedays;
    }

    public String getSigninicon() {
        return signinicon;
    }

    public void setSigninicon(String signinicon) {
        this.signinicon = signinicon;
    }
}
