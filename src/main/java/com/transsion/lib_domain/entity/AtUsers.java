/*
 * Serializable bean of three strings, uid, name and avatarImg, with plain accessors. It has no
 * equals override, so two instances with the same uid are still unequal.
 */
package com.transsion.lib_domain.entity;

import java.io.Serializable;

public class AtUsers implements Serializable {
    private String avatarImg;
    private String name;
    private String uid;

    public String getAvatarImg() {
        return this.avatarImg;
    }

    public String getName() {
        return this.name;
    }

    public String getUid() {
        return this.uid;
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
