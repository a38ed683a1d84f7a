/*
 * Holds a CMS category's id and title.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class CmsCategory implements Serializable
{
	private static final long serialVersionUID = -1752437551381935775L;

	private String cmscategoryid;
	private String title;

	/**
	 * The getter capitalises Category while the setter is setCmscategoryid; both read or write the
	 * same field.
	 */
	public String getCmsCategoryid()
	{
		return cmscategoryid;
	}

	public String getTitle()
	{
		return title;
	}

	public void setCmscategoryid( String cmscategoryid )
	{
		this.cmscategoryid = cmscategoryid;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}

	/**
	 * Returns only the title, which may be null.
	 */
	@Override
	public String toString()
	{
		return title;
	}

}
