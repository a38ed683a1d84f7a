/*
 * Carries one album picture's id, URL, caption, album id and neighbour ids. It answers canComment
 * from its own flag for the comment-bearing response type it extends.
 */
package com.transsion.tecnospot.model.beans;

public class AlbumPictureResponse extends ResponseWithComments {

	private static final long serialVersionUID = -1199845367475336750L;
	private String albumId;
	private boolean canComment;
	private String caption;
	private int nextPictureId;
	private String pictureId;
	private String pictureUrl;
	private int prevPictureId;

	@Override
	public boolean canComment() {
		return canComment;
	}

	public String getAlbumId() {
		return albumId;
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * When there is no next picture (0 or less), this falls back to the current id, so moving next
	 * from the last picture stays put. For example, next 0 and pictureId "57" return 57; in that
	 * fallback case a pictureId that is not an integer throws NumberFormatException.
	 */
	public int getNextPictureId() {
		return nextPictureId > 0 ? nextPictureId : Integer.parseInt(pictureId);
	}

	public String getPictureId() {
		return pictureId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	/**
	 * Applies the same fallback as getNextPictureId to the previous neighbour.
	 */
	public int getPrevPictureId() {
		return prevPictureId > 0 ? prevPictureId : Integer.parseInt(pictureId);
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setNextPictureId(int nextPictureId) {
		this.nextPictureId = nextPictureId;
	}

	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setPrevPictureId(int prevPictureId) {
		this.prevPictureId = prevPictureId;
	}
}
