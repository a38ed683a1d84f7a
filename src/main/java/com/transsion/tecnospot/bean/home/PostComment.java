/*
 * Holds one comment on a post as Serializable plain strings: ids, comment text, timestamp text and
 * author details. Each field has a getter and setter and there is no other logic.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance needs nothing beyond implementing
 * Serializable.
 */
public class PostComment implements Serializable {
    /**
     * pid and id are separate fields with separate accessors. Every field, the ids included, is
     * null until it is set.
     */
    private String pid;
    private String comment;
    private String id;
    private String avatarImg;
    private String headimglv;
    private String dateline;
    private String author;
    private String authorId;

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getComment() {
        return comment;
    }

    public String getDateline() {
        return dateline;
    }

    public String getHeadimglv() {
        return headimglv;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setHeadimglv(String headimglv) {
        this.headimglv = headimglv;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
