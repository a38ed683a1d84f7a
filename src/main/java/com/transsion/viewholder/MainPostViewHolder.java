/*
 * Binds the views of a main post row by resolving each one once from the row layout by resource id
 * and caching it in the inherited fields. The work runs in the constructor, so the holder is ready
 * when the adapter binds data. Comment-only fields such as the reply button, delete button and
 * item layout are never set here and stay null, so binding code must not touch them for this row
 * type.
 */
package com.transsion.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.view.CircularImage;
import com.transsion.tecnospot.view.HtmlView;

public class MainPostViewHolder extends BannerRecyclerAdapterViewHolder {

    public MainPostViewHolder(View itemView) {
        super(itemView);
        // Runs after super so the inherited fields exist; the adapter gets a fully populated
        // holder from construction alone.
        init(itemView);
    }

    /**
     * findViewById returns null when the layout lacks an id, and its generic return type is cast
     * to each field's declared type, so a view of another class under the same id fails with
     * ClassCastException here rather than later.
     */
    private void init(View itemView) {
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
        mViewText = itemView.findViewById(R.id.visit_text);
        mCommentText = itemView.findViewById(R.id.comment_text);
        mPostTagsText = itemView.findViewById(R.id.post_tags_text);
        mPostFromText = itemView.findViewById(R.id.post_from_text);
        // Title and content resolve to HtmlView fields, so those ids must name HtmlView widgets in
        // the layout.
        mPostTitleText = itemView.findViewById(R.id.post_title_text);
        mPostContentText = itemView.findViewById(R.id.post_content_text);
        mUserMedalLayout = itemView.findViewById(R.id.usermedal_layout);
        mPreMsgImageBtn = itemView.findViewById(R.id.pm_image);
        // Unlike the comment row, this sets the medal layout, view count, comment count and tags
        // text but no reply or delete button.
        mVoteImageBtn = itemView.findViewById(R.id.vote_image);

    }
}
