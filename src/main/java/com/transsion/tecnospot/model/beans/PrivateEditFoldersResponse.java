/*
 * Holds a folder list whose setter takes any List while the getter returns it as
 * List<PrivateEditFoldersItem> without any check, so only such items should be stored.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class PrivateEditFoldersResponse {
    private List editfoldersitem;

    public PrivateEditFoldersResponse() {
    }

    public List<PrivateEditFoldersItem> getEditfoldersitem() {
        return editfoldersitem;
    }

    public void setEditfoldersitem(List editfoldersitem) {
        this.editfoldersitem = editfoldersitem;
    }
}
