/*
 * Binds the views of one comment row by resolving each from the row layout by resource id and
 * caching it in the inherited fields. It covers the item layout, attachment groups, author info,
 * content and the reply, vote and delete buttons. Post-only fields, such as the title, view count,
 * comment count, tags and medal layout, are never set here and stay null, so binding code for
 * comment rows must skip them.
 */
package com.transsion.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.view.CircularImage;
import com.transsion.tecnospot.view.HtmlView;

public class PostCommentViewHolder extends BannerRecyclerAdapterViewHolder {

    public PostCommentViewHolder(View itemView) {
        super(itemView);
        // Lookups happen in the constructor, so each holder does them once and reuses them across
        // rebinds.
        init(itemView);
    }

    private void init(View itemView) {
        // The whole-row container is set only for comment rows.
        mItemLayout = itemView.findViewById(R.id.item_layout);

        // The attachment lookups use the same ids as the main post row, so both layouts must
        // define them with matching view classes.
        mAttachApprovalListView = itemView.findViewById(R.id.post_attach_pending_data);
        mAttachImageListView = itemView.findViewById(R.id.post_attach_images_data);
        mAttachOtherListView = itemView.findViewById(R.id.post_attach_other_data);
        mPostAttachImageTitleText = itemView.findViewById(R.id.post_attach_image_title);
        mPostAttachImagesText = itemView.findViewById(R.id.post_attach_images);
        mPostAttachOtherTitleText = itemView.findViewById(R.id.post_attach_other_title);
        mPostAttachOtherText = itemView.findViewById(R.id.post_attach_other);
        mPostAttachPendingTitleText = itemView.findViewById(R.id.post_attach_pending_title);
        mPostAttachPendingText = itemView.findViewById(R.id.post_attach_pending);

        mUserAvatarImg = itemView.findViewById(R.id.avatar);
        mUserNameText = itemView.findViewById(R.id.username_text);
        mUserCountryText = itemView.findViewById(R.id.user_country);
        mUserCreditText = itemView.findViewById(R.id.user_credit);
        mUserTitleText = itemView.findViewById(R.id.user_title);
        mPostDateText = itemView.findViewById(R.id.post_date_text);
        mLikeCountText = itemView.findViewById(R.id.like_count);
        mPostFromText = itemView.findViewById(R.id.post_from_text);
        // Only the content HtmlView is looked up; mPostTitleText stays null for comments.
        mPostContentText = itemView.findViewById(R.id.post_content_text);
        // The reply and delete buttons exist only in this row type; a layout without these ids
        // leaves them null.
        mReplyImage = itemView.findViewById(R.id.reply_image);
        mVoteImageBtn = itemView.findViewById(R.id.vote_image);
        mPostDeleteBtn = itemView.findViewById(R.id.post_delete);
    }
}
