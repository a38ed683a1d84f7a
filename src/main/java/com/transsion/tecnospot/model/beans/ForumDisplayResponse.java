/*
 * Bundles what a forum view returns: the forum's own Forum record and untyped lists of child forum
 * entries, prefix option groups, threads and sticky threads. toString prints all of these except
 * the prefix option groups.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class ForumDisplayResponse {

	private List forumbits;
	private Forum foruminfo;
	private List prefixOptionGroups;
	private List threadbits;
	/**
	 * Sticky threads are kept apart from threadbits, so a caller that shows both must read both
	 * lists.
	 */
	private List threadbitsSticky;
	public List getForumbits() {
		return forumbits;
	}
	public Forum getForuminfo() {
		return foruminfo;
	}
	public List getPrefixOptionGroups() {
		return prefixOptionGroups;
	}
	public List getThreadbits() {
		return threadbits;
	}
	public List getThreadbitsSticky() {
		return threadbitsSticky;
	}
	public void setForumbits(List forumbits) {
		this.forumbits = forumbits;
	}
	public void setForuminfo(Forum foruminfo) {
		this.foruminfo = foruminfo;
	}
	public void setPrefixOptionGroups(List prefixOptionGroups) {
		this.prefixOptionGroups = prefixOptionGroups;
	}
	public void setThreadbits(List threadbits) {
		this.threadbits = threadbits;
	}
	public void setThreadbitsSticky(List threadbitsSticky) {
		this.threadbitsSticky = threadbitsSticky;
	}
	@Override
	public String toString() {
		return "ForumDisplayResponse [forumbits=" + forumbits + ", foruminfo="
				+ foruminfo + ", threadbits=" + threadbits
				+ ", threadbitsSticky=" + threadbitsSticky + "]";
	}
	
	
}
