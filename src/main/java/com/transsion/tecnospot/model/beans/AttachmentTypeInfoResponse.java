/*
 * Wraps one raw list of attachment type entries returned by the API, reached through one getter
 * and one setter.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class AttachmentTypeInfoResponse {
    private List attachmenttypeinfos;

    public List getAttachmenttypeinfos() {
        return this.attachmenttypeinfos;
    }

    public void setAttachmenttypeinfos(List attachmenttypeinfos) {
        this.attachmenttypeinfos = attachmenttypeinfos;
    }
}
