/*
 * Feeds a Post's content to AttachmentViewAdapter: HTML from the message with the signature
 * appended, plain text from message_plain, and the post's attachment list.
 */
package com.transsion.tecnospot.view;

import android.content.Context;

import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Post;

import java.util.List;

public class PostContentWithAttachmentViewAdapter extends
		AttachmentViewAdapter {

	public PostContentWithAttachmentViewAdapter(
			Context context,
			DownloadImageListener downloadImageListener) {
		super(context, downloadImageListener);
	}

	@Override
	protected List getAttachments(Object o) {
		return ((Post) o).getAttachments();
	}

	@Override
	protected String getHtmlContent(Object o) {
		// When there is a signature, the HTML is message + "<hr/>" + signature; for example, "Hi"
		// and "Bye" give "Hi<hr/>Bye".
		Post item = (Post) o;
		if (item.getSignature() != null) {
			return item.getMessage() + "<hr/>" + item.getSignature();
		} else {
			return item.getMessage();
		}

	}
	
	@Override
	protected String getTextContent(Object o) {
		return ((Post)o).getMessage_plain();
	}

	@Override
	protected boolean hasAttachments(Object o) {
		return ((Post) o).hasAttachments();
	}

	@Override
	protected boolean hasHtmlContent(Object o) {
		// HTML is reported as present only when the message is non-null, whatever the signature
		// holds.
		return ((Post) o).getMessage() != null;
	}

}
