/*
 * Holds on/off flags for site features such as albums, blogs, friends, groups, private messages,
 * search, tagging and visitor messages. Every flag is a primitive boolean, so an unset flag reads
 * false, and each one is read through a get-prefixed getter. The class is Serializable with a
 * fixed serialVersionUID.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class Features implements Serializable{

	/**
	 * Java serialization compares this id with the one stored in a serialized Features, so
	 * changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4648548045539145932L;

	private boolean albumsenabled;
	private boolean blogenabled;
	private boolean cmsenabled;
	private boolean friendsenabled;
	private boolean groupsenabled;
	/**
	 * multitypesearch and paidsubs lack the enabled suffix that the other flags carry.
	 */
	private boolean multitypesearch;
	private boolean paidsubs;
	private boolean pmsenabled;
	private boolean searchesenabled;
	private boolean taggingenabled;
	/**
	 * The visitor_ fields keep their underscore in their accessors too, as in
	 * setVisitor_messagingenabled.
	 */
	private boolean visitor_messagingenabled;
	private boolean visitor_trackingenabled;
	/**
	 * Boolean getters here start with get, not is, so callers use names such as getAlbumsenabled.
	 */
	public boolean getAlbumsenabled() {
		return albumsenabled;
	}
	public boolean getBlogenabled() {
		return blogenabled;
	}
	public boolean getCmsenabled() {
		return cmsenabled;
	}
	public boolean getFriendsenabled() {
		return friendsenabled;
	}
	public boolean getGroupsenabled() {
		return groupsenabled;
	}
	public boolean getMultitypesearch() {
		return multitypesearch;
	}
	public boolean getPaidsubs() {
		return paidsubs;
	}
	public boolean getPmsenabled() {
		return pmsenabled;
	}
	public boolean getSearchesenabled() {
		return searchesenabled;
	}
	public boolean getTaggingenabled() {
		return taggingenabled;
	}
	public boolean getVisitor_messagingenabled() {
		return visitor_messagingenabled;
	}
	public boolean getVisitor_trackingenabled() {
		return visitor_trackingenabled;
	}
	public void setAlbumsenabled(boolean albumsenabled) {
		this.albumsenabled = albumsenabled;
	}
	public void setBlogenabled(boolean blogenabled) {
		this.blogenabled = blogenabled;
	}
	public void setCmsenabled(boolean cmsenabled) {
		this.cmsenabled = cmsenabled;
	}
	public void setFriendsenabled(boolean friendsenabled) {
		this.friendsenabled = friendsenabled;
	}
	public void setGroupsenabled(boolean groupsenabled) {
		this.groupsenabled = groupsenabled;
	}
	public void setMultitypesearch(boolean multitypesearch) {
		this.multitypesearch = multitypesearch;
	}
	public void setPaidsubs(boolean paidsubs) {
		this.paidsubs = paidsubs;
	}
	public void setPmsenabled(boolean pmsenabled) {
		this.pmsenabled = pmsenabled;
	}
	public void setSearchesenabled(boolean searchesenabled) {
		this.searchesenabled = searchesenabled;
	}
	public void setTaggingenabled(boolean taggingenabled) {
		this.taggingenabled = taggingenabled;
	}
	public void setVisitor_messagingenabled(boolean visitor_messagingenabled) {
		this.visitor_messagingenabled = visitor_messagingenabled;
	}
	public void setVisitor_trackingenabled(boolean visitor_trackingenabled) {
		this.visitor_trackingenabled = visitor_trackingenabled;
	}

	
}
