/*
 * Represents one item in a content listing, such as a thread, blog entry or article, with author,
 * counters, preview text, voting and country fields. The post time becomes display text through
 * getFormattedDate, which formats once with a shared pattern and then reuses the cached string.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BasicContentItem implements Serializable {

	/**
	 * Twelve-hour clock with slashes and a two-digit year; a time of 14:07 shows as 02:07 plus the
	 * locale's AM/PM marker.
	 */
	private static final String POSTDATE_FORMAT_PATTERN = "MM/dd/yy hh:mm a";
	/**
	 * Type codes for setType; the type field starts at 0, which matches ITEM_TYPE_UNDEFINED.
	 */
	public static final int ITEM_TYPE_THREAD = 1;
	public static final int ITEM_TYPE_BLOG = 2;
	public static final int ITEM_TYPE_ARTICLE = 3;
	public static final int ITEM_TYPE_UNDEFINED = 0;
	private static final long serialVersionUID = -2378807091365346348L;
	private String avatarurl;
	private boolean isSticky;
	private String id;

	/**
	 * Set to false explicitly, which is also Java's default for a boolean field.
	 */
	private boolean isNew = false;
	private Date time;
	private int replycount;
	private String title;
	private int type;
	private String userid;
	private String username;
	private int viewcount;
	private String preview;
	/**
	 * Cache for getFormattedDate; null means nothing has been formatted yet.
	 */
	private String formattedDate;

	private static final DateFormat postDateDf = new SimpleDateFormat(
			POSTDATE_FORMAT_PATTERN);
	/**
	 * An int flag; this class gives no meaning to particular values.
	 */
	private int canlike;
	private int votes;
	private int countryid;
	private String countryname;

    public boolean isSticky()
    {
        return this.isSticky;
    }

    public void setSticky(boolean isSticky)
    {
        this.isSticky = isSticky;
    }

    public int getCanlike() {
		return canlike;
	}

	public void setCanlike(int canlike) {
		this.canlike = canlike;
	}

	public int getVotes() {
		return votes;
	}

	public void setVotes(int votes) {
		this.votes = votes;
	}

	public int getCountryid() {
		return countryid;
	}

	public void setCountryid(int countryid) {
		this.countryid = countryid;
	}

	public String getCountryname() {
		return countryname;
	}

	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}

	public String getAvatarurl() {
		return avatarurl;
	}

	/**
	 * Reads the time through getTime, formats it once and keeps the result, while a null time
	 * caches the empty string. Every later call returns that first result, because nothing in this
	 * class resets formattedDate.
	 */
	public String getFormattedDate() {
		if (formattedDate == null) {
			Date date = getTime();
			if (date != null) {
				formattedDate = postDateDf.format(date);
			} else {
				formattedDate = "";
			}

		}
		return formattedDate;
	}

	public String getId() {
		return id;
	}

	public String getPreview() {
		return preview;
	}

	public int getReplycount() {
		return replycount;
	}

	public Date getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public int getViewcount() {
		return viewcount;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}

	public void setTime(Date parsedDate) {
		this.time = parsedDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}

	/**
	 * Covers the core fields only; isSticky, isNew, canlike, votes and the country fields are left
	 * out of the text.
	 */
	@Override
	public String toString() {
		return "BasicContentItem [avatarurl=" + avatarurl + ", id=" + id
				+ ", time=" + time + ", replycount=" + replycount + ", title="
				+ title + ", type=" + type + ", userid=" + userid
				+ ", username=" + username + ", viewcount=" + viewcount
				+ ", preview=" + preview + "]";
	}

}
