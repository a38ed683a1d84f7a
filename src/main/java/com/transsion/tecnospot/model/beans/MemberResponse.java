/*
 * Gathers a member profile page: the MemberInfo, profile categories, friends, visitor messages,
 * and flags for showing add-friend, showing visitor messages and sending a visitor message.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberResponse implements Serializable{

	private static final long serialVersionUID = 5921931426791570356L;
	
	private List categories;
	private boolean showAddFriend;
	private MemberInfo memberInfo;
	/**
	 * Set to false explicitly, the same as the boolean default.
	 */
	private boolean canSendVisitorMessage = false;
	private boolean showVisitorMessages;
	
	/**
	 * friends and visitorMessages stay null until they are set.
	 */
	private List friends;

    private List visitorMessages;

	
	/**
	 * Creates the category list on first use, so getProfileCategories returns null until
	 * addCategory or setProfileCategories is called; after setProfileCategories, addCategory
	 * appends to the list that was passed in.
	 */
	public void addCategory(ProfileCategory category){
		if(categories==null){
			categories = new ArrayList();
		}
		categories.add(category);
	}
	
	
	
	/**
	 * This getter has neither an is nor a get prefix.
	 */
	public boolean canSendVisitorMessage() {
		return canSendVisitorMessage;
	}

	public List getFriends() {
		return friends;
	}
	
	public MemberInfo getMemberInfo() {
		return memberInfo;
	}

	public List getProfileCategories() {
		return categories;
	}
	
	public List getVisitorMessages() {
		return visitorMessages;
	}


	public boolean isShowAddFriend() {
		return showAddFriend;
	}

	public boolean isShowVisitorMessages() {
		return showVisitorMessages;
	}
	public void setCanSendVisitorMessage(boolean canSendVisitorMessage) {
		this.canSendVisitorMessage = canSendVisitorMessage;
	}
	public void setFriends(List friends) {
		this.friends = friends;
	}
	public void setMemberInfo(MemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}
	public void setProfileCategories(List categories) {
		this.categories = categories;
	}
	public void setShowAddFriend(boolean showAddFriend) {
		this.showAddFriend = showAddFriend;
	}
	public void setShowVisitorMessages(boolean showVisitorMessages) {
		this.showVisitorMessages = showVisitorMessages;
	}
	public void setVisitorMessages(List visitorMessages) {
		this.visitorMessages = visitorMessages;
	}
}
