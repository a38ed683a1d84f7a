/*
 * Shows a private message, stored as a Post, through AttachmentViewAdapter: HTML comes from the
 * message, plain text from message_plain, and no attachments are shown.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;

import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Post;

import java.util.List;

public class PrivateMessageViewAdapter extends AttachmentViewAdapter {

	
	public PrivateMessageViewAdapter(
			Activity context,
			DownloadImageListener downloadImageListener) {
		super(context, downloadImageListener);
	}

	@Override
	protected String getHtmlContent(Object o) {
		Post pm = (Post) o;

		return pm.getMessage();
	}

	@Override
	protected String getTextContent(Object o) {

		Post pm = (Post) o;

		return pm.getMessage_plain();
	}

	@Override
	protected boolean hasHtmlContent(Object o) {
		// HTML counts as present only when the message is non-null.
		return ((Post) o).getMessage() != null;
	}

	@Override
	protected List getAttachments(Object o) {
		// Returns null rather than an empty list; hasAttachments reports false to match.
		return null;
	}

	@Override
	protected boolean hasAttachments(Object o) {
		return false;
	}
	
}
