/*
 * Shows the comments for one topic. A CommentPresenter owned by the fragment drives the
 * CommentView and reports back, as View visibility values, whether the empty-state layout and the
 * progress bar should show. initView styles the view, registers both visibility callbacks and only
 * then calls init. bindDetail and setCommentData feed the presenter the topic and a loader, and
 * reset clears it.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import listener.CommentDataListener;

import butterknife.BindView;

import com.jidcoo.android.widget.commentview.CommentView;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.comment.CustomViewStyleConfigurator;
import com.transsion.tecnospot.ui.widget.CommentPresenter;

import base.BaseFragment;

import kotlin.Unit;

public class ArticleCommentFragment extends BaseFragment {
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.myCommentView)
    CommentView commentView;

    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;

    public AppCompatActivity activity;
    /**
     * Built with the fragment, so bindDetail and setCommentData can be called before initView has
     * wired the presenter to the view.
     */
    public final CommentPresenter commentPresenter = new CommentPresenter();

    public void bindDetail(TopicDetail detail) {
        // Copies the topic fields the presenter needs into a CommentItem; the comment count is
        // narrowed to int by the cast.
        CommentPresenter.CommentItem item = new CommentPresenter.CommentItem(
                detail.getTid(), detail.getAuthorId(), detail.getAuthorName(), detail.getReplies(), (int)detail.getCommentNum(), detail.getRates(), detail.toString());
        commentPresenter.bindItem(item, detail);
    }

    public void setCommentData(CommentDataListener loadCallback) {
        commentPresenter.bindComments(loadCallback);
    }


    @Override
    public void initView() {
        activity = (AppCompatActivity) getActivity();
        commentView.setViewStyleConfigurator(new CustomViewStyleConfigurator(activity));

        // Both listeners are set before init is called, so they are in place from the first moment
        // the presenter is attached to the view.
        commentPresenter.setNoDataVisibilityListener(it -> setNoDataVisible(it));
        commentPresenter.setProgressVisibilityListener(it -> setProgressVisible(it));

        commentPresenter.init(activity, commentView);
    }
    @Override
    public void initData() {
    }

    /**
     * The Integer is passed straight to setVisibility, so it must be one of View's visibility
     * constants. The null check drops calls that arrive after unbind has cleared the field. Unit
     * is returned because the listener is a Kotlin function type.
     */
    private Unit setNoDataVisible(Integer number) {
        if (ll_no_data != null) {
            ll_no_data.setVisibility(number);
        }

        return Unit.INSTANCE;
    }

    private Unit setProgressVisible(Integer number) {
        if (pb_progress != null) {
            pb_progress.setVisibility(number);
        }

        return Unit.INSTANCE;
    }

    /**
     * Only the presenter is cleared; the empty-state layout and progress bar keep whatever
     * visibility they last had.
     */
    public void reset(){
        commentPresenter.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_comment;
    }
}
