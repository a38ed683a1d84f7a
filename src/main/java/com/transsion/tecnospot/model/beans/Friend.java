/*
 * Holds a user shown in friend lists: avatar URL, user id, name, title, and whether they are
 * already a friend. It is Serializable, and alreadyFriend reads false until it is set.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class Friend implements Serializable{

	/**
	 * Java serialization checks this id, so changing it breaks reading Friend objects serialized
	 * before the change.
	 */
	private static final long serialVersionUID = 1609885690698125544L;
	
	private String avatarurl;
	/**
	 * The user id is a string here, as it is in MemberInfo.
	 */
	private String userid;
	private String username;
	private String usertitle;
	private boolean alreadyFriend;
	public String getAvatarurl() {
		return avatarurl;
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
	public boolean isAlreadyFriend() {
		return alreadyFriend;
	}
	public void setAlreadyFriend(boolean alreadyFriend) {
		this.alreadyFriend = alreadyFriend;
	}
	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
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
	@Override
	public String toString() {
		// Prints all five fields.
		return "Friend [avatarurl=" + avatarurl + ", userid=" + userid
				+ ", username=" + username + ", usertitle=" + usertitle
				+ ", alreadyFriend=" + alreadyFriend + "]";
	}
	
	
}
