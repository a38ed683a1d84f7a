/*
 * Carries the data returned for editing a profile: a coppaUser integer, a parent email and an
 * untyped list of custom profile fields.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class EditProfileResponse {

	private int coppaUser;
	/**
	 * Untyped; nothing here checks what its elements are.
	 */
	private List customProfileFields;
	private String parentEmail;
	
	public int getCoppaUser() {
		return coppaUser;
	}
	public List getCustomProfileFields() {
		return customProfileFields;
	}
	public String getParentEmail() {
		return parentEmail;
	}
	public void setCoppaUser(int coppaUser) {
		this.coppaUser = coppaUser;
	}
	public void setCustomProfileFields(List customProfileFields) {
		this.customProfileFields = customProfileFields;
	}
	public void setParentEmail(String parentEmail) {
		this.parentEmail = parentEmail;
	}
}
