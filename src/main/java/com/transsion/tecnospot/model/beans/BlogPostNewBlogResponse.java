/*
 * Holds what is returned before a new blog entry is written: the category list, title and post
 * length limits, and a post hash with a post start time.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

public class BlogPostNewBlogResponse implements Serializable
{
	private static final long serialVersionUID = -825317743787910259L;
	/**
	 * The raw List fixes no element type; getCategories returns exactly the list that was set.
	 */
	private List categories;
	private int MaxTitleLength;
	private int MinPostLength;
	/**
	 * BlogPublishOptions has fields with the same names and types for these two values.
	 */
	private String posthash;
	/**
	 * An int, so it reads as 0 until set.
	 */
	private int poststarttime;

	public List getCategories()
	{
		return categories;
	}

	public int getMaxTitleLength()
	{
		return MaxTitleLength;
	}

	public int getMinPostLength()
	{
		return MinPostLength;
	}

	public String getPosthash()
	{
		return posthash;
	}

	public int getPoststarttime()
	{
		return poststarttime;
	}

	public void setCategories( List categories )
	{
		this.categories = categories;
	}

	public void setMaxTitleLength( int maxTitleLength )
	{
		MaxTitleLength = maxTitleLength;
	}

	public void setMinPostLength( int minPostLength )
	{
		MinPostLength = minPostLength;
	}

	public void setPosthash( String posthash )
	{
		this.posthash = posthash;
	}

	public void setPoststarttime( int poststarttime )
	{
		this.poststarttime = poststarttime;
	}

}
