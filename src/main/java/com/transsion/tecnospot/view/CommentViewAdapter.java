/*
 * Adapts Comment objects for AttachmentViewAdapter's row rendering. A comment never reports
 * attachments, and its plain message serves both as its HTML and as its text content.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;

import com.transsion.tecnospot.cache.ImageViewDownloadImageListener;
import com.transsion.tecnospot.model.beans.Comment;

import java.util.Collections;
import java.util.List;

public class CommentViewAdapter extends AttachmentViewAdapter{

	public CommentViewAdapter(Activity activity, ImageViewDownloadImageListener imageDownloader){
		super(activity, imageDownloader);
	}

	@Override
	protected boolean hasAttachments(Object object){
		return false;
	}

	@Override
	protected List getAttachments(Object object){
		return Collections.emptyList();
	}

	/**
	 * A comment whose plain message is null reports no HTML content. The two getters below then
	 * return that same plain string unchanged.
	 */
	@Override
	protected boolean hasHtmlContent(Object object){
		return ((Comment) object).getMessage_plain() != null;
	}

	@Override
	protected String getHtmlContent(Object object){
		return ((Comment) object).getMessage_plain();
	}

	@Override
	protected String getTextContent(Object object){
		return ((Comment) object).getMessage_plain();
	}
}
