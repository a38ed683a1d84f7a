/*
 * Holds the id of the blog being edited together with the title and post length limits sent for
 * the edit form.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class BlogPostEditBlogResponse implements Serializable
{
	private static final long serialVersionUID = -2471951224954770602L;

	private String blogid;
	/**
	 * Both limits are plain ints, so an unset value reads as 0.
	 */
	private int MaxTitleLength;
	private int MinPostLength;

	public String getBlogid()
	{
		return blogid;
	}

	public int getMaxTitleLength()
	{
		return MaxTitleLength;
	}

	public int getMinPostLength()
	{
		return MinPostLength;
	}

	public void setBlogid( String blogid )
	{
		this.blogid = blogid;
	}

	public void setMaxTitleLength( int maxTitleLength )
	{
		MaxTitleLength = maxTitleLength;
	}

	public void setMinPostLength( int minPostLength )
	{
		MinPostLength = minPostLength;
	}

}
