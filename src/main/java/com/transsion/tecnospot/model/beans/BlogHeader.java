/*
 * Holds a blog's header as a plain serializable bean with no logic of its own; every field is a
 * string, starts as null, and is read and written only through its getters and setters.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * A blog's title, description and owner (id, name, picture).
 */
public class BlogHeader implements Serializable {
    private String username;
    private String avatarurl;
    private String description;
    private String title;
    /**
     * The owner's id is kept as a string, so any code that compares it with a numeric user id must
     * convert one side first.
     */
    private String userid;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }
}
