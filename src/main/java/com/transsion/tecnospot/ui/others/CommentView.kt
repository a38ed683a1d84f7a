/*
 * A FrameLayout that shows a data-bound comment panel and hands loading and counting to a
 * CommentPresenter. Construction inflates the layout, shows the presenter's current counts, routes
 * its loading, empty and count callbacks to views, then binds it to the host activity. Callers
 * then pass either a NormalCommonBean or a VideoList. Each becomes a CommentItem that carries its
 * source serialized as JSON. The title shows comments plus replies.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.ui.widget.CommentPresenter
import com.transsion.tecnospot.ui.widget.CommentPresenter.CommentItem
import databinding.CommentViewBinding
import json.JsonUtils

class CommentView(mContext: Context): FrameLayout(mContext) {
    /**
     * Inflated without attaching to this view, then added as a child at the end of setup.
     */
    private val binding: CommentViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.comment_view, this, false
    )

    private val presenter = CommentPresenter()
    init {
        setup()
    }

    private fun setup() {
        binding.commentInputView.setOnClickListener { presenter.showCommentInput() }
        // Fills the title with the presenter's counts before any comments have been loaded.
        val commentAndReplyCount = presenter.getCommentAndReplyCount()
        showCommentCount(commentAndReplyCount.first, commentAndReplyCount.second)
        val textPaint = binding.commentTitle.paint
        // A stroke drawn with FILL_AND_STROKE thickens the title glyphs so they look bold.
        textPaint.strokeWidth  = 0.8f
        textPaint.style = Paint.Style.FILL_AND_STROKE
        presenter.setOnLoadingVisibilityChanged { binding.loadingView.setVisibility(it) }
        presenter.setOnEmptyVisibilityChanged { binding.emptyView.setVisibility(it) }
        presenter.setOnCountChanged { commentCount, replyCount ->
            showCommentCount(commentCount, replyCount)
        }
        // The cast throws ClassCastException unless the view was created with a FragmentActivity
        // context.
        presenter.bind(context as FragmentActivity, binding.commentView)
        addView(binding.root)
    }

    fun bindBean(normalCommonBean: NormalCommonBean, fromDetail: Long) {
        val tid = normalCommonBean.tid
        val authorid = normalCommonBean.authorId
        val authorName = normalCommonBean.author
        val replies = normalCommonBean.replies.toInt()
        val commentNum = normalCommonBean.comments.toInt()
        val rates = normalCommonBean.rates.toInt()
        val presenterName = JsonUtils.toJson(normalCommonBean)
        val commentItem = CommentItem(tid, authorid, authorName, replies, commentNum, rates, presenterName)
        // The bean path uses loadComments, and the video path uses loadVideoComments with an
        // adapter position.
        presenter.loadComments(commentItem, null)
    }

    fun bindVideoList(videoList: VideoList, adapterPosition: Int) {
        // Falls back to the exception message when serialization fails
        val convert = try {
            JsonUtils.toJson(videoList)
        } catch (e: Exception) {
            // A null message leaves presenterName as an empty string.
            val message = e.message.orEmpty()
            e.printStackTrace()
            message
        }
        // Ids are turned into strings and a null author name becomes empty. The video's commentNum
        // goes into the clicks parameter.
        val commentItem = CommentItem(
            tid = videoList.tid.toString(),
            authorid = videoList.authorid.toString(),
            authorName = videoList.authorName ?: "",
            replies = videoList.replies,
            clicks = videoList.commentNum,
            rates = videoList.rates,
            presenterName = convert
        )
        presenter.loadVideoComments(adapterPosition, commentItem)
    }

    fun showCommentCount(commentCount: Int, replyCount: Int) {
        // For example, 12 comments and 3 replies give "15 " followed by the title string.
        val num = commentCount + replyCount
        val formatCount = StringBuffer()
            .append(num)
            .append(" ")
            .append(context.resources.getString(R.string.video_comment_title))
            .toString()
        binding.commentTitle.text = formatCount
    }

    /**
     * Returns the presenter's current pair of comment count and reply count, the same pair shown
     * at setup.
     */
    fun getCommentAndReplyCount(): Pair<Int, Int> = presenter.getCommentAndReplyCount()
}
