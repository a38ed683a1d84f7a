/*
 * Holds five strings, the avatar image, im account, share url, uid and username, each read and
 * written through its own getter and setter with no checks.
 */
package com.transsion.tecnospot.bean;

public class ImPrivateChatBean {
    private String avatarImg;
    /**
     * Unlike the other fields, imAccount starts as an empty string rather than null. getImAccount
     * therefore returns a non-null value until setImAccount is given null.
     */
    private String imAccount = "";
    private String shareUrl;
    private String uid;
    private String username;

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
