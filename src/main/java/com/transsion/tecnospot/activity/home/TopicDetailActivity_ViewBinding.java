/*
 * Connects a topic detail screen's layout to its activity. The constructor looks up 43 views by
 * resource id in a root view and stores each in an activity field, checked against the expected
 * type. It also attaches a debouncing click listener to 14 views, and every listener forwards to
 * the activity's single onClick. The 14 clicked views are kept in this object so that unbind can
 * later detach their listeners. unbind then clears every field it set, and it may run only once
 * per binding.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.myview.MyRecycleView;

/**
 * One instance belongs to one activity instance, and the caller keeps it to pass back through
 * unbind. Both the field lookups and the click wiring happen in the constructor, so the activity's
 * fields are populated as soon as construction returns.
 */
public class TopicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and reset to null by unbind, which checks it first; a null value is
     * what marks the binding as already cleared.
     */
    private TopicDetailActivity target;
    /**
     * These 14 fields hold the views that received click listeners, so unbind can remove each
     * listener even where the activity has no field for that view.
     */
    private View viewIvUserHeader;
    private View viewTvFollow;
    private View viewIvRight;
    private View viewLlLike;
    private View viewTvSort;
    private View viewTvParticipate;
    private View viewTvFidname;
    private View viewTvVote;
    private View viewTvComment;
    private View viewRlComment;
    private View viewRlFavorite;
    private View viewRlLike;
    private View viewRlShare;
    private View viewRlParticipater;

    /**
     * The view argument must be the root of the inflated layout, and it must contain every id used
     * below. findRequiredView fails with an exception on a missing id, and castView fails on a
     * type mismatch. If either fails partway through, the fields assigned before it keep their
     * values and the rest stay unset. The string argument only names the field or method in that
     * error message.
     */
    public TopicDetailActivity_ViewBinding(final TopicDetailActivity topicDetailActivity, View view) {
        this.target = topicDetailActivity;
        topicDetailActivity.tvSubject = Utils.findRequiredViewAsType(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        topicDetailActivity.tvViews = Utils.findRequiredViewAsType(view, R.id.tv_views, "field 'tvViews'", TextView.class);
        topicDetailActivity.tvReplies = Utils.findRequiredViewAsType(view, R.id.tv_replies, "field 'tvReplies'", TextView.class);
        // A view that needs both an activity field and a click listener is found as a plain View
        // first and then cast. The uncast reference is kept for the listener, and the message
        // names both the field and the method so a lookup failure points to both.
        View ivUserHeaderView = Utils.findRequiredView(view, R.id.iv_user_header, "field 'ivUserHeader' and method 'onClick'");
        topicDetailActivity.ivUserHeader = Utils.castView(ivUserHeaderView, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
        // This reference is what unbind uses to clear the listener, since the activity's own
        // ivUserHeader field has already been nulled by then.
        this.viewIvUserHeader = ivUserHeaderView;
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // run, so a quick double tap triggers onClick only once.
        ivUserHeaderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls this same method with the tapped view, so the activity
                // has to tell the sources apart, for example by the id of v. Adding a new
                // clickable id here means that id also has to be handled there.
                topicDetailActivity.onClick(v);
            }
        });
        topicDetailActivity.tvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        topicDetailActivity.tvUserIdentity = Utils.findRequiredViewAsType(view, R.id.tv_user_identity, "field 'tvUserIdentity'", TextView.class);
        // Same two-step pattern as the header: the follow view is stored both on the activity and
        // here, for listener removal.
        View tvFollowView = Utils.findRequiredView(view, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
        topicDetailActivity.tvFollow = Utils.castView(tvFollowView, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        this.viewTvFollow = tvFollowView;
        tvFollowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        // Bound as the platform WebView type directly, so the wv_content view in the layout must
        // be a WebView or a subclass of it.
        topicDetailActivity.webView = Utils.findRequiredViewAsType(view, R.id.wv_content, "field 'webView'", WebView.class);
        topicDetailActivity.rvContent = Utils.findRequiredViewAsType(view, R.id.rv_content, "field 'rvContent'", MyRecycleView.class);
        // ivRight gets the same lookup, cast, store and listen sequence as the views above.
        View ivRightView = Utils.findRequiredView(view, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        topicDetailActivity.ivRight = Utils.castView(ivRightView, R.id.iv_right, "field 'ivRight'", ImageView.class);
        this.viewIvRight = ivRightView;
        ivRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        // The comments list, content wrapper and refresh layout are bound by field only, with no
        // listener, so nothing here needs undoing beyond nulling them.
        topicDetailActivity.rvComments = Utils.findRequiredViewAsType(view, R.id.rv_comments, "field 'rvComments'", MyRecycleView.class);
        topicDetailActivity.contentLayout = Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
        topicDetailActivity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        topicDetailActivity.ivLike = Utils.findRequiredViewAsType(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        topicDetailActivity.tvLike = Utils.findRequiredViewAsType(view, R.id.tv_like, "field 'tvLike'", TextView.class);
        topicDetailActivity.tvLikeCount = Utils.findRequiredViewAsType(view, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        // The whole ll_like row is the click target, while ivLike, tvLike and tvLikeCount inside
        // it are bound by field only. A tap on those children reaches onClick only if they leave
        // the click to the row.
        View llLikeView = Utils.findRequiredView(view, R.id.ll_like, "field 'llLike' and method 'onClick'");
        topicDetailActivity.llLike = Utils.castView(llLikeView, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        this.viewLlLike = llLikeView;
        llLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        // tv_sort is both a field and a click source, so the activity can update its text and also
        // react to taps on it.
        View tvSortView = Utils.findRequiredView(view, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
        topicDetailActivity.tvSort = Utils.castView(tvSortView, R.id.tv_sort, "field 'tvSort'", TextView.class);
        this.viewTvSort = tvSortView;
        tvSortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        topicDetailActivity.tvReplies2 = Utils.findRequiredViewAsType(view, R.id.tv_replies2, "field 'tvReplies2'", TextView.class);
        topicDetailActivity.ivFavorite = Utils.findRequiredViewAsType(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        topicDetailActivity.tvLikes = Utils.findRequiredViewAsType(view, R.id.tv_likes, "field 'tvLikes'", TextView.class);
        topicDetailActivity.ivLikes = Utils.findRequiredViewAsType(view, R.id.iv_likes, "field 'ivLikes'", ImageView.class);
        // tvParticipate follows the same field-plus-listener pattern. The surrounding participate
        // container is bound by field only.
        View tvParticipateView = Utils.findRequiredView(view, R.id.tv_participate, "field 'tvParticipate' and method 'onClick'");
        topicDetailActivity.tvParticipate = Utils.castView(tvParticipateView, R.id.tv_participate, "field 'tvParticipate'", TextView.class);
        this.viewTvParticipate = tvParticipateView;
        tvParticipateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        topicDetailActivity.llParticipate = Utils.findRequiredViewAsType(view, R.id.ll_participate, "field 'llParticipate'", LinearLayout.class);
        topicDetailActivity.tvLikeCount2 = Utils.findRequiredViewAsType(view, R.id.tv_like_count2, "field 'tvLikeCount2'", TextView.class);
        // tvFidname gets both a field on the activity and a listener, with its view reference kept
        // here.
        View tvFidnameView = Utils.findRequiredView(view, R.id.tv_fidname, "field 'tvFidname' and method 'onClick'");
        topicDetailActivity.tvFidname = Utils.castView(tvFidnameView, R.id.tv_fidname, "field 'tvFidname'", TextView.class);
        this.viewTvFidname = tvFidnameView;
        tvFidnameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        topicDetailActivity.tvActivityTime = Utils.findRequiredViewAsType(view, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
        topicDetailActivity.tvActivityStatus = Utils.findRequiredViewAsType(view, R.id.tv_activity_status, "field 'tvActivityStatus'", TextView.class);
        topicDetailActivity.llActivityExtra = Utils.findRequiredViewAsType(view, R.id.ll_activity_extra, "field 'llActivityExtra'", LinearLayout.class);
        topicDetailActivity.tvParticipateNums = Utils.findRequiredViewAsType(view, R.id.tv_participate_nums, "field 'tvParticipateNums'", TextView.class);
        topicDetailActivity.tvCondition = Utils.findRequiredViewAsType(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        topicDetailActivity.rvOption = Utils.findRequiredViewAsType(view, R.id.rv_option, "field 'rvOption'", MyRecycleView.class);
        // tvVote is the one click source in the vote group. The option list, voter count and vote
        // container nearby are field-only.
        View tvVoteView = Utils.findRequiredView(view, R.id.tv_vote, "field 'tvVote' and method 'onClick'");
        topicDetailActivity.tvVote = Utils.castView(tvVoteView, R.id.tv_vote, "field 'tvVote'", TextView.class);
        this.viewTvVote = tvVoteView;
        tvVoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        topicDetailActivity.tvVoters = Utils.findRequiredViewAsType(view, R.id.tv_voters, "field 'tvVoters'", TextView.class);
        topicDetailActivity.llVote = Utils.findRequiredViewAsType(view, R.id.ll_vote, "field 'llVote'", LinearLayout.class);
        topicDetailActivity.tvExpiration = Utils.findRequiredViewAsType(view, R.id.tv_expiration, "field 'tvExpiration'", TextView.class);
        // The three avatar image views are bound individually by id, so the layout must contain
        // all three even when fewer are shown.
        topicDetailActivity.ivUser1 = Utils.findRequiredViewAsType(view, R.id.iv_user1, "field 'ivUser1'", CircleImageView.class);
        topicDetailActivity.ivUser2 = Utils.findRequiredViewAsType(view, R.id.iv_user2, "field 'ivUser2'", CircleImageView.class);
        topicDetailActivity.ivUser3 = Utils.findRequiredViewAsType(view, R.id.iv_user3, "field 'ivUser3'", CircleImageView.class);
        topicDetailActivity.tvResoure = Utils.findRequiredViewAsType(view, R.id.tv_resoure, "field 'tvResoure'", TextView.class);
        topicDetailActivity.rvFile = Utils.findRequiredViewAsType(view, R.id.rv_file, "field 'rvFile'", MyRecycleView.class);
        topicDetailActivity.llWebviewLoading = Utils.findRequiredViewAsType(view, R.id.ll_webview_loading, "field 'llWebviewLoading'", LinearLayout.class);
        topicDetailActivity.ivLevelIcon = Utils.findRequiredViewAsType(view, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
        // From here on, the views have a listener but no activity field, which is why the message
        // mentions only the method. The reference stored in this object is the only handle to them
        // that unbind can use.
        View tvCommentView = Utils.findRequiredView(view, R.id.tv_comment, "method 'onClick'");
        this.viewTvComment = tvCommentView;
        tvCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        // rl_comment is wired to the same onClick as tv_comment, so the activity receives both ids
        // and must handle each one.
        View rlCommentView = Utils.findRequiredView(view, R.id.rl_comment, "method 'onClick'");
        this.viewRlComment = rlCommentView;
        rlCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        // The favorite row is a click source only; its icon ivFavorite was bound earlier as a
        // separate field.
        View rlFavoriteView = Utils.findRequiredView(view, R.id.rl_favorite, "method 'onClick'");
        this.viewRlFavorite = rlFavoriteView;
        rlFavoriteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        // rl_like is a second like target besides ll_like, and it carries a separate listener that
        // unbind removes on its own.
        View rlLikeView = Utils.findRequiredView(view, R.id.rl_like, "method 'onClick'");
        this.viewRlLike = rlLikeView;
        rlLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        // The share row exists only as a click source, with no field on the activity.
        View rlShareView = Utils.findRequiredView(view, R.id.rl_share, "method 'onClick'");
        this.viewRlShare = rlShareView;
        rlShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
        // This is the last listener attached; unbind clears it last as well.
        View rlParticipaterView = Utils.findRequiredView(view, R.id.rl_participater, "method 'onClick'");
        this.viewRlParticipater = rlParticipaterView;
        rlParticipaterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                topicDetailActivity.onClick(v);
            }
        });
    }

    /**
     * Must be called exactly once after construction. A second call throws instead of silently
     * doing nothing, because the target reference is cleared on the first call.
     */
    @Override
    public void unbind() {
        TopicDetailActivity topicDetailActivity = this.target;
        // This guard is the only check. It depends on target having been non-null since the
        // constructor, which always assigns it.
        if (topicDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind call fails at the guard, even if the field
        // clearing below were interrupted.
        this.target = null;
        // After these assignments the activity's view fields read null. Any activity code that
        // touches them after unbind will fail with a NullPointerException, so the activity has to
        // stop using its views before or at the point it calls unbind.
        topicDetailActivity.tvSubject = null;
        topicDetailActivity.tvViews = null;
        topicDetailActivity.tvReplies = null;
        topicDetailActivity.ivUserHeader = null;
        topicDetailActivity.tvUserName = null;
        topicDetailActivity.tvUserIdentity = null;
        topicDetailActivity.tvFollow = null;
        topicDetailActivity.webView = null;
        topicDetailActivity.rvContent = null;
        topicDetailActivity.ivRight = null;
        topicDetailActivity.rvComments = null;
        topicDetailActivity.contentLayout = null;
        topicDetailActivity.refreshLayout = null;
        topicDetailActivity.ivLike = null;
        topicDetailActivity.tvLike = null;
        topicDetailActivity.tvLikeCount = null;
        topicDetailActivity.llLike = null;
        topicDetailActivity.tvSort = null;
        topicDetailActivity.tvReplies2 = null;
        topicDetailActivity.ivFavorite = null;
        topicDetailActivity.tvLikes = null;
        topicDetailActivity.ivLikes = null;
        topicDetailActivity.tvParticipate = null;
        topicDetailActivity.llParticipate = null;
        topicDetailActivity.tvLikeCount2 = null;
        topicDetailActivity.tvFidname = null;
        topicDetailActivity.tvActivityTime = null;
        topicDetailActivity.tvActivityStatus = null;
        topicDetailActivity.llActivityExtra = null;
        topicDetailActivity.tvParticipateNums = null;
        topicDetailActivity.tvCondition = null;
        topicDetailActivity.rvOption = null;
        topicDetailActivity.tvVote = null;
        topicDetailActivity.tvVoters = null;
        topicDetailActivity.llVote = null;
        topicDetailActivity.tvExpiration = null;
        topicDetailActivity.ivUser1 = null;
        topicDetailActivity.ivUser2 = null;
        topicDetailActivity.ivUser3 = null;
        topicDetailActivity.tvResoure = null;
        topicDetailActivity.rvFile = null;
        topicDetailActivity.llWebviewLoading = null;
        topicDetailActivity.ivLevelIcon = null;
        // Removing each listener drops the anonymous listener objects. Each of those holds the
        // activity, so after this the clicked views no longer reference it through them.
        this.viewIvUserHeader.setOnClickListener(null);
        this.viewIvUserHeader = null;
        this.viewTvFollow.setOnClickListener(null);
        this.viewTvFollow = null;
        this.viewIvRight.setOnClickListener(null);
        this.viewIvRight = null;
        this.viewLlLike.setOnClickListener(null);
        this.viewLlLike = null;
        this.viewTvSort.setOnClickListener(null);
        this.viewTvSort = null;
        this.viewTvParticipate.setOnClickListener(null);
        this.viewTvParticipate = null;
        this.viewTvFidname.setOnClickListener(null);
        this.viewTvFidname = null;
        this.viewTvVote.setOnClickListener(null);
        this.viewTvVote = null;
        // The six listener-only views are detached through the references kept here, because the
        // activity never held fields for them.
        this.viewTvComment.setOnClickListener(null);
        this.viewTvComment = null;
        this.viewRlComment.setOnClickListener(null);
        this.viewRlComment = null;
        this.viewRlFavorite.setOnClickListener(null);
        this.viewRlFavorite = null;
        this.viewRlLike.setOnClickListener(null);
        this.viewRlLike = null;
        this.viewRlShare.setOnClickListener(null);
        this.viewRlShare = null;
        this.viewRlParticipater.setOnClickListener(null);
        this.viewRlParticipater = null;
    }
}
