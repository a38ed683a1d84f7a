/*
 * Carries the messageids string, stored and returned unchanged with no parsing or splitting.
 */
package com.transsion.tecnospot.model.beans;

public class PrivateManagePMResponse {
    private String messageids;

    public PrivateManagePMResponse() {
    }

    public String getMessageids() {
        return messageids;
    }

    public void setMessageids(String messageids) {
        this.messageids = messageids;
    }
}
