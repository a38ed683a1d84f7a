/*
 * Holds one forum topic as mutable plain data with accessors: ids, board names, author and avatar
 * details, counters kept as text, media fields, flags and an image list. No method derives a
 * value; each getter returns what its setter or a deserializer stored. The exceptions are
 * showtype, which starts as "0", and showimage, which starts as an empty list.
 */
package com.transsion.tecnospot.bean.home;

import java.util.ArrayList;
import java.util.List;

/**
 * Not Serializable, unlike NormalCommonBean in the same package.
 */
public class Topic {

    private String tid;
    private String fid;
    private String fidname;
    /** The name of the board's parent section, reported with a click. */
    private String class01;
    private String subject;
    private String author;
    private String authorId;
    private String dateline;
    private String replies;
    private String views;
    private String attachment;
    private String username;
    private String identitytag;
    private String headimglv;
    private String headimg;
    /**
     * The field is named threadType, but its accessors are setThreadtype and getThreadtype.
     * Mappers that go by field name see threadType, while those that go through accessors see
     * threadtype.
     */
    private String threadType;
    private String avatarstatus;
    private String videourl;
    private String avatarImg;
    private String message;
    /**
     * setfirst and status are ints that default to 0, while replies, views and count are strings
     * stored without parsing.
     */
    private int setfirst;
    /**
     * Read through isIsfavorite(); it is false until set.
     */
    private boolean isfavorite;
    private String count;
    /**
     * Starts as "0", so getShowtype returns "0" rather than null until setShowtype is called;
     * setShowtype(null) can still clear it.
     */
    private String showtype="0";
    private int status;
    private String activitystate;
    private String starttimeto;
    /**
     * The field is final and has no setter, so the list object never changes. Callers fill it by
     * adding to the instance returned from getShowimage.
     */
    private final List<String> showimage = new ArrayList<>();

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFidname(String fidname) {
        this.fidname = fidname;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIdentitytag(String identitytag) {
        this.identitytag = identitytag;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimglv(String headimglv) {
        this.headimglv = headimglv;
    }

    public void setThreadtype(String threadType) {
        this.threadType = threadType;
    }

    public void setAvatarstatus(String avatarstatus) {
        this.avatarstatus = avatarstatus;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSetfirst(int setfirst) {
        this.setfirst = setfirst;
    }

    public void setIsfavorite(boolean isfavorite) {
        this.isfavorite = isfavorite;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setActivitystate(String activitystate) {
        this.activitystate = activitystate;
    }

    public void setStarttimeto(String starttimeto) {
        this.starttimeto = starttimeto;
    }

    public String getTid() {
        return tid;
    }

    public String getFid() {
        return fid;
    }

    public String getFidname() {
        return fidname;
    }

    /**
     * class01 has no setter, so this returns null unless the field is filled in some other way,
     * such as by reflection-based deserialization.
     */
    public String getClass01() {
        return class01;
    }

    public String getSubject() {
        return subject;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getDateline() {
        return dateline;
    }

    public String getReplies() {
        return replies;
    }

    public String getViews() {
        return views;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getUsername() {
        return username;
    }

    public String getIdentitytag() {
        return identitytag;
    }

    public String getHeadimglv() {
        return headimglv;
    }

    public String getThreadtype() {
        return threadType;
    }

    public String getAvatarstatus() {
        return avatarstatus;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getMessage() {
        return message;
    }

    public int getSetfirst() {
        return setfirst;
    }

    public boolean isIsfavorite() {
        return isfavorite;
    }

    public String getCount() {
        return count;
    }

    public String getShowtype() {
        return showtype;
    }

    public int getStatus() {
        return status;
    }

    public String getActivitystate() {
        return activitystate;
    }

    public String getStarttimeto() {
        return starttimeto;
    }

    /**
     * A new Topic returns an empty list here, never null.
     */
    public List<String> getShowimage() {
        return showimage;
    }
}
