package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a member's profile summary: avatar and profile picture URLs, ids, name, title, medal URLs,
 * credit, whether they can be added as a friend, an unread count, and a list of related users. It
 * is Serializable, so the medalurl array and every element of users take part in serialization.
 */
public class MemberInfo implements Serializable{

	private static final long serialVersionUID = 1912490242225852387L;
	
	private String avatarurl;
	private String profilepicurl;
	private String userid;
	private String username;
	private String usertitle;
	private String[] medalurl;
	private String credit;
	private boolean canbefriend;
	private String uid;
	
	private int unreadCount;
	
	/**
	 * Starts as an empty list and is never replaced; setUsers only adds to it.
	 */
	private List users = new ArrayList();
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String[] getMedalurl() {
		return medalurl;
	}
	public void setMedalurl(String[] medalurl) {
		this.medalurl = medalurl;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getAvatarurl() {
		return avatarurl;
	}
	public String getProfilepicurl() {
		return profilepicurl;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public String getUsertitle() {
		return usertitle;
	}
	public boolean isCanbefriend() {
		return canbefriend;
	}
	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}
	public void setCanbefriend(boolean canbefriend) {
		this.canbefriend = canbefriend;
	}
	public void setProfilepicurl(String profilepicurl) {
		this.profilepicurl = profilepicurl;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUsertitle(String usertitle) {
		this.usertitle = usertitle;
	}
	public int getUnreadCount() {
		return unreadCount;
	}
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
	
	public List getUsers() {
		return users;
	}
	/**
	 * Appends each element of the given list to the existing one, so two calls with two users each
	 * leave four. The argument must be non-null and hold only MemberInfo objects, or the loop
	 * throws.
	 */
	public void setUsers(List users) {
		for (MemberInfo u : (List<MemberInfo>)users) {
			this.users.add(u);
		}
	
	}
	
}
