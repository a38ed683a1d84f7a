/*
 * Carries one member record: uid and followuid, names, avatarImg and headimglv, signature, status,
 * bkname, new_tid and new_thread, counters, follow and mutual values, a visibility flag, an IM
 * account and start and end values. Every method reads or writes exactly one field and nothing is
 * derived or checked, so any value the caller or parser supplies is kept as given. Unlike
 * TopicDetail and Tuijianuser, the class is not Serializable, so it cannot be written whole with
 * Java serialization.
 */
package com.transsion.tecnospot.bean.membership;

public class Membership {
    private String dateline;


    private String bkname;
    private String followuid;
    private String uid;
    private String new_tid;
    private String new_thread;
    private String status;
    private String signature;
    private String headimglv;
    private String avatarImg;
    private String fusername;
    private String member_name;
    /**
     * follow and mutual are ints rather than booleans; they read 0 when unset and nothing here
     * limits the values they hold.
     */
    private int follow;
    private int mutual;
    /**
     * threadNum, member_credits, fansNum and count are Strings, not numbers, so a missing value is
     * null rather than 0 and callers must parse before comparing or adding.
     */
    private String threadNum;
    private String member_credits;
    private String fansNum;
    private String count;
    /**
     * Reflection-based JSON mapping sees the field name isVisible, not the property name visible
     * that the accessors isVisible and setVisible imply.
     */
    private boolean isVisible;
    private String imAccount;//账号
    /**
     * startTime is a long read through isStartTime, which returns that long despite its is prefix,
     * while endTime is a boolean; no code here relates the two.
     */
    private long startTime;
    private boolean endTime;

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }



    public String getBkname() {
        return bkname;
    }

    public void setBkname(String bkname) {
        this.bkname = bkname;
    }

    public String getNew_tid() {
        return new_tid;
    }

    public void setNew_tid(String new_tid) {
        this.new_tid = new_tid;
    }

    public String getNew_thread() {
        return new_thread;
    }

    public void setNew_thread(String new_thread) {
        this.new_thread = new_thread;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFollowuid() {
        return followuid;
    }

    public void setFollowuid(String followuid) {
        this.followuid = followuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String username;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadimglv() {
        return headimglv;
    }

    public void setHeadimglv(String headimglv) {
        this.headimglv = headimglv;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getFusername() {
        return fusername;
    }

    public void setFusername(String fusername) {
        this.fusername = fusername;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getMutual() {
        return mutual;
    }

    public void setMutual(int mutual) {
        this.mutual = mutual;
    }

    public String getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(String threadNum) {
        this.threadNum = threadNum;
    }

    public String getMember_credits() {
        return member_credits;
    }

    public void setMember_credits(String member_credits) {
        this.member_credits = member_credits;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public long isStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isEndTime() {
        return endTime;
    }

    public void setEndTime(boolean endTime) {
        this.endTime = endTime;
    }
}
