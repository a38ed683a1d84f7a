/*
 * Holds one home-feed post as mutable, Serializable data: author and avatar details, board ids,
 * counters, media URLs and sizes, flags, and lists of images, topics and attachments. Each field
 * is read and written through plain accessors with no checks, so a value stays null, zero or false
 * until it is set or filled in by deserialization. getItemType is the only method that chooses a
 * result, turning the thread type and the attachment into a view-type number. getRate and
 * getComment only turn two long counters into text.
 */
package com.transsion.tecnospot.bean.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.transsion.lib_domain.entity.TopicSearchResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also walks imagesList, topic and attlist, so it succeeds only
 * if every element held in them is itself Serializable.
 */
public class NormalCommonBean implements Serializable {
    private String message;
    private String subject;
    private String avatar;
    private String identitytag;
    private String headimglv;
    private String username;
    private String authorId;
    private String tid;
    private String fid;
    private String fidname;
    private String dateline;
    private String replyComments;
    private String replies;
    private String views;
    /**
     * Starts true, so a bean that is never passed to setVisible counts as visible; every other
     * boolean field here starts false.
     */
    private boolean isVisible = true;
    private String attachment;
    private String avatarstatus;
    private String avatarImg;
    private String author;
    private String threadType;
    private String videoUrl;
    private String videoPlayUrl;
    private int width;
    private int height;
    /**
     * Gson reads and writes this field under the key favTimes instead of the field name. Under
     * Gson's default naming, fields without the annotation match keys spelled exactly like the
     * field, so renaming any of them changes the JSON key it matches.
     */
    @SerializedName("favTimes")
    private int favtimes;
    private String special;
    private ArrayList<String> imagesList;
    private String showimage;
    private String showType;
    private String commentNum;
    private boolean isBanner;
    private boolean isRate;
    /**
     * rates and comments are kept as numbers and are also offered as text through getRate and
     * getComment.
     */
    private long rates;
    private long comments;
    private int setfirst;
    private String count;
    private boolean isFavorite;
    private int mutual;
    private String activitystate;
    /**
     * startTime and createTime are stored as raw longs, with no unit or conversion applied in this
     * class. The endTime field next to them is a boolean flag, not a time.
     */
    private long startTime;
    private long createTime;
    private boolean endTime;
    private boolean isTop;
    private ArrayList<TopicSearchResult> topic;
    private int pid;
    private boolean isMuteOn;
    private List<AttachBean> attlist;
    public String getMessage() {
        return message;
    }

    public String getSubject() {
        return subject;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentitytag() {
        return identitytag;
    }

    public String getHeadimglv() {
        return headimglv;
    }

    public String getUsername() {
        return username;
    }

    public String getAuthorId() {
        return authorId;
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

    public String getDateline() {
        return dateline;
    }

    public String getReplyComments() {
        return replyComments;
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

    public String getAvatarstatus() {
        return avatarstatus;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public String getAuthor() {
        return author;
    }

    public String getThreadType() {
        return threadType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFavtimes() {
        return favtimes;
    }

    public String getSpecial() {
        return special;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean. It is null until setImagesList is called or deserialization fills it.
     */
    public ArrayList<String> getImagesList() {
        return imagesList;
    }

    public String getCommentNum() {
        return commentNum;
    }

    /**
     * Converts the long counter with String.valueOf, so rates of 12 gives "12" and an unset bean
     * gives "0". It never returns null, unlike String counters such as getReplies.
     */
    public String getRate() {
        return String.valueOf(rates);
    }

    /**
     * Uses the same conversion as getRate, applied to comments: 1500 becomes "1500", with no
     * grouping or shortening.
     */
    public String getComment() {
        return String.valueOf(comments);
    }

    public boolean isBanner() {
        return isBanner;
    }

    public boolean isRate() {
        return isRate;
    }

    public long getRates() {
        return rates;
    }

    public long getComments() {
        return comments;
    }

    public int getSetfirst() {
        return setfirst;
    }

    public String getCount() {
        return count;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public int getMutual() {
        return mutual;
    }

    public String getActivitystate() {
        return activitystate;
    }

    public long isStartTime() {
        return startTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isEndTime() {
        return endTime;
    }

    public boolean isTop() {
        return isTop;
    }

    public ArrayList<TopicSearchResult> getTopic() {
        return topic;
    }

    public int getPid() {
        return pid;
    }

    public boolean isMuteOn() {
        return isMuteOn;
    }

    /**
     * Like getImagesList, this returns the held list without copying it.
     */
    public List<AttachBean> getAttlist() {
        return attlist;
    }

    public void setActivitystate(String activitystate) {
        this.activitystate = activitystate;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getAttlist.
     */
    public void setAttlist(List<AttachBean> attlist) {
        this.attlist = attlist;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public void setAvatarstatus(String avatarstatus) {
        this.avatarstatus = avatarstatus;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setComments(long comments) {
        this.comments = comments;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setEndTime(boolean endTime) {
        this.endTime = endTime;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFavtimes(int favtimes) {
        this.favtimes = favtimes;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFidname(String fidname) {
        this.fidname = fidname;
    }

    public void setHeadimglv(String headimglv) {
        this.headimglv = headimglv;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIdentitytag(String identitytag) {
        this.identitytag = identitytag;
    }

    public void setImagesList(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMuteOn(boolean muteOn) {
        isMuteOn = muteOn;
    }

    public void setMutual(int mutual) {
        this.mutual = mutual;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRate(boolean rate) {
        isRate = rate;
    }

    public void setRates(long rates) {
        this.rates = rates;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void setReplyComments(String replyComments) {
        this.replyComments = replyComments;
    }

    public void setSetfirst(int setfirst) {
        this.setfirst = setfirst;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThreadType(String threadType) {
        this.threadType = threadType;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setTopic(ArrayList<TopicSearchResult> topic) {
        this.topic = topic;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Holds one attachment with its width and height. width is a public field as well as having
     * accessors, so it can be changed without going through setWidth.
     */
    public static class Attachment {
        private String attachment;
        public int width;
        private int height;

        public String getAttachment() {
            return attachment;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    // 2 for thread type "2", 1 for posts with an attachment, otherwise 0
    public int getItemType() {
        // TextUtils.equals accepts null, so a missing thread type simply fails this test. Because
        // this check comes first, a type "2" post that also has an attachment still yields 2.
        if (TextUtils.equals(getThreadType(), "2")) return 2;
        // TextUtils.isEmpty is true for both null and "", so either one falls through to 0. For
        // example, threadType "1" with attachment "a.jpg" gives 1, and threadType null with
        // attachment "" gives 0.
        if (!TextUtils.isEmpty(getAttachment())) return 1;
        return 0;
    }
}
