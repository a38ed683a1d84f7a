/*
 * A card that previews one forum post and opens it when tapped. bind stores the post id and type,
 * shows the play overlay for video posts, and requests the post's first entry from the forum API;
 * the response fills the cover, subject, author name and avatar, then shows the card, while a
 * non-zero result code hides the card and shows displayImage instead. Because the view may be
 * rebound before a response arrives, the callbacks compare the ids they were started with against
 * the current fields and drop stale results. mediaUrl remembers the last cover URL so the same
 * cover is not loaded twice, and the tap handler reads threadId and postType to choose the page to
 * open.
 */
package com.transsion.tecnospot.message.detail.view;

import aa.i_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ba.b_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.home.AttachBean;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.model.RemoteApi;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.utils.ImageLoadManager;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import logging.Logger;

import network.HttpClient;

import oj.ImageLoader;

public class MessagePostView extends LinearLayout {
    public ImageView coverImage;
    public ImageView displayImage;
    public TextView contentText;
    public TextView userNameText;
    public ImageView avatarImage;

    /**
     * Kept for starting activities from the tap handler.
     */
    public Activity activity;

    public String threadId;
    /**
     * Last cover URL loaded into coverImage; bind does not reset it, so a new post with the same
     * cover skips the reload.
     */
    public String mediaUrl;
    public String postType;

    public LinearLayout playLayout;
    public RelativeLayout rootLayout;
    public MessagePostView(Context context) {
        this(context, null);
    }

    public MessagePostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // The view must be inflated with an Activity context; any other context makes this cast
        // throw.
        activity = (Activity) context;
        View view= LayoutInflater.from(context).inflate(R.layout.item_message_post, this, true);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
        coverImage = (ImageView) view.findViewById(R.id.item_img);
        contentText = (TextView) view.findViewById(R.id.message_content_normal);

        avatarImage = (ImageView) view.findViewById(R.id.user_img);
        userNameText = (TextView) view.findViewById(R.id.tv_user_name);
        playLayout = (LinearLayout) view.findViewById(R.id.ll_play);
        displayImage = (ImageView) view.findViewById(R.id.iv_display);
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" is a video post, "1" and "3" open the article page
                if (TextUtils.equals(postType, "2")) {
                    // For type "2", threadId is passed to SpecialUtil's openSpecial along with
                    // fixed flags and the ALL video post source.
                    SpecialUtil.Companion.openSpecial(activity, threadId, null, true, false, RemoteApi.VideoPostSource.ALL);
                } else if(TextUtils.equals(postType, "1") || TextUtils.equals(postType, "3")){
                    Intent intent = new Intent(activity, ArticleDetailActivity.class);
                    intent.putExtra("id", threadId);
                    // Type "1" sends an empty article type and type "3" sends "10", so the article
                    // page receives a value for every post it opens.
                    String special = "";
                    if(TextUtils.equals(postType, "3")){
                        special = "10";
                    }
                    Logger.log("=sepcial===" + special);
                    intent.putExtra("article_type_key", special);
                    intent.putExtra("is_push", true);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * The parameters shadow the fields on purpose: the callback keeps the values of this request
     * and compares them with the fields, which may have changed since.
     */
    public final void loadPostDetail(String threadId, String postType) {
        // The request names the forumPlate module and the getThreadPostFirst action, with the
        // thread id sent as tid.
        HashMap<String, String> map = HttpClient.createParams("forumPlate", "getThreadPostFirst");
        map.put("tid", threadId);
        String url = HttpClient.getUrl("forumPlate", "getThreadPostFirst");

        new HttpClient().request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onError(String msg) {
                // Errors are only logged, so the card keeps whatever it showed before.
                Logger.log("getDetail:" + msg);
            }

            @Override
            public void onSuccess(String result) {
                // Drops responses for an earlier binding: after bind("5","1") and then
                // bind("6","1"), the reply for thread 5 returns here without touching the views.
                if (!TextUtils.equals(threadId, MessagePostView.this.threadId) || !TextUtils.equals(postType, MessagePostView.this.postType)) return;
                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    TopicDetail bean = (TopicDetail) JsonUtils.fromJson(baseBean.getData(), TopicDetail.class);
                    if(TextUtils.equals(postType, "2")){
                        // Video posts use the video URL as the cover source, and it is loaded only
                        // when it differs from the remembered URL.
                        if(!TextUtils.equals(mediaUrl, bean.getVideourl())){
                            ImageLoadManager.getInstance().load(getContext(), bean.getVideourl(),coverImage, 2131231059, 2131231059
                            );
                        }
                        mediaUrl = bean.getVideourl();
                    }else{
                        List<AttachBean> attlist = bean.getAttlist();
                        // With no attachments the cover and mediaUrl stay as they were; otherwise
                        // only the first attachment is used.
                        if (attlist != null && attlist.size() > 0) {
                            if(!TextUtils.equals(mediaUrl, attlist.get(0).getAttachment())){
                                ImageLoadManager.getInstance().load(getContext(), attlist.get(0).getAttachment(),coverImage, 2131231059, 2131231059
                                );
                            }
                            mediaUrl = attlist.get(0).getAttachment();
                        }
                    }
                    contentText.setText(bean.getSubject());
                    userNameText.setText(bean.getAuthorName());
                    // The avatar loads asynchronously, so its callback repeats the thread-id
                    // check; a late bitmap for a previous post is discarded.
                    ImageLoader.with(getContext()).b().S0(bean.getAvatar()).G0(new i_2() {
                        public void onBitmapReady(Bitmap resource, b_2 transition) {
                            if (!TextUtils.equals(threadId, MessagePostView.this.threadId)) return;
                            // skip bitmaps too large to draw
                            long imgSize = (long) resource.getRowBytes() * resource.getHeight();
                            if (imgSize < 120422400L) {
                                avatarImage.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onResourceReady(Object resource, b_2 transition) {
                            // Bridges the untyped callback to the bitmap handler; the cast assumes
                            // the loader delivers a Bitmap.
                            onBitmapReady((Bitmap) resource, transition);
                        }
                    });
                    displayImage.setVisibility(GONE);
                    rootLayout.setVisibility(VISIBLE);
                } else {
                    // A non-zero code shows displayImage and hides the whole card, so no stale
                    // post details remain visible.
                    displayImage.setVisibility(VISIBLE);
                    rootLayout.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * toUserId is not used here; the fields are set before loading so the response check can
     * compare against them.
     */
    public void bind(String threadId, String postType, String toUserId) {
        this.threadId = threadId;
        this.postType = postType;
        // The play overlay shows only for video posts, at once and before the details arrive.
        playLayout.setVisibility(TextUtils.equals(postType, "2") ? VISIBLE: GONE);
        loadPostDetail(this.threadId, this.postType);
    }
}
