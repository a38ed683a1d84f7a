/*
 * Describes one forum node: ids, depth, parent id, counts, a raw and a cleaned title and
 * description, a status icon, an optional password, link data, and the viewer's moderation
 * permissions and subscription. subforums holds child Forum objects, and getSubforumsText joins
 * their cleaned titles into one comma-separated string, built on the first call and cached. The
 * class is Serializable, so every element kept in its lists must be serializable too, or Java
 * serialization of the forum fails.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

public class Forum implements Serializable{

	private static final long serialVersionUID = -2488659468348216035L;
	private int depth;
	private String description;
	private String description_clean;
	/**
	 * The forum id is a string while parentid is an int, so matching a child's parentid against a
	 * parent's forumid needs a conversion.
	 */
	private String forumid;
	private String statusicon;
	private boolean category;
	private int parentid;
	private int replycount;
	/**
	 * Untyped list; getSubforumsText casts its elements to Forum.
	 */
	private List subforums;
	private int threadcount;
	private String title;
	private String title_clean;
	private List prefixOptionGroups;
	private String forumPass;
	public String getForumPass() {
		return forumPass;
	}
	public void setForumPass(String forumPass) {
		this.forumPass = forumPass;
	}
	//---action permission fields
	private boolean canApproveUnapproveThread;
	private boolean canDeleteThreads;
	private boolean canModerate;
	private boolean canMoveThread;
	private boolean canOpenCloseThread;
	/**
	 * You can delete thread as spam
	 */
	private boolean canDeleteThreadAsSpam;
	/**
	 * Whether the user is subscribed to the forum
	 */
	private boolean subscribed;
	
	/**
	 * Cache for getSubforumsText, where null means not built yet. toString prints this field
	 * directly, so it shows null until the getter has run.
	 */
	private String subforumsText;
	
	/**
	 * isLink and link are separate fields; setLink is overloaded, with the boolean form setting
	 * isLink and the String form setting link.
	 */
	private boolean isLink;
	private String link;
	
	/**
	 * The permission getters mix styles: canX() for some and isCanX() for others.
	 */
	public boolean canApproveUnapproveThread() {
		return canApproveUnapproveThread;
	}
	public boolean canDeleteThreads() {
		return canDeleteThreads;
	}
	public boolean canModerate() {
		return canModerate;
	}
	public int getDepth() {
		return depth;
	}
	public String getDescription() {
		return description;
	}
	public String getDescription_clean() {
		return description_clean;
	}
	public String getForumid() {
		return forumid;
	}
	public String getLink() {
		return link;
	}
	public int getParentid() {
		return parentid;
	}
	public List getPrefixOptionGroups() {
		return prefixOptionGroups;
	}
	public int getReplycount() {
		return replycount;
	}
	public String getStatusicon() {
		return statusicon;
	}
	public List getSubforums() {
		return subforums;
	}
	/**
	 * Built only once: while the cache is null, the cleaned titles of the subforums are joined
	 * with ", ", so titles General and News give "General, News", and a null or empty list gives
	 * "". The result is stored, so a later setSubforums does not change what this returns.
	 */
	public String getSubforumsText() {
		if(subforumsText==null){
			boolean isFirst = false;
			StringBuilder sb = new StringBuilder();
			if(subforums!=null)
			for (Forum forum : (List<Forum>)subforums) {
				// The flag turns true after the first title, so the separator goes before every
				// title except the first.
				if(isFirst){
					sb.append(", ");
				}else{
					isFirst = true;
				}
				sb.append(forum.title_clean);
			}
			subforumsText = sb.toString();
		}
		return subforumsText;
	}
	public int getThreadcount() {
		return threadcount;
	}
	public String getTitle() {
		return title;
	}
	public String getTitle_clean() {
		return title_clean;
	}
	public boolean isCanDeleteThreadAsSpam() {
		return canDeleteThreadAsSpam;
	}
	public boolean isCanMoveThread() {
		return canMoveThread;
	}
	public boolean isCanOpenCloseThread() {
		return canOpenCloseThread;
	}
	public boolean isCategory() {
		return category;
	}
	public boolean isLink() {
		return isLink;
	}
	public boolean isSubscribed() {
		return subscribed;
	}
	public void setCanApproveUnapproveThread(boolean canApproveUnapproveThread) {
		this.canApproveUnapproveThread = canApproveUnapproveThread;
	}
	public void setCanDeleteThreadAsSpam(boolean canDeleteThreadAsSpam) {
		this.canDeleteThreadAsSpam = canDeleteThreadAsSpam;
	}
	public void setCanDeleteThreads(boolean canDeleteThreads) {
		this.canDeleteThreads = canDeleteThreads;
	}
	public void setCanModerate(boolean canModerate) {
		this.canModerate = canModerate;
	}
	public void setCanMoveThread(boolean canMoveThread) {
		this.canMoveThread = canMoveThread;
	}
	public void setCanOpenCloseThread(boolean canOpenCloseThread) {
		this.canOpenCloseThread = canOpenCloseThread;
	}
	public void setCategory(boolean category) {
		this.category = category;
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDescription_clean(String description_clean) {
		this.description_clean = description_clean;
	}
	public void setForumid(String forumid) {
		this.forumid = forumid;
	}
	/**
	 * This overload sets the isLink flag; setLink(String) sets the link text.
	 */
	public void setLink(boolean isLink) {
		this.isLink = isLink;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setParentid(int parentid) {
		this.parentid = parentid;
	}
	public void setPrefixOptionGroups(List prefixOptionGroups) {
		this.prefixOptionGroups = prefixOptionGroups;
	}
	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}
	public void setStatusicon(String statusicon) {
		this.statusicon = statusicon;
	}
	public void setSubforums(List subforums) {
		this.subforums = subforums;
	}
	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}
	public void setThreadcount(int threadcount) {
		this.threadcount = threadcount;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTitle_clean(String title_clean) {
		this.title_clean = title_clean;
	}
	
	@Override
	public String toString() {
		// Lists most fields and nests each subforum's own toString; statusicon, prefixOptionGroups
		// and forumPass are left out.
		return "Forum [depth=" + depth + ", description=" + description
				+ ", description_clean=" + description_clean + ", forumid="
				+ forumid + ", category=" + category + ", parentid="
				+ parentid + ", replycount="
				+ replycount + ", subforums=" + subforums + ", threadcount="
				+ threadcount + ", title=" + title + ", title_clean="
				+ title_clean + ", canApproveUnapproveThread="
				+ canApproveUnapproveThread + ", canDeleteThreads="
				+ canDeleteThreads + ", canModerate=" + canModerate
				+ ", canMoveThread=" + canMoveThread + ", canOpenCloseThread="
				+ canOpenCloseThread + ", canDeleteThreadAsSpam="
				+ canDeleteThreadAsSpam + ", subscribed=" + subscribed
				+ ", subforumsText=" + subforumsText + ", isLink=" + isLink
				+ ", link=" + link + "]";
	}	

	
}
