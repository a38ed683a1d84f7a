/*
 * Holds one forum API response: lists of forum entries, notices and notifications, a notification
 * total and an untyped notification-info object, each set and read through plain accessors with no
 * checks. The lists are raw, so callers cast their elements.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class ApiForumResponse {
	private List forumsbits;
	private List notices;
	private Object notificationInfo;
	private List notifications;
	private int notifications_total;
	public Object getNotificationInfo() {
		return notificationInfo;
	}
	public void setNotificationInfo(Object notificationInfo) {
		this.notificationInfo = notificationInfo;
	}
	public List getForumsbits() {
		return forumsbits;
	}
	public List getNotices() {
		return notices;
	}
	public List getNotifications() {
		return notifications;
	}
	public int getNotificationsTotal() {
		return notifications_total;
	}
	public void setForumsbits(List forumsbits) {
		this.forumsbits = forumsbits;
	}
	public void setNotices(List notices) {
		this.notices = notices;
	}
	public void setNotifications(List notifications) {
		this.notifications = notifications;
	}
	public void setNotificationsTotal(int notifications_total) {
		this.notifications_total = notifications_total;
	}
	/**
	 * Prints only notices, notifications and the total; forumsbits and notificationInfo are left
	 * out of the text.
	 */
	@Override
	public String toString() {
		return "ApiForumResponse [notices=" + notices + ", notifications="
				+ notifications + ", notifications_total=" + notifications_total
				+ "]";
	}
	
	


}
