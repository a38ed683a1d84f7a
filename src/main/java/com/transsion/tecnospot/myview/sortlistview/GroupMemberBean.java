package com.transsion.tecnospot.myview.sortlistview;

import java.io.Serializable;

/**
 * A country in the country-code list: its name, dialling code, region code, the pattern a phone
 * number there must match, and the letter it is sorted under ("@" first, "#" last).
 */
public class GroupMemberBean implements Serializable {
	private String id;
	private String name;
	private String phone;
	private String local;
	private String preg;
	private String sortLetters;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setPreg(String preg) {
		this.preg = preg;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
