/*
 * Shows attached pictures in a grid whose last bitmap is the add-picture button, so the list holds
 * one item more than there are attachments. Every other cell shows its bitmap with a delete icon.
 * Deleting asks for confirmation through a CustomDialog. It then removes the bitmap and the file
 * path at the same index from the list and from Constance.Thrumil_url, so both lists are treated
 * as index-aligned. Afterwards the listener is told to hide the grid when only the add item is
 * left, and to refresh the adapter.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.transsion.tecnospot.view.CustomDialog;

import java.util.ArrayList;

/*
 * GridView adapter
 */

public class AttachGridViewAdapter2 extends BaseAdapter {
    /**
     * The constructor keeps the caller's list itself, so removals made here are seen by the
     * caller; the final entry is the add-button image, not an attachment.
     */
    ArrayList<Bitmap> map;
    private Context context ;
    /**
     * Replaced each time a new cell view is inflated, so delete clicks use whichever dialog was
     * created last.
     */
    CustomDialog mCustomDialog;
    /**
     * Receives hideView and onRefreshAdapter after a picture is removed.
     */
    RefreshViewListener listener ;

    public AttachGridViewAdapter2(Context context, ArrayList<Bitmap> map, RefreshViewListener listener) {
        this.context = context;
        this.map = map;
        this.listener = listener ;
    }

    @Override
    public int getCount() {
        return map.size();
    }

    @Override
    public Object getItem(int position) {
        return map.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout params of the item's root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_addpic, null);
            mViewHolder.attachImg = convertView.findViewById(R.id.attach_img);
            mViewHolder.addPicBtn = convertView.findViewById(R.id.add_pic);
            mViewHolder.deleteimg = convertView.findViewById(R.id.delete_img);
            mCustomDialog = new CustomDialog(context);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind because a recycled cell may now stand for another position; the
        // listener captures this bind's position.
        mViewHolder.deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int len = map.size() ;
                // The last position is the add button, so a delete there does nothing.
                if(position == len - 1) {
                    return ;
                }
                mCustomDialog.ShowConfirmDialog(context.getString(R.string.delete_this_picture),
                        context.getString(R.string.dialog_ok_button_text),
                        context.getString(R.string.dialog_cancel_button_text),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The dialog is closed before the lists change.
                                if (mCustomDialog.isShowing()) {
                                    mCustomDialog.dismiss();
                                }
                                // Example: three bitmaps (two pictures plus the add image);
                                // deleting position 0 leaves two, and a second delete leaves one,
                                // which triggers hideView(true).
                                map.remove(position);
                                // The path is read before it is removed from Thrumil_url, so the
                                // file deleted is the one for this picture.
                                DecodeBitmapUtil.deleteFile((String) Constance.Thrumil_url.get(position));
                                Constance.Thrumil_url.remove(position);
                                // Only the add-button bitmap remains, meaning no attachments are
                                // left.
                                if(1 == map.size()) {
                                    listener.hideView(true);
                                }
                                listener.onRefreshAdapter();
                            }
                        }, null);
            }
        });
        // With size 3, positions 0 and 1 show pictures and position 2 shows the add button;
        // visibility is set in both branches because views are reused.
        if (position < map.size() - 1) {
            mViewHolder.addPicBtn.setVisibility(View.GONE);
            mViewHolder.attachImg.setVisibility(View.VISIBLE);
            mViewHolder.deleteimg.setVisibility(View.VISIBLE);
            Bitmap mBitmap = map.get(position);
            mViewHolder.attachImg.setImageBitmap(mBitmap);
        } else {

            mViewHolder.attachImg.setVisibility(View.GONE);
            mViewHolder.addPicBtn.setVisibility(View.VISIBLE);
            mViewHolder.deleteimg.setVisibility(View.GONE);
            // The add button takes its image from the last bitmap in the list.
            mViewHolder.addPicBtn.setImageBitmap(map.get(position));

        }
        return convertView;
    }

    /**
     * Cached in the view's tag so recycled cells skip findViewById.
     */
    private static class ViewHolder {
        ImageView attachImg;
        ImageView addPicBtn;
        ImageView deleteimg;
    }

    /**
     * Implemented by the grid's owner to react after a deletion.
     */
    public interface  RefreshViewListener{
        public void hideView(boolean isNew);
        public void onRefreshAdapter();

    }
}
