/*
 * Holds one visitor message with its author details and date, and caches the date rendered as
 * MM/dd/yyyy. getFormattedDate builds the text on first use and keeps it, and setDate clears the
 * cache so the next read reformats.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VisitorMessage implements Serializable {
    private static final long serialVersionUID = -3821946554332770601L;
    private static final String DATE_FORMAT_PATTERN = "MM/dd/yyyy";
    /**
     * Static, so one formatter serves every instance.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
    private String avatarurl;
    private Date date;
    private String formattedDate;
    private String message;
    private String userid;
    private String username;

    public String getAvatarurl() {
        return this.avatarurl;
    }

    public Date getDate() {
        return this.date;
    }

    public String getFormattedDate() {
        if (formattedDate == null) {
            if (date == null) {
                // A missing date caches an empty string, so later calls return "" until setDate is
                // called.
                formattedDate = "";

            } else {
                formattedDate = dateFormat.format(date);
            }
        }

        return formattedDate;
    }

    public String getMessage() {
        return this.message;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setAvatarurl(final String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public void setDate(final Date date) {
        this.date = date;
        // Clearing the cached text here keeps getFormattedDate in step with the new date; without
        // it the old text would still be returned.
        this.formattedDate = null;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setUserid(final String userid) {
        this.userid = userid;
    }

    public void setUsername(final String username) {
        this.username = username;
    }
}
