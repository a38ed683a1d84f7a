/*
 * Shows Picture items as rows from the album_picture_item layout, each with one image loaded
 * asynchronously through the shared image cache. Every filled row gets the adapter itself as its
 * click listener, so a tap resolves the row's Picture through getData and opens the album slide
 * show at that picture.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Picture;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;

public class AlbumPictureViewAdapter extends ViewAdapter implements View.OnClickListener {

    /**
     * Handed to every asyncDownloadImage call, so the creator of the adapter hears about each
     * picture download.
     */
    private DownloadImageListener downloadImageListener;

    public AlbumPictureViewAdapter(Activity context,DownloadImageListener downloadImageListener) {
        super(R.layout.album_picture_item,context);
        this.downloadImageListener=downloadImageListener;        
    }

    @Override
    protected BaseViewHolder buildViewHolder(View convertView) {
        ViewHolder holder=new ViewHolder();
        holder.avatarImageView=convertView.findViewById(R.id.avatar);
        return holder;
    }

    @Override
    protected View fillView(Object data, BaseViewHolder viewHolder,View convertView) {
        Picture picture=(Picture) data;
        ViewHolder holder=(ViewHolder) viewHolder;
        // FIT_CENTER scales the whole picture to fit inside the view without cropping it.
        holder.avatarImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ServicesManager.getImageCache()
                .asyncDownloadImage(picture.getPictureUrl(), downloadImageListener, holder.avatarImageView);
        convertView.setOnClickListener(this);
        return convertView;
    }

    protected class ViewHolder extends BaseViewHolder {
        ImageView avatarImageView;
    }

    @Override
    public void onClick(View v) {       
        // The listener is set on the row view in fillView, so v here is that row and getData is
        // asked with it directly.
        Picture picture=(Picture) getData(v);
        NavigationActivityHelper.startAlbumSlideShowActivity(getContext(), picture);
    }

}
