/*
 * Holds one comment: author id and name, the message in BBCode and plain form, a date, an avatar
 * URL, a blogtextid and a checkbox value. getFormattedDate turns the date into text once with a
 * shared static formatter and caches it.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Comment implements Serializable
{
	private static final String DATE_FORMAT_PATTERN = "MM/dd/yy hh:mm a";
	private static final long serialVersionUID = -5766464025117190051L;
	/**
	 * Gives a two-digit month, day and year with a 12-hour clock, so 15:07 shows as 03:07 PM; Blog
	 * uses a four-digit year and dashes instead. It is shared by every Comment and uses the
	 * default locale.
	 */
	private static final DateFormat dateDf = new SimpleDateFormat( DATE_FORMAT_PATTERN );

	private String userid;
	private String username;
	private String message_bbcode;
	private String message_plain;
	private Date date;
	private String avatarurl;
	private String blogtextid;
	/**
	 * Stored as given; no values are checked here.
	 */
	private int checkbox_value;
	private String formattedDate;

	public String getAvatarurl()
	{
		return avatarurl;
	}

	public String getBlogtextid()
	{
		return blogtextid;
	}

	public int getCheckbox_value()
	{
		return checkbox_value;
	}

	public Date getDate()
	{
		return date;
	}

	/**
	 * Caches the result in formattedDate on the first call, storing an empty string when the date
	 * is null. setDate does not clear the cache, so the date has to be set before the first call.
	 */
	public String getFormattedDate()
	{
		if( formattedDate == null )
		{
			final Date date = getDate();
			if( date != null )
			{
				formattedDate = dateDf.format( date );
			}
			else
			{
				formattedDate = "";
			}
		}
		return formattedDate;
	}

	public String getMessage_bbcode()
	{
		return message_bbcode;
	}

	public String getMessage_plain()
	{
		return message_plain;
	}

	public String getUserid()
	{
		return userid;
	}

	public String getUsername()
	{
		return username;
	}

	public void setAvatarurl( String avatarurl )
	{
		this.avatarurl = avatarurl;
	}

	public void setBlogtextid( String blogtextid )
	{
		this.blogtextid = blogtextid;
	}

	public void setCheckbox_value( int checkbox_value )
	{
		this.checkbox_value = checkbox_value;
	}

	public void setDate( Date date )
	{
		this.date = date;
	}

	public void setMessage_bbcode( String message_bbcode )
	{
		this.message_bbcode = message_bbcode;
	}

	public void setMessage_plain( String message_plain )
	{
		this.message_plain = message_plain;
	}

	public void setUserid( String userid )
	{
		this.userid = userid;
	}

	public void setUsername( String username )
	{
		this.username = username;
	}

}
