/*
 * Hosts the post comment list inside a dialog: onCreateView builds a title over an empty frame,
 * and onViewCreated adds the list fragment into that frame and feeds it either a video (as a
 * CommentPresenter.CommentItem) or a post's TopicDetail. The setters only store values, so setData
 * must run before the view is created for the list to see them. With a TopicDetail, the list's
 * reply total is kept in replyCount, and onDismiss reports how far it moved from the opening
 * count.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.home.TopicDetail
import com.transsion.tecnospot.activity.home.topicdetail.fragment.child.ArticleCommentFragment
import com.transsion.tecnospot.ui.widget.CommentPresenter
import listener.CommentDataListener

/**
 * A video's comments over the player: the post pages' comment list (ArticleCommentFragment) under
 * a title. The list's reply and comment counts go to the comment listener. Given a post page's
 * TopicDetail, it tells the count listener when it closes the reply count it opened with and how
 * many more the list has now.
 */
class CommentDialog : DialogFragment() {
    /**
     * Created with the dialog, so setOnCommentListener can reach it before it is attached.
     */
    private val commentFragment = ArticleCommentFragment()
    private var item: VideoList? = null
    private var detail: TopicDetail? = null
    private var countListener: CountListener? = null
    /**
     * Latest reply total the list reported; null until it reports, in which case onDismiss counts
     * the change as zero.
     */
    private var replyCount: Int? = null

    fun interface CountListener {
        fun onCountChanged(oldReplyCount: Int, addCount: Int)
    }

    fun setOnCountChangedListener(listener: CountListener) {
        countListener = listener
    }

    fun setData(detail: TopicDetail) {
        this.detail = detail
    }

    fun setOnCommentListener(listener: CommentDataListener) {
        commentFragment.setCommentData(listener)
    }

    /**
     * Stores the video that onViewCreated binds to the list's presenter.
     */
    fun setData(item: VideoList, position: Int) {
        this.item = item
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                setText(R.string.video_comment_title)
                setPadding(32, 32, 32, 16)
            })
            // The frame gets a generated id so onViewCreated can add the list fragment into it by
            // id.
            addView(FrameLayout(context).apply { id = View.generateViewId() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Child 1 is the frame added in onCreateView, after the title at index 0.
        val container = (view as ViewGroup).getChildAt(1)
        // commitNow attaches the list at once, so it is in place before the binding below runs.
        childFragmentManager.beginTransaction().add(container.id, commentFragment).commitNow()
        item?.let {
            commentFragment.commentPresenter.bindItem(
                CommentPresenter.CommentItem(
                    it.tid.toString(), it.authorid.toString(), it.authorName, it.replies, it.commentNum, it.rates, it.subject
                ), it
            )
        }
        detail?.let {
            // Recording the replies here is what lets onDismiss report the change; the list's
            // second value is ignored.
            commentFragment.setCommentData { replies, _ -> replyCount = replies; Unit }
            commentFragment.bindDetail(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Example: opened with 10 replies and the list last reported 12, so the listener gets (10,
        // 2); with no report from the list it gets (10, 0). Without a detail nothing is reported.
        detail?.let { countListener?.onCountChanged(it.replies, (replyCount ?: it.replies) - it.replies) }
    }
}
