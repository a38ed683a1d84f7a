/*
 * Captures every argument of one PostCommentListView call, including the changed word and
 * defaultsMask, and repeats that call against whatever Composer it is invoked with, so the same
 * list view can be drawn again from the stored values.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.model.PostComment;

public final class CommentListUpdater implements xq.n_2 {
    public final androidx.compose.ui.Modifier modifier;
    public final long postId;
    public final Post post;
    public final PostComment comment;
    public final PostCommentListViewModel viewModel;
    public final xq.n_2 content;
    /**
     * Flag word from the first call; bit 0 is forced on before reuse.
     */
    public final int changed;
    /**
     * Passed through unchanged as the last argument of PostCommentListView.
     */
    public final int defaultsMask;

    public CommentListUpdater(androidx.compose.ui.Modifier modifier, long postId, Post post, PostComment comment, PostCommentListViewModel viewModel, xq.n_2 content, int changed, int defaultsMask) {
        this.modifier = modifier;
        this.postId = postId;
        this.post = post;
        this.comment = comment;
        this.viewModel = viewModel;
        this.content = content;
        this.changed = changed;
        this.defaultsMask = defaultsMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed in before K: a stored value of 4 becomes 5, and 5 stays 5.
        int updatedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
        PostCommentListViewKt.PostCommentListView(this.modifier, this.postId, this.post, this.comment, this.viewModel, this.content, composer, updatedFlags, this.defaultsMask);
        return jq.v_2.a;
    }
}
