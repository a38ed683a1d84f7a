/*
 * Holds three int values, invitenum, isreceivecard and uninvitenum, each with a plain getter and
 * setter. Because they are primitives, a value never set reads as 0 rather than null, so 0 cannot
 * be told apart from missing.
 */
package com.transsion.tecnospot.bean.mine;

public class InviteCount {
    private int invitenum;

    public int getInvitenum() {
        return invitenum;
    }

    public int getIsreceivecard() {
        return isreceivecard;
    }

    public int getUninvitenum() {
        return uninvitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }

    public void setIsreceivecard(int isreceivecard) {
        this.isreceivecard = isreceivecard;
    }

    public void setUninvitenum(int uninvitenum) {
        this.uninvitenum = uninvitenum;
    }

    private int isreceivecard;
    private int uninvitenum;
}
