/*
 * Holds one string per content kind: forum, post, blog entry, blog comment, album, picture,
 * article and visitor message, each set and read back unchanged.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class ContentTypes implements Serializable
{
	private static final long serialVersionUID = -6182193762175716277L;

	/**
	 * The eight fields have no defaults, so a kind that was never set reads as null. The class
	 * does no lookup or comparison; code that matches a content type must compare against these
	 * strings itself.
	 */
	private String forum;
	private String post;
	private String blogEntry;
	private String blogComment;
	private String album;
	private String picture;
	private String article;
	private String visitorMessage;

	public String getAlbum()
	{
		return album;
	}

	public String getArticle()
	{
		return article;
	}

	public String getBlogComment()
	{
		return blogComment;
	}

	public String getBlogEntry()
	{
		return blogEntry;
	}

	public String getForum()
	{
		return forum;
	}

	public String getPicture()
	{
		return picture;
	}

	public String getPost()
	{
		return post;
	}

	public String getVisitorMessage()
	{
		return visitorMessage;
	}

	public void setAlbum( String album )
	{
		this.album = album;
	}

	public void setArticle( String article )
	{
		this.article = article;
	}

	public void setBlogComment( String blogComment )
	{
		this.blogComment = blogComment;
	}

	public void setBlogEntry( String blogEntry )
	{
		this.blogEntry = blogEntry;
	}

	public void setForum( String forum )
	{
		this.forum = forum;
	}

	public void setPicture( String picture )
	{
		this.picture = picture;
	}

	public void setPost( String post )
	{
		this.post = post;
	}

	public void setVisitorMessage( String visitorMessage )
	{
		this.visitorMessage = visitorMessage;
	}

}
