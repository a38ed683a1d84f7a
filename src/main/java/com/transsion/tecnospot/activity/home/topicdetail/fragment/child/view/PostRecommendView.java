/*
 * Shows one recommended post as a card and opens that post when it is tapped. The constructor
 * inflates a fixed layout into this view and keeps references to its children. setData then fills
 * in the thumbnail, subject, relative time, avatar, author, like icon and like count from one
 * bean, and attaches a click handler. On a tap, openItem() sends posts of thread type "2" to the
 * video screen and all other posts to the article detail activity.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity;
import com.transsion.tecnospot.bean.home.NormalCommonBean;
import com.transsion.tecnospot.model.RemoteApi;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.utils.DateFormatUtils;

import logging.Logger;

/**
 * 类描述：推荐文章view
 */

public class PostRecommendView extends LinearLayout {
    public LinearLayout playLayout;
    public ImageView itemImage;
    public TextView messageContent;
    public CircleImageView userImage;
    public TextView timeText;
    public TextView userName;
    public ImageView likesIcon;
    public TextView likesCount;
    public View rootView;
    /**
     * Used as the Glide lifecycle owner and to start the next screen, so the hosting context must
     * be an Activity.
     */
    public Activity activity;


    public PostRecommendView(Context context) {
        this(context, null);
    }

    public PostRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Casts the context to Activity, so inflating this view with any other kind of context throws
     * ClassCastException.
     */
    public final void initView(Context context) {
        activity = (Activity) context;
        // Passing this with attachToRoot true adds the layout as children of this view, and the
        // lookups below search that tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.post_recommend_view, this, true);
        itemImage = inflate.findViewById(R.id.item_img);
        messageContent = inflate.findViewById(R.id.message_content_normal);
        timeText = inflate.findViewById(R.id.tv_time);
        userImage = inflate.findViewById(R.id.user_img);
        userName = inflate.findViewById(R.id.tv_user_name);
        likesIcon = inflate.findViewById(R.id.iv_likes);
        likesCount = inflate.findViewById(R.id.tv_likes_count);
        rootView = inflate.findViewById(R.id.rl_root);
        playLayout = inflate.findViewById(R.id.ll_play);
    }

    /**
     * May be called again to rebind the card to another bean. Each call overwrites every child and
     * replaces the click listener.
     */
    public void setData(final NormalCommonBean bean) {
        // Thread type "2" is treated as a video. The play overlay is shown and the thumbnail is
        // loaded from the video URL rather than from the attachment.
        if (TextUtils.equals(bean.getThreadType(), "2")) {
            playLayout.setVisibility(VISIBLE);
            Glide.with(activity).asBitmap().load(bean.getVideoUrl()).into(itemImage);
        } else {
            playLayout.setVisibility(GONE);
            ((RequestBuilder) Glide.with(activity).asBitmap().load(bean.getAttachment()).placeholder(2131231786)).into(itemImage);
        }

        messageContent.setText(bean.getSubject());

        // The formatted time is the only content appended, so the buffer holds exactly that
        // string.
        StringBuffer timeBuffer = new StringBuffer();
        timeBuffer.append(DateFormatUtils.formatTime(activity, String.valueOf(bean.getCreateTime())));
        timeText.setText(timeBuffer.toString());

        // With no avatar URL, the default avatar is set directly instead of starting a load.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            ((RequestBuilder) Glide.with(activity).asBitmap().load(bean.getAvatar()).placeholder(R.mipmap.ic_user_default)).into(userImage);
        } else {
            userImage.setImageResource(R.mipmap.ic_user_default);
        }

        String author = bean.getAuthor();
        // Author names longer than 20 characters are cut to their first 20 characters. For
        // example, a 25-character name shows only characters 0 to 19.
        if (!TextUtils.isEmpty(author) && author.length() > 20) {
            author = author.substring(0, 20);
        }

        userName.setText(author);

        // The icon reflects whether the current user has liked the post.
        if (bean.isRate()) {
            likesIcon.setImageResource(2131231782);
        } else {
            likesIcon.setImageResource(2131231783);
        }

        // Counts above 1000 are shown in thousands with one decimal. For example, 1500 becomes
        // "1.5k", while exactly 1000 stays "1000". The format uses the default locale, so the
        // decimal separator can vary.
        if (Double.parseDouble(String.valueOf(bean.getRates())) > 1000) {
            likesCount.setText(String.format("%.1f", Double.parseDouble(String.valueOf(bean.getRates())) / 1000) + "k");
        } else {
            // Negative counts are displayed as 0.
            likesCount.setText(String.valueOf(Math.max(bean.getRates(), 0L)));
        }

        // The listener captures this call's bean, so a tap opens whichever post was bound last.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(bean);
            }
        });
    }

    public final void openItem(NormalCommonBean bean) {
        if (TextUtils.equals(bean.getThreadType(), "2")) {
            Logger.debug("dealItem 111 ===");
            // The tid must parse as a long, or this throws NumberFormatException.
            SpecialUtil.Companion.openSpecial(activity, Long.parseLong(bean.getTid()), null, false, true,
                    RemoteApi.VideoPostSource.ALL);
        } else {
            // The extras pass the post id and its special type. They also pass a flag asking the
            // detail screen to remove the post from its list.
            Intent intent = new Intent(activity, ArticleDetailActivity.class);
            intent.putExtra("id", bean.getTid());
            intent.putExtra("article_type_key", bean.getSpecial());
            intent.putExtra("KEY_SHOULD_REMOVE_FROM_LIST", true);
            Logger.debug("==KeyConstant.KEY_SPECIAL=" + bean.getSpecial());
            activity.startActivity(intent);
        }
    }
}
