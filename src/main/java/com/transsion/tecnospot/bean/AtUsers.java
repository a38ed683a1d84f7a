/*
 * Holds one user's avatar image, name and uid as plain strings. Each value is set and read only
 * through its setter and getter, all three start as null, and the class is Serializable so it can
 * be passed as a serialized object.
 */
package com.transsion.tecnospot.bean;

import java.io.Serializable;

public class AtUsers implements Serializable {
    private String avatarImg;
    private String name;
    private String uid;

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
