/*
 * Holds a blog category's id and title, filled through setters.
 */
package com.transsion.tecnospot.model.beans;

public class BlogCategory
{
	private String blogcategoryid;
	private String title;

	public String getBlogcategoryid()
	{
		return blogcategoryid;
	}

	public String getTitle()
	{
		return title;
	}

	public void setBlogcategoryid( String blogcategoryid )
	{
		this.blogcategoryid = blogcategoryid;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}

	/**
	 * Prints both fields; unlike CmsCategory, it does not return the title alone.
	 */
	@Override
	public String toString()
	{
		return "BlogCategory [blogcategoryid=" + blogcategoryid + ", title=" + title + "]";
	}

}
