/*
 * Holds site configuration as plain fields: an API version, an active flag, a title, a URL, a
 * forum home, a version string, and nested ContentTypes, Features and Show objects. Nothing is
 * derived; each getter returns what its setter stored.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class ConfigurationInfo implements Serializable
{
	private static final long serialVersionUID = -2977161728426781076L;
	private int apiversion;
	/**
	 * Kept as an int rather than a boolean; no meaning is given to its values here.
	 */
	private int bbactive;
	private String bbtitle;
	private String bburl;

	/**
	 * Nested objects are stored by reference, so changes made to them after setting show through
	 * the getters.
	 */
	private ContentTypes contenttypes;
	private String forumhome;
	private Features features;
	private Show show;
	private String vbulletinversion;

	public int getApiversion()
	{
		return apiversion;
	}

	public int getBbactive()
	{
		return bbactive;
	}

	public String getBbtitle()
	{
		return bbtitle;
	}

	public String getBburl()
	{
		return bburl;
	}

	public ContentTypes getContenttypes()
	{
		return contenttypes;
	}

	public Features getFeatures()
	{
		return features;
	}

	public String getForumhome()
	{
		return forumhome;
	}

	public Show getShow()
	{
		return show;
	}

	public String getVbulletinversion()
	{
		return vbulletinversion;
	}

	public void setApiversion( int apiversion )
	{
		this.apiversion = apiversion;
	}

	public void setBbactive( int bbactive )
	{
		this.bbactive = bbactive;
	}

	public void setBbtitle( String bbtitle )
	{
		this.bbtitle = bbtitle;
	}

	public void setBburl( String bburl )
	{
		this.bburl = bburl;
	}

	public void setContenttypes( ContentTypes contenttypes )
	{
		this.contenttypes = contenttypes;
	}

	public void setFeatures( Features features )
	{
		this.features = features;
	}

	public void setForumhome( String forumhome )
	{
		this.forumhome = forumhome;
	}

	public void setShow( Show show )
	{
		this.show = show;
	}

	public void setVbulletinversion( String vbulletinversion )
	{
		this.vbulletinversion = vbulletinversion;
	}


}
