/*
 * Describes one folder by an integer id, a name and an integer total; a new item holds 0, null and
 * 0 until set.
 */
package com.transsion.tecnospot.model.beans;

public class PrivateEditFoldersItem {
    private int folderid;
    private String foldername;
    private int foldertotal;

    public PrivateEditFoldersItem() {
    }

    public int getFolderid() {
        return folderid;
    }

    public String getFoldername() {
        return foldername;
    }

    public int getFoldertotal() {
        return foldertotal;
    }

    public void setFolderid(int folderid) {
        this.folderid = folderid;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public void setFoldertotal(int foldertotal) {
        this.foldertotal = foldertotal;
    }
}
