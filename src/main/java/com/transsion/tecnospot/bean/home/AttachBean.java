/*
 * Serializable record of one attachment: identifier strings, file name, description, a set of
 * string-typed attributes, and integer width and height. Every accessor reads or writes one field,
 * with no validation, defaults or derived values. Callers must therefore parse any numeric-looking
 * or flag-like strings themselves.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;

public class AttachBean implements Serializable {
    /**
     * All identifiers are strings, so comparisons between them must use equals, not ==.
     */
    private String aid,tid, pid,uid,filename,description;
    /**
     * These values are kept as strings: null means the value was never set, and this class
     * converts none of them to numbers or booleans.
     */
    private String price, readperm, attachment, dateline, remote, thumb, filesize, threadType, isimage;
    /**
     * width and height default to 0 when never set, and callers cannot tell that apart from a real
     * zero.
     */
    private int width, height;

    public String getAid() {
        return aid;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDescription() {
        return description;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }

    /**
     * Returns the stored int as is, which is 0 when unset.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Returns the raw string; interpreting it as a flag is left to the caller.
     */
    public String getIsimage() {
        return isimage;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public String getReadperm() {
        return readperm;
    }

    public String getRemote() {
        return remote;
    }

    public String getThreadType() {
        return threadType;
    }

    /**
     * Returns the stored string or null; no link is built from it here.
     */
    public String getThumb() {
        return thumb;
    }

    public String getTid() {
        return tid;
    }

    public String getUid() {
        return uid;
    }

    public int getWidth() {
        return width;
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

    public void setThreadType(String threadType) {
        this.threadType = threadType;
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
