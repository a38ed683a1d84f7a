/*
 * Lists Attachment items and splits them into two row kinds by file extension. Images are drawn by
 * an AttachmentImageItemViewAdapter and everything else by an AttachmentFileItemViewAdapter. The
 * list recycles views per view type, so with two declared types each inner adapter only gets back
 * a convertView of its own kind.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListAdapter extends ArrayAdapter {

    /**
     * These constants must stay in 0..VIEW_TYPE_COUNT-1, because ListView-style recycling indexes
     * its pools by view type.
     */
    protected static final int ATTACHMENT_IMAGE_VIEW_TYPE = 0;
    protected static final int ATTACHMENT_FILE_VIEW_TYPE = 1;
    protected static final int VIEW_TYPE_COUNT = 2;

    private ViewAdapter imageViewAdapter;
    private ViewAdapter fileViewAdapter;

    public AttachmentListAdapter(Activity context, DownloadImageListener imageDownloadListener) {
        // Starts from an empty, growable list, so items can be added later through the
        // ArrayAdapter methods.
        this(context, imageDownloadListener, new ArrayList());
    }

    public AttachmentListAdapter(Activity context, DownloadImageListener imageDownloadListener, List<Attachment> attachments) {
        // getView is overridden, so the base adapter never inflates its own rows from the resource
        // argument.
        super(context.getApplicationContext(), R.id.title_text, attachments);
        imageViewAdapter = new AttachmentImageItemViewAdapter(context, imageDownloadListener);
        fileViewAdapter = new AttachmentFileItemViewAdapter(context);
    }

    @Override
    public int getItemViewType(int position) {
        Attachment attachment = (Attachment) getItem(position);
        // String.matches needs the whole extension to match and is case-sensitive. "jpg" gives the
        // image type, while "JPG", ".jpg", "webp" or a null extension give the file type.
        if (attachment.getAttachmentextension() != null && attachment.getAttachmentextension().matches("(png|jpg|jpeg|gif|bmp)"))
            return ATTACHMENT_IMAGE_VIEW_TYPE;
        else
            return ATTACHMENT_FILE_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Attachment attachment = (Attachment) getItem(position);
        switch (type) {
            case ATTACHMENT_IMAGE_VIEW_TYPE:
                return imageViewAdapter.getView(attachment, convertView, parent);
            case ATTACHMENT_FILE_VIEW_TYPE:
                return fileViewAdapter.getView(attachment, convertView, parent);
            // getItemViewType only returns the two types above, so this branch just hands back the
            // convertView unchanged.
            default:
                return convertView;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return VIEW_TYPE_COUNT;
    }

}
