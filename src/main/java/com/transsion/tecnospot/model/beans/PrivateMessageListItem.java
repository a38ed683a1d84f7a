/*
 * Holds one entry of a private-message list, with a lazily built, cached date string and a nested
 * holder for recipient id and name. Send time is kept as the raw string, and getFormattedDate
 * turns it into display text on first use.
 */
package com.transsion.tecnospot.model.beans;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PrivateMessageListItem {
    private int folderid;
    private String pmid;
    private String sendtime;
    private boolean unread;
    private String title;
    /**
     * Raw list; nothing here fixes its element type.
     */
    private List recipientinfos;
    /**
     * Cache filled by getFormattedDate; stays null until a non-null sendtime has been formatted
     * once.
     */
    private String formattedDate;

    private static final String POSTDATE_FORMAT_PATTERN = "MM-dd-yyyy hh:mm a";

    /**
     * One formatter shared by every instance, so all items use the same pattern with the JVM's
     * default time zone and locale.
     */
    private static final DateFormat postDateDf = new SimpleDateFormat(POSTDATE_FORMAT_PATTERN);

    public int getFolderid() {
        return folderid;
    }

    /**
     * Reads sendtime as whole seconds since the epoch and multiplies by 1000 for Date, so
     * "1500000000" becomes 1500000000000 ms. The result is cached: a later setSendtime does not
     * change it. While sendtime is null it returns null and tries again on the next call. A
     * non-numeric sendtime makes Long.parseLong throw NumberFormatException.
     */
    public String getFormattedDate() {
        if (formattedDate == null) {
            if (getSendtime() != null) {
                formattedDate = postDateDf.format(new Date(Long.parseLong(getSendtime()) * 1000L));
            }
        }
        return formattedDate;
    }

    public String getPmid() {
        return pmid;
    }

    public List getRecipientinfos() {
        return recipientinfos;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setFolderid(int folderid) {
        this.folderid = folderid;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public void setRecipientinfos(List recipientinfos) {
        this.recipientinfos = recipientinfos;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * Inner (non-static) class, so each instance needs an enclosing PrivateMessageListItem to be
     * created.
     */
    public class RecipientInfo {
        private String userid;
        private String username;

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

}
