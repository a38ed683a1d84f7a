/*
 * Extends Article with the settings used when publishing: a comment flag, a section, categories
 * keyed by category id, a post hash, a start time and a publish mode. Categories sit in a HashMap,
 * so adding a second category with the same id replaces the first.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ArticlePublishOptions extends Article implements Serializable {


	private static final long serialVersionUID = 4554417672108538905L;
	private boolean enableComments;
	private CmsSection section;
	private HashMap categories = new HashMap();
	private String posthash;
	private String poststarttime;
	/**
	 * Starts at -1 until setPublishMode runs.
	 */
	private int publishMode = -1;

	public void addCategory(CmsCategory category) {
		categories.put(category.getCmsCategoryid(), category);
	}

	public boolean canComment() {
		return enableComments;
	}

	public List getCategories() {
		// Returns a new list each call, so changes to it do not reach the map; HashMap does not
		// keep insertion order.
		return new ArrayList(categories.values());
	}

	public String getPosthash() {
		return posthash;
	}

	public String getPoststarttime() {
		return poststarttime;
	}

	public int getPublishMode() {
		return publishMode;
	}

	public CmsSection getSection() {
		return section;
	}

	public boolean isEnableComments() {
		return enableComments;
	}

	public void removeCategory(CmsCategory category) {
		categories.remove(category.getCmsCategoryid());
	}

	/**
	 * Clears the map before iterating, so a null list leaves it empty and then throws; every
	 * element must be a CmsCategory or the cast fails.
	 */
	public void setCategories(List list) {
		categories.clear();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			CmsCategory category = (CmsCategory) iter.next();
			categories.put(category.getCmsCategoryid(), category);
		}
	}

	/**
	 * Writes the same flag as setEnableComments, which canComment and isEnableComments both read.
	 */
	public void setComment(boolean enableComments) {
		this.enableComments = enableComments;
	}

	public void setEnableComments(boolean enableComments) {
		this.enableComments = enableComments;
	}

	public void setPosthash(String posthash) {
		this.posthash = posthash;
	}

	public void setPoststarttime(String poststarttime) {
		this.poststarttime = poststarttime;
	}

	public void setPublishMode(int publishMode) {
		this.publishMode = publishMode;
	}

	public void setSection(CmsSection section) {
		this.section = section;
	}

}
