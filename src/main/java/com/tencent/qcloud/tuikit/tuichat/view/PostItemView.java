/*
 * Shows a shared post link as a card and sends taps to the matching app screen. The constructors
 * inflate the layout into this view and look up its child views once. setData fills them from a
 * MessageLinkItem and keeps that item, and the root click listener reads it to call
 * gotoPostDetail. Each static goto helper builds an explicit Intent with the extras its target
 * screen reads and starts it. Failures are printed rather than thrown, so the helpers can also be
 * called from outside this view.
 */
package com.tencent.qcloud.tuikit.tuichat.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import threaddetail.ActivityContentLambda;

import messagelink.MessageLinkItem;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;
import com.transsion.tecnospot.ui.video.VideoPlayerActivity;

import net.quamebex.base.myview.RoundImageView;

public class PostItemView extends LinearLayout {
    private ImageView iv_display;
    private RoundImageView item_img;
    private TextView message_content_normal;
    private CircleImageView user_img;
    private TextView tv_user_name;
    private LinearLayout ll_play;
    private RelativeLayout rl_root;
    /**
     * Item from the last setData call; while it is null, taps on the card are ignored.
     */
    private MessageLinkItem messageLinkItem;

    public PostItemView(Context context) {
        this(context,null);
    }

    public PostItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        // attachToRoot is true, so the layout's children are added under this LinearLayout, and
        // the later findViewById calls on this view find them.
        View messageLinkView=LayoutInflater.from(context).inflate(R.layout.post_item_view,this,true);
        item_img=messageLinkView.findViewById(R.id.item_img);
        message_content_normal=messageLinkView.findViewById(R.id.message_content_normal);
        user_img=messageLinkView.findViewById(R.id.user_img);
        tv_user_name=messageLinkView.findViewById(R.id.tv_user_name);
        ll_play=messageLinkView.findViewById(R.id.ll_play);
        rl_root=findViewById(R.id.rl_root);
        iv_display=findViewById(R.id.iv_display);

        // The field is read at tap time, so a later setData call changes where the card leads
        // without registering a new listener.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageLinkItem==null)
                    return;
                gotoPostDetail(context,messageLinkItem.getThreadId(),messageLinkItem.getType());
            }
        });
    }

    // Type "2" opens a video; "1" and "3" open an article ("3" with article type "10").
    public static void gotoPostDetail(Context context, String threadId, String type) {
        // Any type other than "1", "2" or "3", including null, matches no branch, and the tap
        // opens nothing.
        if (TextUtils.equals(type,"2")) {
            gotoVideoDetailActivity(context, threadId);
        }else if (TextUtils.equals(type,"1")||TextUtils.equals(type,"3")){
            gotoArticleDetailActivity(context, threadId, TextUtils.equals(type,"3")?"10":"");
        }
    }

    public static ActivityContentLambda fetchThreadDetail;
    /**
     * The id and article type are passed as extras, and is_push is always true; any exception from
     * startActivity is caught and printed, so the caller gets no sign that nothing opened.
     */
    public static void gotoArticleDetailActivity(Context context, String id, String type) {
        try {
            Intent arccileIntent = new Intent(context, ArticleDetailActivity.class);
            arccileIntent.putExtra("id", id);
            arccileIntent.putExtra("article_type_key", type);
            arccileIntent.putExtra("is_push", true);
            context.startActivity(arccileIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void gotoOtherActivity(final Context context, String uid) {
        try {
            Intent intent = new Intent(context, OtherActivity.class);
            intent.putExtra("uid", uid);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The video screen gets the thread id as tid, an empty authorId and the mode show_one.
     */
    public static void gotoVideoDetailActivity(Context context, String tid) {
        try {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("tid", tid);
            intent.putExtra("authorId", "");
            intent.putExtra("video_type", "show_one");
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The url is passed unchanged under the web_view_url extra.
     */
    public static void gotoWebView(Context context, String url) {
        try {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("web_view_url", url);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The item is stored before the null check, so the click listener also sees a null item. A
     * null item hides the card and shows iv_display in its place.
     */
    public void setData(MessageLinkItem messageLinkItem){
        this.messageLinkItem=messageLinkItem;
        if (messageLinkItem==null){
            iv_display.setVisibility(View.VISIBLE);
            rl_root.setVisibility(View.GONE);
            return;
        }

        // An empty or null image URL hides the picture. Otherwise it is made visible again, so a
        // view that was earlier set with no image shows the new one.
        if (TextUtils.isEmpty(messageLinkItem.getImage())){
            item_img.setVisibility(View.GONE);
        }else {
            item_img.setVisibility(View.VISIBLE);
            Glide.with(item_img.getContext())
                    .b()
                    .load(messageLinkItem.getImage())
                    .into(item_img);
        }
        message_content_normal.setText(messageLinkItem.getContent());
        tv_user_name.setText(messageLinkItem.getUserName());

        // The play badge shows only for type "2", the type gotoPostDetail opens as a video.
        // INVISIBLE keeps the badge's space, so the layout does not shift between types.
        ll_play.setVisibility(TextUtils.equals(messageLinkItem.getType(),"2")?
                VISIBLE:INVISIBLE);

        Glide.with(user_img.getContext())
                .b()
                .load(messageLinkItem.getUserAvatar())
                .into(user_img);

        // The visibility swap is the reverse of the null branch and happens only after all content
        // is set.
        iv_display.setVisibility(View.GONE);
        rl_root.setVisibility(View.VISIBLE);
    }
}
