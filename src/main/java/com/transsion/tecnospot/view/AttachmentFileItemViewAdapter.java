/*
 * Shows a non-image Attachment as an attachment_file_item row with two texts, the file extension
 * and the file name. It loads no images and sets no click listeners.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.Attachment;

public class AttachmentFileItemViewAdapter extends ViewAdapter{

    public AttachmentFileItemViewAdapter(Activity context) {
        super(R.layout.attachment_file_item, context);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View convertView) {
        ViewHolder holder=new ViewHolder();
        holder.fileExt=convertView.findViewById(R.id.file_ext_text);
        holder.fileName=convertView.findViewById(R.id.file_name_text);
        return holder;
    }

    @Override
    protected View fillView(Object data, BaseViewHolder viewHolder,View convertView) {
        Attachment attachment=(Attachment) data;
        ViewHolder holder=(ViewHolder) viewHolder;
        // The extension is shown as stored, for example "pdf", with no dot or case change added.
        holder.fileExt.setText(attachment.getAttachmentextension());
        holder.fileName.setText(attachment.getFilename());
        return convertView;
    }

    /**
     * Holds the two text views so that a recycled row can be refilled without looking them up
     * again.
     */
    protected class ViewHolder extends BaseViewHolder {
        TextView fileExt;
        TextView fileName;
    }

}
