/*
 * Describes one user entry with posts, uid, username and avatar, each a String read and written by
 * one accessor; being Serializable, an instance can be written whole with Java serialization.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

public class Tuijianuser implements Serializable {
    /**
     * posts is a String, so any count it carries must be parsed before arithmetic.
     */
    private String posts;
    private String uid;
    private String username;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
