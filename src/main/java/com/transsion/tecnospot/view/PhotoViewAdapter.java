/*
 * Renders an attachment as a thumbnail image. buildViewHolder finds the ImageView in the
 * attach_picture_item row. fillView builds the attachment URL and hands it, the given listener and
 * the ImageView to the image cache from ServicesManager.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.ActivityItem;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.StringUtils;

public class PhotoViewAdapter extends ViewAdapter {

	private DownloadImageListener downloadImageListener;

	public PhotoViewAdapter(Activity context, DownloadImageListener downloadImageListener) {
		super(R.layout.attach_picture_item, context);
		this.downloadImageListener = downloadImageListener;
	}

	/**
	 * Builds BRAND_URL + "/attachment.php?api=1&thumb=1", then "&s=" plus the session when it is
	 * non-empty, then "&attachmentid=" plus the id. For example, id 42 with no session ends in
	 * "&thumb=1&attachmentid=42". The id is appended as given, without URL encoding.
	 */
	private String buildAttachmentURL(String attachmentId) {
		StringBuilder sb = new StringBuilder();
		sb.append(BrandConstants.BRAND_URL);
		sb.append("/attachment.php?api=1&thumb=1");

		if (!StringUtils
				.isEmpty(ServicesManager.getAuthenticator().getAuthenticationInfo().getSession())) {
			sb.append("&s="
					+ ServicesManager.getAuthenticator().getAuthenticationInfo()
							.getSession());
		}

		sb.append("&attachmentid=");
		sb.append(attachmentId);

		return sb.toString();

	}

	protected class ViewHolder extends BaseViewHolder {

		ImageView	imageView;
	}

	@Override
	protected BaseViewHolder buildViewHolder(View rowView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.imageView = rowView.findViewById(R.id.avatar);
		return viewHolder;
	}

	@Override
	protected View fillView(Object o, BaseViewHolder baseViewHolder, View rowView) {

		ActivityItem.Attach attachment = (ActivityItem.Attach) o;

		ViewHolder holder = (ViewHolder) baseViewHolder;
		// FIT_XY stretches the image to the view's bounds, ignoring the image's aspect ratio.
		holder.imageView
				.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.imageView.setAdjustViewBounds(true);
		String attachmentURL = buildAttachmentURL(attachment
				.getAttachmentid());

		// The listener and the target view go to the shared image cache, which is looked up at
		// call time.
		ServicesManager.getImageCache().asyncDownloadImage(
				attachmentURL, downloadImageListener, holder.imageView);

		return rowView;
	}
}
