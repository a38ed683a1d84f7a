/*
 * Holds a CMS section's id, title and indent level.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class CmsSection implements Serializable
{
	private static final long serialVersionUID = -1877466726813335452L;

	private String id;
	/**
	 * Indent depth as an int, 0 unless set; no range is enforced.
	 */
	private int indent;

	private String title;

	public String getId()
	{
		return id;
	}

	public int getIndent()
	{
		return indent;
	}

	public String getTitle()
	{
		return title;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public void setIndent( int indent )
	{
		this.indent = indent;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}

	/**
	 * Returns the title alone, so string conversion shows just the title or null.
	 */
	@Override
	public String toString()
	{
		return title;
	}

}
