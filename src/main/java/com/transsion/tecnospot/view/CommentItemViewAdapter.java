/*
 * Shows a Comment as a comment_list_item row with the message, the date, the username and an
 * avatar loaded asynchronously through the shared image cache. The adapter is the click listener
 * for both the avatar and the whole row. onClick tells them apart by view id: the avatar opens the
 * poster's profile, and anywhere else on the row opens the comment.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.model.beans.Comment;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.bbcode.HtmlHelper;

public class CommentItemViewAdapter extends ViewAdapter implements View.OnClickListener {

    private DownloadImageListener avatarDownloadListener;

    public CommentItemViewAdapter(Activity context,DownloadImageListener avatarDownloadListener) {
        super(R.layout.comment_list_item, context);
        this.avatarDownloadListener=avatarDownloadListener;
    }

    @Override
    protected BaseViewHolder buildViewHolder(View convertView) {
        ViewHolder holder=new ViewHolder();
        holder.username=convertView.findViewById(R.id.username_text);
        holder.postDate=convertView.findViewById(R.id.date_text);
        holder.avatar=convertView.findViewById(R.id.avatar);
        holder.commentText=convertView.findViewById(R.id.comment_text);
        return holder;
    }

    @Override
    protected View fillView(Object data, BaseViewHolder viewHolder,View convertView) {
        Comment comment=(Comment) data;
        ViewHolder holder=(ViewHolder) viewHolder;
        // The BBCode message is preferred. The plain message is used only when the BBCode is null,
        // and it goes through htmlToView, so it is rendered as HTML rather than as literal text.
        String comment_bbcode=comment.getMessage_bbcode();
        if (comment_bbcode==null){
            String comment_plain=comment.getMessage_plain();
            HtmlHelper.htmlToView(holder.commentText, comment_plain);
        }else{
            HtmlHelper.bbCodeToView(holder.commentText, comment_bbcode);
        }
        // The date is shown as already formatted by the Comment.
        holder.postDate.setText(comment.getFormattedDate());
        holder.username.setText(comment.getUsername());
        ServicesManager.getImageCache()
                .asyncDownloadImage(comment.getAvatarurl(), avatarDownloadListener, holder.avatar);
        // Both listeners point to this adapter. onClick separates the avatar from the row by
        // R.id.avatar.
        holder.avatar.setOnClickListener(this);
        convertView.setOnClickListener(this);               
        return convertView;
    }

    protected class ViewHolder extends BaseViewHolder {
        TextView username;
        TextView postDate;
        ImageView avatar;
        HtmlView commentText;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.avatar) {
            // The row's data is looked up through the avatar's parent. This needs the avatar to be
            // a direct child of the row view; nesting it deeper in the layout would break the
            // lookup.
            Comment comment = (Comment) getData((View) v.getParent());
            NavigationActivityHelper.startProfile(getContext(), comment.getUserid());
        } else {
            // Any other clicked view is the row itself, registered in fillView.
            Comment comment=(Comment) getData(v);
            NavigationActivityHelper.startComment(getContext(), comment);
        }
    }

}
