/*
 * Holds one attachment's metadata as plain settable fields: extension, file name, ids, a thumbnail
 * flag, dateline, picture and file URLs and size. Article.getFirstAttachmentUrl casts its list
 * elements to this type and reads getUrl.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class Attachment implements Serializable {

	private static final long serialVersionUID = -5837118150967555065L;
	private String attachmentextension;
	private String filename;
	private String attachmentid;
	/**
	 * Stored as an int that reads 0 until set; this class gives no meaning to particular values.
	 */
	private int hasthumbnail;
	/**
	 * Kept as a string, so no parsing or range check happens here; filesize is a string too.
	 */
	private String dateline;
	private String pictureurl;
	private String url;
	private String contentid;
	private String filesize;

	public String getAttachmentextension() {
		return attachmentextension;
	}

	public String getAttachmentid() {
		return attachmentid;
	}

	public String getContentid() {
		return contentid;
	}

	public String getDateline() {
		return dateline;
	}

	public String getFilename() {
		return filename;
	}

	public String getFilesize() {
		return filesize;
	}

	public int getHasthumbnail() {
		return hasthumbnail;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public String getUrl() {
		return url;
	}

	public void setAttachmentextension(String attachmentextension) {
		this.attachmentextension = attachmentextension;
	}

	public void setAttachmentid(String attachmentid) {
		this.attachmentid = attachmentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public void setHasthumbnail(int hasthumbnail) {
		this.hasthumbnail = hasthumbnail;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
