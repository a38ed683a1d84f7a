/*
 * Carries one page of a blog listing: a header, regular and featured entries, categories and a
 * flag for whether the user may create content. Only the regular entries are filtered; featured
 * entries and categories are stored as given.
 */
package com.transsion.tecnospot.model.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlogListResponse
{
	private BlogHeader blogHeader;
	private List blogbits;
	private List featuredBlogbits;
	private List categorybits;
	private boolean canUserCreateContent;

	public boolean canUserCreateContent()
	{
		return canUserCreateContent;
	}

	public BlogHeader getBlogHeader()
	{
		return blogHeader;
	}

	public List getBlogbits()
	{
		return blogbits;
	}

	public List getCategorybits()
	{
		return categorybits;
	}

	public List getFeaturedBlogbits()
	{
		return featuredBlogbits;
	}

	public void setBlogHeader( BlogHeader blogHeader )
	{
		this.blogHeader = blogHeader;
	}

	/**
	 * Copies into a new list and keeps only the Blog entries whose isIgnored is false, so the
	 * caller's list is left unchanged. A null argument throws NullPointerException, and an element
	 * that is not a Blog throws ClassCastException.
	 */
	public void setBlogbits( List blogbits )
	{
		this.blogbits = new ArrayList();
		for( final Iterator iterator = blogbits.iterator(); iterator.hasNext(); )
		{
			final Blog blog = (Blog) iterator.next();
			if( !blog.isIgnored() )
				this.blogbits.add( blog );
		}
	}

	public void setCanUserCreateContent( boolean canUserCreateContent )
	{
		this.canUserCreateContent = canUserCreateContent;
	}

	public void setCategorybits( List categorybits )
	{
		this.categorybits = categorybits;
	}

	public void setFeaturedBlogbits( List featuredBlogbits )
	{
		this.featuredBlogbits = featuredBlogbits;
	}

}
