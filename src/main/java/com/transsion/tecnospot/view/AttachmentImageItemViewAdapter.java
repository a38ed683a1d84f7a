/*
 * Shows an image Attachment as a single ImageView filled asynchronously through the shared image
 * cache. A tap opens the full-screen picture viewer. The thumbnail and the full-screen view choose
 * between the attachment's two URLs in opposite order.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Attachment;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;

public class AttachmentImageItemViewAdapter extends ViewAdapter {

    private DownloadImageListener downloadImageListener;

    public AttachmentImageItemViewAdapter(Activity context, DownloadImageListener downloadImageListener) {
        super(R.layout.attachment_image_item, context);
        this.downloadImageListener = downloadImageListener;
    }

    @Override
    protected BaseViewHolder buildViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.image = convertView.findViewById(R.id.attachment_image);
        return holder;
    }

    @Override
    protected View fillView(final Object data, BaseViewHolder viewHolder, View convertView) {
        final Attachment attachment = (Attachment) data;
        ViewHolder holder = (ViewHolder) viewHolder;
        // The thumbnail prefers pictureurl and falls back to url. For example, with both set, the
        // list shows pictureurl while a tap opens url.
        String imageUrl = attachment.getPictureurl()!=null? attachment.getPictureurl() : attachment.getUrl();
        ServicesManager.getImageCache().asyncDownloadImage(imageUrl, downloadImageListener, holder.image);
        // A new listener is made on each fill and captures this attachment. A recycled ImageView
        // therefore opens the attachment it currently shows.
        holder.image.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View v) {               
                // The full-screen view prefers url and falls back to pictureurl, the reverse of
                // the thumbnail choice above.
                NavigationActivityHelper.startFullScreenPictureActivity(getContext(), attachment.getUrl()!=null? attachment.getUrl() : attachment.getPictureurl());
            }
        });
        return convertView;
    }

    protected class ViewHolder extends BaseViewHolder {
        ImageView image;
    }

}
