/*
 * Holds one recommended member: uid, username, avatar and a follow value, each with one getter and
 * one setter.
 */
package com.transsion.tecnospot.bean.membership;

public class RecommendMemberBean {

    private String uid;
    private String username;

    private String avatar;
    /**
     * isFollow is an int, not a boolean, so it reads 0 when unset and keeps any number it is
     * given.
     */
    private int isFollow;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
