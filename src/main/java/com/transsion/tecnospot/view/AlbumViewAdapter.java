/*
 * Shows AlbumInfo items as rows from the albuminfo_item layout. fillView fills the title, the last
 * picture date and the picture count, and loads the album's cover image asynchronously through the
 * shared image cache. The adapter listens for clicks on every row it fills, and a click opens the
 * album view for that row's album id. buildViewHolder must find all four view ids in the layout,
 * because fillView uses each of them.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.AlbumInfo;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;

public class AlbumViewAdapter extends ViewAdapter implements View.OnClickListener {

    private DownloadImageListener downloadImageListener;

    public AlbumViewAdapter(Activity context,DownloadImageListener downloadImageListener) {
        super(R.layout.albuminfo_item,context);
        this.downloadImageListener=downloadImageListener;        
    }

    @Override
    protected BaseViewHolder buildViewHolder(View convertView) {
        ViewHolder holder=new ViewHolder();
        holder.titleText=convertView.findViewById(R.id.album_title_text);
        holder.lastUpdateText=convertView.findViewById(R.id.lastupdate_text);
        holder.pictureCountText=convertView.findViewById(R.id.picturecount_text);
        holder.avatarImageView=convertView.findViewById(R.id.avatar);
        return holder;
    }

    @Override
    protected View fillView(Object data, BaseViewHolder viewHolder,View convertView) {
        AlbumInfo albumInfo=(AlbumInfo) data;
        ViewHolder holder=(ViewHolder) viewHolder;
        holder.titleText.setText(albumInfo.getTitleHtml());
        holder.lastUpdateText.setText(albumInfo.getFormattedLastPictureDate());
        // The count is wrapped in parentheses, so an album with 12 pictures shows "(12)".
        holder.pictureCountText.setText("("+albumInfo.getPictureCount()+")");
        // The cover image comes from the album's picture URL and loads in the background,
        // notifying downloadImageListener.
        ServicesManager.getImageCache()
                .asyncDownloadImage(albumInfo.getPictureurl(), downloadImageListener, holder.avatarImageView);
        convertView.setOnClickListener(this);
        return convertView;
    }

    /**
     * One field per widget that buildViewHolder looks up, so fillView avoids repeated findViewById
     * calls.
     */
    protected class ViewHolder extends BaseViewHolder {
        TextView titleText;
        TextView lastUpdateText;
        TextView pictureCountText;
        ImageView avatarImageView;
    }

    @Override
    public void onClick(View v) {       
        // v is the row view registered in fillView, and its bound AlbumInfo gives the id that is
        // passed on.
        AlbumInfo albumInfo=(AlbumInfo) getData(v);
        NavigationActivityHelper.startViewAlbum(getContext(), albumInfo.getAlbumId());
    }

}
