/*
 * Holds every view reference that the post, comment and comment-category rows of one RecyclerView
 * list may need, so an adapter can treat all three row kinds as a single holder type. The
 * constructor only passes the row view to RecyclerView.ViewHolder. Subclasses look up and assign
 * just the fields their layout uses, and any field no subclass assigns stays null.
 */
package com.transsion.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.view.CircularImage;
import com.transsion.tecnospot.view.HtmlView;

public class BannerRecyclerAdapterViewHolder extends RecyclerView.ViewHolder {
    //common
    public Context mContext;
    /**
     * Untyped slots for row state; nothing in these classes reads or writes them.
     */
    public Object data;

    //post item common view
    public ViewGroup  mAttachApprovalListView, mAttachImageListView,mAttachOtherListView;
    public LinearLayout   mPostAttachImagesText;
    public LinearLayout   mPostAttachOtherText;
    public TextView   mPostAttachImageTitleText;
    public LinearLayout   mPostAttachPendingText;
    public TextView   mPostAttachOtherTitleText;
    public TextView   mPostAttachPendingTitleText;
    public CircularImage mUserAvatarImg;
    public TextView   mUserNameText, mUserCountryText, mUserCreditText, mUserTitleText,
            mPostDateText,  mLikeCountText, mViewText, mCommentText,  mPostTagsText,
            mPostFromText;
    /**
     * Title and body use HtmlView rather than TextView.
     */
    public HtmlView   mPostTitleText;
    public HtmlView   mPostContentText;
    public TextView   mAttachImagesText;
    public TextView   mAttachApprovalText,mAttachOthersText;
    public ImageButton mPostDeleteBtn,mReplyImage,mPreMsgImageBtn,
            mVoteImageBtn;

    //comment item common view
    public RelativeLayout mItemLayout;
    /**
     * Assigned only by MainPostViewHolder.
     */
    public LinearLayout   mUserMedalLayout;

    //comment category common view
    public TextView    category;
    /**
     * Assigned only by PostCategoryViewHolder, which also sets its visibility.
     */
    public ImageButton sortBtn;


    /**
     * Fields are left null here, so any lookup must happen in the subclass after this super call.
     */
    public BannerRecyclerAdapterViewHolder(View itemView) {
        super(itemView);
    }
}
