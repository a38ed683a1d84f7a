/*
 * Carries the result of a Facebook login: a session hash, user id, username, and whether the
 * account is linked.
 */
package com.transsion.tecnospot.model.beans;

public class LoginFacebookResponse {

	/**
	 * Read with isLinked() and written with setLinked; it reads false until set.
	 */
	private boolean isLinked;
	private String sessionhash;
	private String userid;
	private String username;
	public String getSessionhash() {
		return sessionhash;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public boolean isLinked() {
		return isLinked;
	}
	public void setLinked(boolean isLinked) {
		this.isLinked = isLinked;
	}
	public void setSessionhash(String sessionhash) {
		this.sessionhash = sessionhash;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
}
