/*
 * Pairs one Blog with its BlogHeader for a single blog view, on top of the comment data inherited
 * from ResponseWithComments.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class BlogBlogResponse extends ResponseWithComments implements Serializable
{
	private static final long serialVersionUID = 8657329535351834827L;

	private Blog blog;
	private BlogHeader blogHeader;

	public Blog getBlog()
	{
		return blog;
	}

	public BlogHeader getBlogHeader()
	{
		return blogHeader;
	}

	/**
	 * Reads the blog's id, so setBlog must come first or this throws NullPointerException.
	 */
	public String getContentId()
	{
		return blog.getBlogid();
	}

	public void setBlog( Blog blog )
	{
		this.blog = blog;
	}

	public void setBlogHeader( BlogHeader blogHeader )
	{
		this.blogHeader = blogHeader;
	}


}
