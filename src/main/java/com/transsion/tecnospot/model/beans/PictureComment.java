/*
 * Serializable bean whose accessors only store and return fields. The posting moment is kept as
 * two separate strings, date and time, with no parsing or checks. Their format is whatever the
 * caller sets. The id fields are ints and read as 0 until set, while the string fields read as
 * null.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * A comment on an album picture.
 */
public class PictureComment implements Serializable {
    private String avatarUrl;
    /**
     * Reads as 0 when never set, which the class does not tell apart from a real id of 0.
     */
    private int commentId;
    private String date;
    private String time;
    private String message;
    private int userId;
    private String username;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
