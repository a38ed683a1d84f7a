/*
 * Carries one CMS article view: the Article, its pages, a published flag and a thread id, plus the
 * comment data inherited from ResponseWithComments.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

public class CmsViewResponse extends ResponseWithComments implements Serializable
{
	private static final long serialVersionUID = -3421861422061451600L;

	private Article content;
	private boolean published;
	private String threadId;
	private List articlePages;

	public List getArticlePages()
	{
		return articlePages;
	}

	public Article getContent()
	{
		return content;
	}

	/**
	 * Delegates to content.getNodeId(), so setContent must come first or this throws
	 * NullPointerException; it plays the same part as BlogBlogResponse.getContentId.
	 */
	public String getContentId()
	{
		return content.getNodeId();
	}

	public String getThreadId()
	{
		return threadId;
	}

	public boolean isPublished()
	{
		return published;
	}

	public void setArticlePages( List articlePages )
	{
		this.articlePages = articlePages;
	}

	public void setContent( Article content )
	{
		this.content = content;
	}

	public void setPublished( boolean published )
	{
		this.published = published;
	}

	public void setThreadId( String threadId )
	{
		this.threadId = threadId;
	}

}
