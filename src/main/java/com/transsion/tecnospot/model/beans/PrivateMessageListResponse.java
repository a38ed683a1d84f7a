/*
 * Wraps the list of message entries from a private-message listing; toString prints that list
 * through its own toString.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class PrivateMessageListResponse {
    /**
     * Raw list; its element type is not declared here.
     */
    private List messsagelistbits;

    public List getMessagelistbits() {
        return messsagelistbits;
    }

    public void setMesssagelistbits(List messsagelistbits) {
        this.messsagelistbits = messsagelistbits;
    }

    @Override
    public String toString() {
        return "PrivateMessageListResponse [messsagelistbits=" + messsagelistbits + "]";
    }


}
