/*
 * Holds what a posting form needs: a time and hash pair, whether tags are allowed, title and post
 * length limits, prefix option groups, whether a prefix is required, and a tag limit.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class HashInfo{

	private String time;
	private String hash;
	private boolean tagOption;
	/**
	 * titleMaxChars and postMinChars are set only by the constructors; there are no setters for
	 * them.
	 */
	private int titleMaxChars;
	private int postMinChars;
	private List prefixOptionGroups;
	private boolean prefixRequired = false;
	
	/**
	 * If not set, it stays 0 (as default int).
	 */
	private int maxTags;
	
	/**
	 * Leaves prefixRequired false, maxTags 0 and prefixOptionGroups null; the setters or the
	 * longer constructor supply them.
	 */
	public HashInfo(String time, String hash, boolean tagOption,int titleMaxChars,int postMinChars) {
		super();
		this.time = time;
		this.hash = hash;
		this.tagOption = tagOption;
		this.titleMaxChars = titleMaxChars;
		this.postMinChars = postMinChars;
	}
	
	public HashInfo(String time, String hash, boolean tagOption,int titleMaxChars,int postMinChars,boolean prefixRequired,int maxTags) {
		super();
		this.time = time;
		this.hash = hash;
		this.tagOption = tagOption;
		this.titleMaxChars = titleMaxChars;
		this.postMinChars = postMinChars;
		// Goes through the setter rather than the field; both constructors leave
		// prefixOptionGroups null.
		setPrefixRequired(prefixRequired);
		this.maxTags = maxTags;
	}

	public String getHash() {
		return hash;
	}
	public int getMaxTags() {
		return maxTags;
	}
	public int getPostMinChars() {
		return postMinChars;
	}
	public List getPrefixOptionGroups() {
		return prefixOptionGroups;
	}
	public String getTime() {
		return time;
	}
	public int getTitleMaxChars() {
		return titleMaxChars;
	}

	public boolean isPrefixRequired() {
		return prefixRequired;
	}

	public boolean isTagOption() {
		return tagOption;
	}

	public void setMaxTags(int maxTags) {
		this.maxTags = maxTags;
	}

	public void setPrefixOptionGroups(List prefixOptionGroups) {
		this.prefixOptionGroups = prefixOptionGroups;
	}

	public void setPrefixRequired(boolean prefixRequired) {
		this.prefixRequired = prefixRequired;
	}

	@Override
	public String toString() {
		// Prints only time and hash.
		return "HashInfo [time=" + time + ", hash=" + hash + "]";
	}
}
