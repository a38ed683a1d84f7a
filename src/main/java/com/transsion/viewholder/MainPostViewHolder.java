package com.transsion.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.view.CircularImage;
import com.transsion.tecnospot.view.HtmlView;

/**
 * Post row. mItemLayout, mReplyImage, mPostDeleteBtn, mAttachImagesText, mAttachApprovalText and
 * mAttachOthersText are never set here and stay null.
 */
public class MainPostViewHolder extends BannerRecyclerAdapterViewHolder {

    public MainPostViewHolder(View itemView) {
        super(itemView);
        // Lookups run once when the holder is created, not on every bind, so recycled rows reuse
        // these references.
        init(itemView);
    }

    /**
     * Each cast must match the widget type in the item layout, or construction throws
     * ClassCastException. An id missing from the layout leaves its field null instead.
     */
    private void init(View itemView) {
        mAttachApprovalListView = (ViewGroup) itemView.findViewById(R.id.post_attach_pending_data);
        mAttachImageListView = (ViewGroup) itemView.findViewById(R.id.post_attach_images_data);
        mAttachOtherListView = (ViewGroup) itemView.findViewById(R.id.post_attach_other_data);
        mPostAttachImageTitleText = (TextView) itemView.findViewById(R.id.post_attach_image_title);
        mPostAttachImagesText = (LinearLayout) itemView.findViewById(R.id.post_attach_images);
        mPostAttachOtherTitleText = (TextView) itemView.findViewById(R.id.post_attach_other_title);
        mPostAttachOtherText = (LinearLayout) itemView.findViewById(R.id.post_attach_other);
        mPostAttachPendingTitleText = (TextView) itemView.findViewById(R.id.post_attach_pending_title);
        mPostAttachPendingText = (LinearLayout) itemView.findViewById(R.id.post_attach_pending);
        mUserAvatarImg = (CircularImage) itemView.findViewById(R.id.avatar);
        mUserNameText = (TextView) itemView.findViewById(R.id.username_text);
        mUserCountryText = (TextView) itemView.findViewById(R.id.user_country);
        mUserCreditText = (TextView) itemView.findViewById(R.id.user_credit);
        mUserTitleText = (TextView) itemView.findViewById(R.id.user_title);
        mPostDateText = (TextView) itemView.findViewById(R.id.post_date_text);
        mLikeCountText = (TextView) itemView.findViewById(R.id.like_count);
        mViewText = (TextView) itemView.findViewById(R.id.visit_text);
        mCommentText = (TextView) itemView.findViewById(R.id.comment_text);
        mPostTagsText = (TextView) itemView.findViewById(R.id.post_tags_text);
        mPostFromText = (TextView) itemView.findViewById(R.id.post_from_text);
        mPostTitleText = (HtmlView) itemView.findViewById(R.id.post_title_text);
        mPostContentText = (HtmlView) itemView.findViewById(R.id.post_content_text);
        mUserMedalLayout = (LinearLayout) itemView.findViewById(R.id.usermedal_layout);
        mPreMsgImageBtn = (ImageButton) itemView.findViewById(R.id.pm_image);
        mVoteImageBtn = (ImageButton) itemView.findViewById(R.id.vote_image);

    }
}
