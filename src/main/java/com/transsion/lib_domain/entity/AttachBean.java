/*
 * Serializable bean of sixteen fields, all String except width and height, which are int. Because
 * every field is a String or an int, default Java serialization covers all of them without extra
 * code. Setters store values exactly as given, with no parsing or checks. Equality is by identity,
 * since equals is not overridden.
 */
package com.transsion.lib_domain.entity;

import java.io.Serializable;

public class AttachBean implements Serializable {
    private String aid;
    private String attachment;
    private String dateline;
    private String description;
    private String filename;
    /**
     * The size is kept as text, so any arithmetic on it needs a parse first, which can fail on a
     * non-numeric value.
     */
    private String filesize;
    /**
     * The only numeric fields are height and width. Both default to 0, so an unset dimension
     * cannot be told apart from a real 0.
     */
    private int height;
    /**
     * This flag is a String, not a boolean, so any test on it has to compare its text, and an
     * unset value is null.
     */
    private String isimage;
    private String pid;
    private String price;
    /**
     * Like price, this field is free text and is never parsed or checked here.
     */
    private String readperm;
    private String remote;
    /**
     * Stored exactly as received, with no check against attachment or remote.
     */
    private String thumb;
    private String tid;
    private String uid;
    private int width;

    public String getAid() {
        return this.aid;
    }

    public String getAttachment() {
        return this.attachment;
    }

    public String getDateline() {
        return this.dateline;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getFilesize() {
        return this.filesize;
    }

    public int getHeight() {
        return this.height;
    }

    public String getIsimage() {
        return this.isimage;
    }

    public String getPid() {
        return this.pid;
    }

    public String getPrice() {
        return this.price;
    }

    public String getReadperm() {
        return this.readperm;
    }

    public String getRemote() {
        return this.remote;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getTid() {
        return this.tid;
    }

    public String getUid() {
        return this.uid;
    }

    public int getWidth() {
        return this.width;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIsimage(String isimage) {
        this.isimage = isimage;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReadperm(String readperm) {
        this.readperm = readperm;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
