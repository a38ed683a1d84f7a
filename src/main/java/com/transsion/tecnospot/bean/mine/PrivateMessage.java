/*
 * Holds a message record as plain fields with getters and setters, covering sender details
 * (msgfrom, msgfromid, fromUid) and recipient details (toUid, toUsername, msgtoheadimg). It also
 * carries two boolean flags, sendFail and showDate. Fields are declared in two groups, one before
 * the accessors and one after; Java lets the earlier accessors, such as getMessage and getNotcid,
 * refer to fields declared later. Some String fields start as the empty string and the rest as
 * null, which decides what a getter returns on a fresh instance. It implements Serializable, and
 * every field is a String or a primitive, so no other type must be serializable.
 */
package com.transsion.tecnospot.bean.mine;

import java.io.Serializable;

public class PrivateMessage implements Serializable {
    /**
     * uid and messageType start as "" rather than null, so on a fresh instance their getters
     * return an empty string. The other String fields in this first group start as null.
     */
    private String uid="";
    private String toUsername;
    private String messageType="";
    /**
     * sendFail and showDate default to false, and icon and isNew default to 0, until a setter
     * changes them.
     */
    private boolean sendFail;
    private boolean showDate;
    private String id;
    private String avatarImg;
    private String levelIcon;
    private String username;
    private String pmId;
    private String note;
    private int icon;
    /**
     * Exposed through getIsnew and setIsnew, so bean introspection names the property isnew while
     * the field is isNew.
     */
    private int isNew;
    private String author;
    private String from_idtype;
    private String from_id;
    private String authorId;

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getFrom_idtype() {
        return from_idtype;
    }

    public void setFrom_idtype(String from_idtype) {
        this.from_idtype = from_idtype;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Returns the message field declared further down, which starts as "" rather than null.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsnew() {
        return isNew;
    }

    public void setIsnew(int isNew) {
        this.isNew = isNew;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSendFail() {
        return sendFail;
    }

    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public String getNotcid() {
        return notcid;
    }

    public void setNotcid(String notcid) {
        this.notcid = notcid;
    }

    /**
     * In this second group of fields, those with an initializer start as "". newmsg, lastMessage,
     * ymd, fromUid and msgtoheadimg start as null, and unreadMesNum starts at 0. A setter can
     * still store null in any field, so the empty-string default holds only until something
     * overwrites it.
     */
    private String plId="";
    private String msgfromheadimglv="";
    private String msgtoheadimglv="";
    private String notcid="";
    private String pmnum="";
    /**
     * newmsg has no initializer, so unlike pmnum and dateline it reads as null on a fresh
     * instance.
     */
    private String newmsg;
    private String dateline="";
    private String lastMessage;
    private long unreadMesNum;
    private String ymd;
    private String fromUid;
    private String message="";
    private String msgfromimg="";
    private String msgfromid="";
    private String msgfrom="";
    private String systemicon="";
    private String toUid="";
    private String msgtoheadimg;

    public String getMsgfromheadimglv() {
        return msgfromheadimglv;
    }

    public void setMsgfromheadimglv(String msgfromheadimglv) {
        this.msgfromheadimglv = msgfromheadimglv;
    }

    public String getMsgtoheadimglv() {
        return msgtoheadimglv;
    }

    public void setMsgtoheadimglv(String msgtoheadimglv) {
        this.msgtoheadimglv = msgtoheadimglv;
    }

    public String getNewmsg() {
        return newmsg;
    }

    public void setNewmsg(String newmsg) {
        this.newmsg = newmsg;
    }

    public String getSystemicon() {
        return systemicon;
    }

    public void setSystemicon(String systemicon) {
        this.systemicon = systemicon;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getPlId() {
        return plId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getMsgfromid() {
        return msgfromid;
    }

    public void setMsgfromid(String msgfromid) {
        this.msgfromid = msgfromid;
    }

    public String getMsgfrom() {
        return msgfrom;
    }

    public void setMsgfrom(String msgfrom) {
        this.msgfrom = msgfrom;
    }

    public String getMsgfromimg() {
        return msgfromimg;
    }

    public void setMsgfromimg(String msgfromimg) {
        this.msgfromimg = msgfromimg;
    }



    public String getToUsername() {
        return toUsername;
    }

    public void setToUsername(String toUsername) {
        this.toUsername = toUsername;
    }

    public long getUnreadMesNum() {
        return unreadMesNum;
    }

    public void setUnreadMesNum(long unreadMesNum) {
        this.unreadMesNum = unreadMesNum;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getMsgtoheadimg() {
        return msgtoheadimg;
    }

    public void setMsgtoheadimg(String msgtoheadimg) {
        this.msgtoheadimg = msgtoheadimg;
    }

    public String getPmnum() {
        return pmnum;
    }

    public void setPmnum(String pmnum) {
        this.pmnum = pmnum;
    }
}
