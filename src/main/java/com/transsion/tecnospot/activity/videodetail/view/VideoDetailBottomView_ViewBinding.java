/*
 * Binds VideoDetailBottomView's view fields to the views in its layout and routes clicks on the
 * four clickable controls to the view's onClick; unbind undoes this. The constructor looks up each
 * id under source and fails, quoting the field description, if a required view is missing or has
 * the wrong type. The clickable views are also kept here so unbind can detach their listeners, and
 * a second unbind call throws IllegalStateException.
 */
package com.transsion.tecnospot.activity.videodetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoDetailBottomView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks that the bindings are already cleared.
     */
    public VideoDetailBottomView target;

    public View saySomethingView;

    public View likeView;

    public View commentView;

    public View favoriteView;

    public VideoDetailBottomView_ViewBinding(final VideoDetailBottomView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.say_something, "field 'say_something' and method 'onClick'");
        target.say_something = Utils.castView(view, R.id.say_something, "field 'say_something'", TextView.class);
        saySomethingView = view;
        // ButterKnife's debouncing listener suppresses clicks that come in quick succession, then
        // passes the tapped view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
        target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that are not clickable are looked up and cast in one step; they need no listener
        // removal, so only target's field is set.
        target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
        target.tv_likes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tv_likes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
        target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_replies2 = Utils.findRequiredViewAsType(source, R.id.tv_replies2, "field 'tv_replies2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'll_favorite' and method 'onClick'");
        target.ll_favorite = Utils.castView(view, R.id.ll_favorite, "field 'll_favorite'", LinearLayout.class);
        favoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_favorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'iv_favorite'", ImageView.class);
        target.tv_favorite_count = Utils.findRequiredViewAsType(source, R.id.tv_favorite_count, "field 'tv_favorite_count'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailBottomView target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.say_something = null;
        target.ll_like = null;
        target.iv_like = null;
        target.tv_likes = null;
        target.ll_comment = null;
        target.tv_replies2 = null;
        target.ll_favorite = null;
        target.iv_favorite = null;
        target.tv_favorite_count = null;

        // Listeners are removed from the saved views so those views no longer reference target
        // after unbinding.
        saySomethingView.setOnClickListener(null);
        saySomethingView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
    }
}
