/*
 * A plain serializable holder whose public fields the push code fills from a JSON message and
 * reads directly, with no checks of its own; its string form shows only the id, type, package id,
 * notification kind, title, text and timestamp.
 */
package com.transsion.push.bean;

import java.io.Serializable;

/**
 * One push message as the push service sends it in an FCM data message: ids, the notification
 * to show (title, text, images, buttons, channel) and the data handed to the app.
 */
public class PushMessage implements Serializable {
    public String appName;
    public String channelId;
    public String channelName;
    public String clickUrlList;
    public int displayPolicy;
    public String floatNotice;
    public String groupId;
    public String groupMaxCount;
    public String iconColor;
    public int ignoreExpire;
    public String impUrlList;
    public int isHeadsUp;
    public int layoutStyleId;
    public String materialId;
    /**
     * Also serves, cast to int, as the notification id and request code, so two messages with
     * equal low 32 bits share one notification.
     */
    public long messageId;
    public int msgTtl;
    public String notiBtn;
    public String notiBtnBgColor;
    public String notiBtnTxtColor;
    public String notiDes;
    public int notiExType;
    public String notiExtensionBtn;
    public String notiIcon;
    public String notiImg;
    public String notiImgEx;
    public String notiOpenContent;
    public int notiOpenType;
    public String notiOptionalIcon;
    public String notiSmallIcon;
    public String notiTitle;
    public String notiTitleEx;
    public String notiTxtEx;
    public int notiType;
    public String packageName;
    public String pkgId;
    public int priority;
    public long retraceMsgId;
    public String rpkg;
    public String scheduleDate;
    public int sdkShow;
    public String seq;
    public String sourceType;
    public String tag;
    public String timeStamp;
    /**
     * Parsed as a JSON object for the open intent's extras.
     */
    public String transData;
    /**
     * The value 2 marks a data-only message that is never shown.
     */
    public int type;

    @Override
    public String toString() {
        return "PushMessage{messageId=" + messageId + ", type=" + type + ", pkgId=" + pkgId
                + ", notiType=" + notiType + ", notiTitle=" + notiTitle + ", notiDes=" + notiDes
                + ", timeStamp=" + timeStamp + "}";
    }
}
