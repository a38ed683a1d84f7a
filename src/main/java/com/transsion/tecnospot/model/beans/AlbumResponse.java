/*
 * Holds an album's picture list, whether a picture may be added, and the posthash and
 * poststarttime strings stored as given. pictures stays null until setPictures is called and is
 * stored by reference.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class AlbumResponse {
	private boolean canAddPicture;
	private List pictures;
	private String posthash;
	private String poststarttime;

	public AlbumResponse() {
		canAddPicture = false;
	}

	public boolean canAddPicture() {
		return canAddPicture;
	}

	public List getPictures() {
		return pictures;
	}

	public String getPosthash() {
		return posthash;
	}

	public String getPoststarttime() {
		return poststarttime;
	}

	public void setCanAddPicture(boolean canAddPic) {
		canAddPicture = canAddPic;
	}

	@SuppressWarnings("rawtypes")
	public void setPictures(List attachments) {
		pictures = attachments;
	}

	public void setPosthash(String posthash) {
		this.posthash = posthash;
	}

	public void setPoststarttime(String poststarttime) {
		this.poststarttime = poststarttime;
	}
}
