/*
 * Holds a CMS listing: a title, its content list and whether publishing is allowed.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class CmsListResponse
{
	private boolean publish;
	private String title;
	private List contents;

	/**
	 * False by default; true only after setPublish(true).
	 */
	public boolean canPublish()
	{
		return publish;
	}

	public List getContents()
	{
		return contents;
	}

	public String getTitle()
	{
		return title;
	}

	public void setContents( List contents )
	{
		this.contents = contents;
	}

	public void setPublish( boolean publish )
	{
		this.publish = publish;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}

}
