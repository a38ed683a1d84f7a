/*
 * Serializable holder for a notification's name, phrase, total and overall text, plus a raw list
 * of entries, all set and read through plain accessors.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

public class Notification implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6863182037782685413L;
    private String allnotification;
    private String name;
    private List notifiList;
    private NotificationInfo notificationInfo;
    private String phrase;
    /**
     * total is kept as a String, not a number, so callers must parse it before doing arithmetic
     * with it.
     */
    private String total;

    public Notification() {
    }

    public List getNotifiList() {
        return notifiList;
    }

    public void setNotifiList(List notifiList) {
        this.notifiList = notifiList;
    }

    public String getAllnotification() {
        return allnotification;
    }

    public void setAllnotification(String allnotification) {
        this.allnotification = allnotification;
    }

    public String getName() {
        return name;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getTotal() {
        return total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints only name, phrase and total; the entry list, allnotification and notificationInfo
        // are left out of the text.
        return (new StringBuilder()).append("Notification [name=").append(name).append(", phrase=").append(phrase).append(", total=").append(total).append("]").toString();
    }
}
