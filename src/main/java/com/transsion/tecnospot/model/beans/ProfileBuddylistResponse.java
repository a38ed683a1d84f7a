/*
 * Holds two raw lists, buddylist and incominglist; both stay null until their setters are called.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class ProfileBuddylistResponse {
    private List buddylist;

    public List getBuddylist() {
        return buddylist;
    }

    public List getIncominglist() {
        return incominglist;
    }

    public void setBuddylist(List buddylist) {
        this.buddylist = buddylist;
    }

    public void setIncominglist(List incominglist) {
        this.incominglist = incominglist;
    }

    private List incominglist;
}
