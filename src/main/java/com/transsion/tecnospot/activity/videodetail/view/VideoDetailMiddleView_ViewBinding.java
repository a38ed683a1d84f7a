/*
 * Connects VideoDetailMiddleView to its inflated layout. The constructor looks up each required
 * view by id, casts it into the target's fields, and attaches click listeners to the avatar,
 * follow and more views, all calling the target's onClick. unbind reverses this by clearing those
 * fields and listeners, and it may be called only once.
 */
package com.transsion.tecnospot.activity.videodetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.textlink.AutoLinkTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoDetailMiddleView_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    public VideoDetailMiddleView target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    public View userImgView;
    public View followView;
    public View moreView;

    public VideoDetailMiddleView_ViewBinding(VideoDetailMiddleView target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.user_img, "field 'user_img' and method 'onClick'");
        target.user_img = Utils.castView(view, R.id.user_img, "field 'user_img'", CircleImageView.class);
        userImgView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.authorimglv = Utils.findRequiredViewAsType(source, R.id.authorimglv, "field 'authorimglv'", ImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_lv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'user_lv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
        target.message_content_normal = Utils.findRequiredViewAsType(source, R.id.message_content_normal, "field 'message_content_normal'", AutoLinkTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VideoDetailMiddleView target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_img = null;
        target.authorimglv = null;
        target.user_name = null;
        target.user_lv = null;
        target.tv_follow = null;
        target.video_title = null;
        target.message_content_normal = null;
        target.tv_more = null;

        // Removing the listeners stops these views from calling into the old target.
        userImgView.setOnClickListener(null);
        userImgView = null;
        followView.setOnClickListener(null);
        followView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
