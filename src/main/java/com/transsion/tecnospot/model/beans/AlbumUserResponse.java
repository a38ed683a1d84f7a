/*
 * Holds a user's album list and whether a new album may be made. The flag starts false, and albums
 * stays null until set and is kept by reference.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class AlbumUserResponse {
	private boolean canMakeNewAlbum;
	private List albums;

	public AlbumUserResponse() {
		canMakeNewAlbum = false;
	}

	public boolean canMakeNewAlbum() {
		return canMakeNewAlbum;
	}

	public List getAlbums() {
		return albums;
	}

	public void setAlbums(List albums) {
		this.albums = albums;
	}

	public void setCanMakeNewAlbum(boolean canMakeNew) {
		canMakeNewAlbum = canMakeNew;
	}
}
