package com.transsion.tecnospot.ui.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jidcoo.android.widget.commentview.CommentView
import listener.CommentDataListener

/**
 * The comment area of a post page: takes the post's counts when the post is bound, tells the page
 * its reply and comment counts, and shows the empty notice for a post without any and hides the
 * progress once they are known.
 */
class CommentPresenter {
    /** A post as its comment area needs it. */
    data class CommentItem(
        val tid: String?,
        val authorid: String?,
        val authorName: String?,
        val replies: Int,
        val clicks: Int,
        val rates: Int,
        val presenterName: String?,
    )

    private var item: CommentItem? = null
    private var countListener: CommentDataListener? = null
    private var noDataVisibility: (Int) -> Unit = {}
    private var progressVisibility: (Int) -> Unit = {}
    private var commentView: CommentView? = null

    fun init(activity: AppCompatActivity, commentView: CommentView) {
        this.commentView = commentView
    }

    fun setNoDataVisibilityListener(listener: (Int) -> Unit) {
        noDataVisibility = listener
    }

    fun setProgressVisibilityListener(listener: (Int) -> Unit) {
        progressVisibility = listener
    }

    fun bindComments(listener: CommentDataListener) {
        countListener = listener
    }

    fun bindItem(item: CommentItem, detail: Any?) {
        this.item = item
        progressVisibility(View.GONE)
        noDataVisibility(if (item.replies + item.clicks == 0) View.VISIBLE else View.GONE)
        countListener?.invoke(item.replies, item.clicks)
    }

    /** Forgets the bound post; the next bind starts afresh. */
    fun clear() {
        item = null
    }
}
