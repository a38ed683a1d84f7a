package com.transsion.tecnospot.ui.widget

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jidcoo.android.widget.commentview.CommentView
import listener.CommentDataListener
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * The comment area of a post page: takes the post's counts when the post is bound, tells the page
 * its reply and comment counts, lists the post's comments in its comment view, and shows the empty
 * notice for a post without any and hides the progress once they are known.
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
        countListener?.invoke(item.replies, item.clicks)
        loadComments(item)
    }

    /**
     * Asks for the post's first page of comments (forumPlate/getThreadPost, from_type 1) and lists
     * them in the comment view: each one's author over its text. A reply that comes after another
     * post was bound is dropped.
     */
    private fun loadComments(item: CommentItem) {
        val tid = item.tid ?: return
        progressVisibility(View.VISIBLE)
        val params = HttpClient.buildParams("forumPlate", "getThreadPost")
        params["tid"] = tid
        params["page"] = "1"
        params["count"] = PAGE_SIZE.toString()
        params["from_type"] = "1"
        HttpClient().request(HttpClient.buildUrl("forumPlate", "getThreadPost"), params, object : HttpClient.HttpCallback {
            override fun onSuccess(data: String) {
                if (this@CommentPresenter.item !== item) return
                val comments = runCatching {
                    val reply = JSONObject(data)
                    if (reply.optInt("code", -1) == 0) reply.optJSONObject("data")?.optJSONArray("list") else null
                }.getOrNull()
                showComments(comments ?: JSONArray())
            }

            override fun onFailure(errorMessage: String) {
                if (this@CommentPresenter.item !== item) return
                showComments(JSONArray())
            }
        })
    }

    private fun showComments(comments: JSONArray) {
        val view = commentView ?: return
        view.removeAllViews()
        for (i in 0 until comments.length()) {
            val comment = comments.optJSONObject(i) ?: continue
            view.addView(TextView(view.context).apply {
                text = comment.optString("author")
                setTypeface(typeface, Typeface.BOLD)
            })
            view.addView(TextView(view.context).apply { text = comment.optString("message") })
        }
        progressVisibility(View.GONE)
        noDataVisibility(if (view.childCount == 0) View.VISIBLE else View.GONE)
    }

    /** Forgets the bound post and its listed comments; the next bind starts afresh. */
    fun clear() {
        item = null
        commentView?.removeAllViews()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
