/*
 * Binds the seven layout views of ArticleDetailActivity to its fields and clears them again. The
 * constructor looks up each view by id and casts it to its field's type, and unbind sets every
 * field back to null. unbind may run only once, because it drops the activity reference it checks
 * on entry.
 */
package com.transsion.tecnospot.activity.home.topicdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailBottomView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailTitleView;
import com.transsion.tecnospot.myview.HeaderScrollView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    public ArticleDetailActivity activity;

    /**
     * Each findRequired lookup throws if the layout lacks that id or the view has a different
     * type, so a layout change that drops one of these views fails here.
     */
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity activity, View view) {
        this.activity = activity;
        activity.ll_title = Utils.findRequiredViewAsType(view, R.id.ll_title, "field 'll_title'", TopicDetailTitleView.class);
        activity.ll_scroll_view = Utils.findRequiredViewAsType(view, R.id.ll_scroll_view, "field 'll_scroll_view'", HeaderScrollView.class);
        activity.divider01 = Utils.findRequiredView(view, R.id.divider01, "field 'divider01'");
        activity.tv_comment = Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        activity.ll_content = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        activity.ll_bottom = Utils.findRequiredViewAsType(view, R.id.ll_bottom, "field 'll_bottom'", TopicDetailBottomView.class);
        activity.swipe_refresh_layout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    }

    /**
     * A second call finds activity already null and throws IllegalStateException rather than
     * clearing the fields twice.
     */
    @Override
    public void unbind() {
        ArticleDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.ll_title = null;
        activity.ll_scroll_view = null;
        activity.divider01 = null;
        activity.tv_comment = null;
        activity.ll_content = null;
        activity.ll_bottom = null;
        activity.swipe_refresh_layout = null;
    }
}
