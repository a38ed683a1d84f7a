/*
 * Binds CommentActivity's views and clicks for ButterKnife. The constructor looks up each required
 * view in source, casts it into the activity's field, and sends clicks on the avatar, like,
 * comment-count, report and reply views to target.onClick. Each clickable view is also kept in a
 * private field so that unbind can clear its listener. unbind then nulls every field it set and
 * may run only once.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyRecycleView;

public class CommentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private CommentActivity target;

    private View viewIvUserHeader;

    private View viewTvGood;

    private View viewTvComments;

    private View viewTvReport;

    private View viewTvReply;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from source, so the
     * layout must contain all fourteen bound ids plus tv_reply.
     */
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'onClick'");
        target.ivUserHeader = Utils.castView(view, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
        viewIvUserHeader = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap gives a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'tvUserIdentity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onClick'");
        target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
        viewTvGood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_comments gets a click listener too, although onClick has no case for it and takes the
        // default branch.
        view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onClick'");
        target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
        viewTvComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'ivReport' and method 'onClick'");
        // Cast to ImageView to match the type of the ivReport field.
        target.ivReport = Utils.castView(view, R.id.tv_report, "field 'ivReport'", ImageView.class);
        viewTvReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", MyRecycleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", MyRecycleView.class);
        target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        // tv_reply has no field in the activity; only its view is kept, so that unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
        viewTvReply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the fields can still be nulled
        // while a repeated call is detected.
        CommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivUserHeader = null;
        target.tvUserName = null;
        target.tvAuthor = null;
        target.tvUserIdentity = null;
        target.tvGood = null;
        target.tvComments = null;
        target.ivReport = null;
        target.tvMessage = null;
        target.rvReply = null;
        target.refreshLayout = null;
        target.tvQuote = null;
        target.rvImage = null;
        target.ivLevelIcon = null;
        target.llMessage = null;

        // Removing the listeners stops these views from reaching the activity through them after
        // unbinding.
        viewIvUserHeader.setOnClickListener(null);
        viewIvUserHeader = null;
        viewTvGood.setOnClickListener(null);
        viewTvGood = null;
        viewTvComments.setOnClickListener(null);
        viewTvComments = null;
        viewTvReport.setOnClickListener(null);
        viewTvReport = null;
        viewTvReply.setOnClickListener(null);
        viewTvReply = null;
    }
}
