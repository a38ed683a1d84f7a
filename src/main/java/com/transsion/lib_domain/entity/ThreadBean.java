/*
 * Carries one thread's data as a mutable bean whose accessors only read or store a field, with no
 * validation. Many String fields start as the empty string and the counters likes, favtimes,
 * replies and rates start as 0. The list fields, the nested objects other than pollinfo, and the
 * remaining strings start as null, so those are the fields that need null checks. fidName has two
 * getter spellings and two setter spellings that share one field, and isFav is read through
 * isFav() and written through setFav().
 */
package com.transsion.lib_domain.entity;

import java.util.ArrayList;
import java.util.List;

public class ThreadBean {
    /**
     * These String fields default to "" so their getters return empty text, not null, until a
     * setter stores null; the setters pass null through unchanged.
     */
    private String pid = "";//帖子ID
    private String tid = "";//贴子ID
    private String fid = "";//版块ID
    private String authorName = "";
    private String authorId = "";
    private String subject = "";
    private String dateline = "";
    private String message = "";
    private String invisible = "";
    private String attachment = "";
    private String comment = "";
    private String position = ""; // 地址
    private String fidName = "";
    private String views = "";
    private int replies = 0; // 回复数量
    private String equipmentmodel = "";// 发帖设备
    /**
     * The list fields start as null, not empty; each setter keeps the caller's list object itself,
     * so later changes to that list, or to the one a getter returns, show through the bean.
     */
    private List<AttachBean> attlist;
    private List<FileDownloads> fileDownloads;
    private List<AtUsers> atUsers;//@用户
    /**
     * commentNum is a long defaulting to 0, kept apart from the int replies counter; nothing here
     * derives one from the other.
     */
    private long commentNum;
    private int favtimes = 0; // 收藏次数
    private int likes = 0; // 喜欢次数
    /**
     * pollinfo is the only nested object created up front, so getPollinfo() is non-null until
     * setPollinfo(null) is called.
     */
    private PollInfo pollinfo = new PollInfo();
    private String ys_message;

    private ActivityInfo activityinfo; //活动

    private String avatar;// 头像
    private String identitytag;
    private boolean follow;// 是否关注
    private int special;//帖子类型 0普通帖 1爆料帖
    private boolean setfirst;
    private boolean isFav;        // 是否收藏
    private String videourl;
    private String videoThumb;
    private boolean israte;//实力机否支持评分
    /**
     * fids is declared as ArrayList rather than List, so its setter accepts only ArrayList
     * instances; it is separate from the single fid string, and nothing here keeps the two in
     * agreement.
     */
    private ArrayList<Integer> fids;//多版块id
    private String typeid;
    /**
     * threadType is stored apart from special and typeid; the bean keeps each as given and does
     * not relate them.
     */
    private int threadType;
    private int rates = 0;//评分人数
    private LocationVO locationVO;
    private String tid_country;
    private String aid;
    private String richText;

    /**
     * Items here compare equal by topicId alone, so contains() or remove() on this list matches
     * any entry with the same id.
     */
    private ArrayList<TopicSearchResult> topic;//帖子所有话题

    public ActivityInfo getActivityinfo() {
        return activityinfo;
    }

    public String getAid() {
        return aid;
    }


    public List<AtUsers> getAtUsers() {
        return atUsers;
    }

    public String getAttachment() {
        return attachment;
    }

    public List<AttachBean> getAttlist() {
        return attlist;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatar() {
        return avatar;
    }


    public String getComment() {
        return comment;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public String getDateline() {
        return dateline;
    }

    public String getEquipmentmodel() {
        return equipmentmodel;
    }

    public int getFavtimes() {
        return favtimes;
    }

    public String getFid() {
        return fid;
    }

    public String getFidName() {
        return fidName;
    }

    /**
     * Second spelling of getFidName(); both read the same fidName field and always return the same
     * value.
     */
    public String getFidname() {
        return fidName;
    }

    public ArrayList<Integer> getFids() {
        return fids;
    }

    public List<FileDownloads> getFileDownloads() {
        return fileDownloads;
    }

    /**
     * follow, israte and setfirst are read through get-prefixed methods, while isFav is read
     * through isFav(); keep that split in mind when looking for a boolean accessor by name.
     */
    public boolean getFollow() {
        return follow;
    }

    public String getIdentitytag() {
        return identitytag;
    }

    public String getInvisible() {
        return invisible;
    }

    public boolean getIsrate() {
        return israte;
    }

    public int getLikes() {
        return likes;
    }

    public LocationVO getLocationVO() {
        return locationVO;
    }

    public String getMessage() {
        return message;
    }

    public String getPid() {
        return pid;
    }

    public PollInfo getPollinfo() {
        return pollinfo;
    }

    public String getPosition() {
        return position;
    }

    public int getRates() {
        return rates;
    }

    public int getReplies() {
        return replies;
    }

    public String getRichText() {
        return richText;
    }

    public boolean getSetfirst() {
        return setfirst;
    }

    public int getSpecial() {
        return special;
    }

    public String getSubject() {
        return subject;
    }

    public int getThreadType() {
        return threadType;
    }

    public String getTid() {
        return tid;
    }

    public String getTid_country() {
        return tid_country;
    }

    public ArrayList<TopicSearchResult> getTopic() {
        return topic;
    }

    public String getTypeid() {
        return typeid;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getViews() {
        return views;
    }

    public String getYs_message() {
        return ys_message;
    }

    /**
     * Reads the isFav field; the matching setter is setFav(), not setIsFav().
     */
    public boolean isFav() {
        return isFav;
    }


    public void setActivityinfo(ActivityInfo activityinfo) {
        this.activityinfo = activityinfo;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }


    public void setAtUsers(List<AtUsers> atUsers) {
        this.atUsers = atUsers;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAttlist(List<AttachBean> attlist) {
        this.attlist = attlist;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setEquipmentmodel(String equipmentmodel) {
        this.equipmentmodel = equipmentmodel;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public void setFavtimes(int favtimes) {
        this.favtimes = favtimes;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFidName(String fidName) {
        this.fidName = fidName;
    }

    /**
     * Writes the same field as setFidName(), so whichever of the two is called last decides the
     * value.
     */
    public void setFidname(String fidname) {
        this.fidName = fidname;
    }

    public void setFids(ArrayList<Integer> fids) {
        this.fids = fids;
    }

    public void setFileDownloads(List<FileDownloads> fileDownloads) {
        this.fileDownloads = fileDownloads;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setIdentitytag(String identitytag) {
        this.identitytag = identitytag;
    }

    public void setInvisible(String invisible) {
        this.invisible = invisible;
    }

    public void setIsrate(boolean israte) {
        this.israte = israte;
    }


    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLocationVO(LocationVO locationVO) {
        this.locationVO = locationVO;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Passing null replaces the default PollInfo, after which getPollinfo() returns null.
     */
    public void setPollinfo(PollInfo pollinfo) {
        this.pollinfo = pollinfo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRates(int rates) {
        this.rates = rates;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setSetfirst(boolean setfirst) {
        this.setfirst = setfirst;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThreadType(int threadType) {
        this.threadType = threadType;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTid_country(String tid_country) {
        this.tid_country = tid_country;
    }

    public void setTopic(ArrayList<TopicSearchResult> topic) {
        this.topic = topic;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setYs_message(String ys_message) {
        this.ys_message = ys_message;
    }
}
