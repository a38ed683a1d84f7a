/*
 * Models one article: author, title, message text in three forms, node and content ids,
 * publication state and attachment lists. Two values are derived and cached, the merged
 * image-attachment list and the formatted publish date, and the setters for their inputs clear
 * those caches so the next getter rebuilds them. getAttachments combines the merged images with
 * the other attachments on every call, and getFirstAttachmentUrl and hasAttachments read the same
 * lists.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Article implements Serializable {

	/**
	 * Publish status codes 1, 2 and 3; no method of this class reads them.
	 */
	public static final int PUBLISH_STATUS_NOW = 1;
	public static final int PUBLISH_STATUS_PUBLISH_ON = 2;
	public static final int PUBLISH_STATUS_DRAFT = 3;
	/**
	 * Twelve-hour pattern with dashes and a four-digit year; a time of 14:07 formats as 02:07
	 * followed by the locale's AM/PM marker.
	 */
	private static final String POSTDATE_FORMAT_PATTERN = "MM-dd-yyyy hh:mm a";

	private static final long serialVersionUID = -1882634882895254320L;
	private boolean canEdit;
	private String authorid;
	private String authorname;
	private String message;
	private String message_bbcode;
	private String message_plain;
	private String title;

	private String node;
	private String contentId;
	/**
	 * Starts false, so comments stay off until setCommentsEnabled(true) runs.
	 */
	private boolean commentsEnabled = false;

	private Date publishDate;
	private boolean published;
	private boolean showPublishDate=true; 
	/**
	 * Cache for getFormattedPublishDate; null means the date has not been formatted yet.
	 */
	private String formattedDate;

	private static final DateFormat postDateDf = new SimpleDateFormat(
			POSTDATE_FORMAT_PATTERN);

	private List imageattachments;

	private List thumbnailattachments;

	private String previewimage;

	private List otherattachments;

	private List allattachments;
	/**
	 * Cache for getAllImageAttachments; null means it is rebuilt on the next call.
	 */
	private List allimageattachments;

	private String avatarurl;

	private int commentsTotal;

	public boolean canEdit() {
		return canEdit;
	}

	/**
	 * Builds the cache once, thumbnails first and then full images: with 2 thumbnails and 3 images
	 * the result has 5 entries, with the thumbnails at indexes 0 and 1. It returns null when both
	 * lists are null, while two empty lists give a cached empty list. Edits made inside those
	 * lists after the first call are not seen until one of their setters runs.
	 */
	public List getAllImageAttachments() {
		if (allimageattachments == null
				&& (imageattachments != null || thumbnailattachments != null)) {
			allimageattachments = new ArrayList();
			if (thumbnailattachments != null)
				allimageattachments.addAll(thumbnailattachments);
			if (imageattachments != null)
				allimageattachments.addAll(imageattachments);
		}
		return allimageattachments;
	}

	public List getAttachments() {
		// Rebuilt on every call, so no earlier result is reused; the result is null whenever
		// hasAttachments is false, even when some lists exist but are empty.
		allattachments = null;
		if (hasAttachments()) {
			allattachments = new ArrayList();
			if (getAllImageAttachments() != null)
				allattachments.addAll(getAllImageAttachments());
			if (otherattachments != null)
				allattachments.addAll(otherattachments);
		}
		return allattachments;
	}

	public String getAuthorid() {
		return authorid;
	}

	public String getAuthorname() {
		return authorname;
	}

	public String getAvatarurl() {
		return avatarurl;
	}
	

	public int getCommentsTotal() {
		return commentsTotal;
	}

	public String getContentId() {
		return contentId;
	}

	/**
	 * Prefers the first thumbnail, then the first full image, and ignores otherattachments.
	 * Elements must be Attachment or the cast throws ClassCastException; the result is null when
	 * both lists are null or empty.
	 */
	public String getFirstAttachmentUrl() {
		String url = null;
		if (thumbnailattachments != null && !thumbnailattachments.isEmpty())
			url = ((Attachment) thumbnailattachments.get(0)).getUrl();
		else if (imageattachments != null && !imageattachments.isEmpty())
			url = ((Attachment) imageattachments.get(0)).getUrl();
		return url;
	}

	/**
	 * Formats once and caches the text; a null publishDate caches the empty string, which stays
	 * until setPublishDate clears the cache.
	 */
	public String getFormattedPublishDate() {
		if (formattedDate == null) {
			if (publishDate != null) {
				formattedDate = postDateDf.format(publishDate);
			} else {
				formattedDate = "";
			}
		}
		return formattedDate;
	}

	public List getImageattachments() {
		return imageattachments;
	}

	public String getMessage() {
		return message;
	}

	public String getMessage_bbcode() {
		return message_bbcode;
	}

	public String getMessage_plain() {
		return message_plain;
	}

	/**
	 * The node id is kept in the field named node.
	 */
	public String getNodeId() {
		return node;
	}

	public List getOtherattachments() {
		return otherattachments;
	}

	public String getPreviewimageUrl() {
		return previewimage;
	}

	public Date getPublishDate() {
		return publishDate;
	}

	public List getThumbnailattachments() {
		return thumbnailattachments;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * True when any of the three lists holds at least one element; null and empty lists both count
	 * as none.
	 */
	public boolean hasAttachments() {
		return (imageattachments != null && !imageattachments.isEmpty())
				|| (otherattachments != null && !otherattachments.isEmpty())
				|| (thumbnailattachments != null && !thumbnailattachments
						.isEmpty());
	}

	public boolean isCommentsEnabled() {
		return commentsEnabled;
	}

	public boolean isPublished() {
		return published;
	}

	public boolean isShowPublishDate() {
		return showPublishDate;
	}

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public void setAuthorname(String authorname) {
		this.authorname = authorname;
	}

	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	public void setCommentsEnabled(boolean commentsEnabled) {
		this.commentsEnabled = commentsEnabled;
	}

	public void setCommentsTotal(int commentsTotal) {
		this.commentsTotal = commentsTotal;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}


	public void setImageattachments(List imageattachments) {
		this.imageattachments = imageattachments;
		// Clears the merged-image cache so getAllImageAttachments picks up the new list;
		// setThumbnailattachments does the same.
		allimageattachments = null;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessage_bbcode(String message_bbcode) {
		this.message_bbcode = message_bbcode;
	}

	public void setNodeId(String node) {
		this.node = node;
	}

	/**
	 * No cache to clear here, because getAttachments rebuilds from otherattachments on each call.
	 */
	public void setOtherattachments(List otherattachments) {
		this.otherattachments = otherattachments;
	}

	public void setPreviewimage(String previewimage) {
		this.previewimage = previewimage;
	}

	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
		// Clearing the cached text makes getFormattedPublishDate format the new date.
		this.formattedDate = null;
	}

	public void setPublished(boolean published) {
		this.published = published;
	}
	

	public void setShowPublishDate(boolean showPublishDate) {
		this.showPublishDate = showPublishDate;
	}

	public void setThumbnailattachments(List thumbnailattachments) {
		this.thumbnailattachments = thumbnailattachments;
		allimageattachments = null;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
