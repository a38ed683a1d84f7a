/*
 * Collects the choices for publishing a blog entry: category, publish status, whether comments are
 * allowed, whether date input is skipped, a time split into minute, hour, day, month and year, and
 * a post hash with a start time. The two boolean options are stored as ints 1 or 0 and turned back
 * into booleans by their getters. Category names and ids are held in two lists with a selected
 * position, and publish status has its own position.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogPublishOptions implements Serializable
{
	private static final long serialVersionUID = 6077546382347974518L;

	/**
	 * Kept as an int. setAllowComments writes 1 or 0, and getAllowComments treats any non-zero
	 * value as true.
	 */
	private int allowComments;
	private int skipDateInput;
	private String categoryId;
	private String categoryName;
	private String publishStatus;

	/**
	 * Stored exactly as set, with no range checks; the constructor puts 0 in every part.
	 */
	private int minute;
	private int hour;
	private int day;
	private int month;
	private int year;

	private ArrayList categoryNameList;
	private ArrayList categoryIdList;
	/**
	 * Positions are plain ints and are not checked against the list sizes here.
	 */
	private int categoryPos;
	private int publishStatusPos;

	private String posthash;
	private int poststarttime;

	/**
	 * Starts with empty category lists, a single-space category name and publish status, an empty
	 * category id, both positions at 0, comments allowed and every time part at 0. skipDateInput
	 * keeps its default 0, so getSkipDateInput is false, and posthash stays null.
	 */
	public BlogPublishOptions()
	{
		setCategoryNameList( new ArrayList() );
		setCategoryIdList( new ArrayList() );
		categoryName = " ";
		setCategoryId( "" );
		categoryPos = 0;
		publishStatus = " ";
		publishStatusPos = 0;
		allowComments = 1;
		year = 0;
		month = 0;
		day = 0;
		hour = 0;
		minute = 0;
	}

	public boolean getAllowComments()
	{
		return allowComments != 0;
	}

	public String getCategoryId()
	{
		return categoryId;
	}

	public ArrayList getCategoryIdList()
	{
		return categoryIdList;
	}

	public String getCategoryName()
	{
		return categoryName;
	}

	public ArrayList getCategoryNameList()
	{
		return categoryNameList;
	}

	public int getCategoryPos()
	{
		return categoryPos;
	}

	public int getDay()
	{
		return day;
	}

	public int getHour()
	{
		return hour;
	}

	public int getMinute()
	{
		return minute;
	}

	public int getMonth()
	{
		return month;
	}

	public String getPosthash()
	{
		return posthash;
	}

	public int getPoststarttime()
	{
		return poststarttime;
	}

	public String getPublishStatus()
	{
		return publishStatus;
	}

	public int getPublishStatusPos()
	{
		return publishStatusPos;
	}

	public boolean getSkipDateInput()
	{
		return skipDateInput != 0;
	}

	public int getYear()
	{
		return year;
	}

	public void setAllowComments( boolean allowComments )
	{
		this.allowComments = allowComments ? 1 : 0;
	}

	public void setCategoryId( String categoryId )
	{
		this.categoryId = categoryId;
	}

	public void setCategoryIdList( ArrayList categoryIdList )
	{
		this.categoryIdList = categoryIdList;
	}

	public void setCategoryName( String categoryName )
	{
		this.categoryName = categoryName;
	}

	public void setCategoryNameList( ArrayList categoryNameList )
	{
		this.categoryNameList = categoryNameList;
	}

	public void setCategoryPos( int categoryPos )
	{
		this.categoryPos = categoryPos;
	}

	public void setDay( int day )
	{
		this.day = day;
	}

	public void setHour( int hour )
	{
		this.hour = hour;
	}

	public void setMinute( int minute )
	{
		this.minute = minute;
	}

	public void setMonth( int month )
	{
		this.month = month;
	}

	public void setPosthash( String posthash )
	{
		this.posthash = posthash;
	}

	public void setPoststarttime( int poststarttime )
	{
		this.poststarttime = poststarttime;
	}

	public void setPublishStatus( String publishStatus )
	{
		this.publishStatus = publishStatus;
	}

	public void setPublishStatusPos( int publishStatusPos )
	{
		this.publishStatusPos = publishStatusPos;
	}

	public void setSkipDateInput( boolean skipDateInput )
	{
		this.skipDateInput = skipDateInput ? 1 : 0;
	}

	public void setYear( int year )
	{
		this.year = year;
	}

}
