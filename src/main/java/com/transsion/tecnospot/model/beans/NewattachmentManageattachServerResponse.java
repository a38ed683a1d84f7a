/*
 * Wraps a single untyped list of attachment type entries, stored and returned by reference without
 * checks.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class NewattachmentManageattachServerResponse {
    private List attachmentTypeInfos;

    public List getAttachmentTypeInfos() {
        return attachmentTypeInfos;
    }

    public void setAttachmentTypeInfos(List attachmentTypeInfos) {
        this.attachmentTypeInfos = attachmentTypeInfos;
    }
}
