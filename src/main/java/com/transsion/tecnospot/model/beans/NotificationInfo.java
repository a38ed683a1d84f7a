/*
 * Serializable bean that only stores and returns values through its getters and setters, with no
 * checks or derived fields. Every field is an object reference, so any of them may be null until
 * its setter runs. Implementing Serializable lets an instance be written out or passed between
 * components whole, and each field type (String, Date) is serializable too.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.Date;

/**
 * One notification: who sent it to whom and when, the post it is about and its type.
 */
public class NotificationInfo implements Serializable {
    private String notificationId;
    private String recipient;
    private String senderId;
    private String senderName;
    /**
     * The setter keeps the Date passed in, not a copy, so a caller that later changes that Date
     * object changes this notification's time too.
     */
    private Date lastSentTime;
    private String senderAvatarPath;
    private String postTitle;
    private String typename;
    private String lookupId;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Returns the stored Date itself; changing the returned object changes the value held here.
     */
    public Date getLastSentTime() {
        return lastSentTime;
    }

    public void setLastSentTime(Date lastSentTime) {
        this.lastSentTime = lastSentTime;
    }

    public String getSenderAvatarPath() {
        return senderAvatarPath;
    }

    public void setSenderAvatarPath(String senderAvatarPath) {
        this.senderAvatarPath = senderAvatarPath;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getLookupId() {
        return lookupId;
    }

    public void setLookupId(String lookupId) {
        this.lookupId = lookupId;
    }
}
