package com.transsion.tecnospot.ui.post

import android.os.Bundle
import com.transsion.tecnospot.model.Post

/**
 * The parameters of a click on a post's comment: the post, the page of the comments, the comment
 * (its main comment's id and its own) and whether it is the comment that the page was opened on.
 */
class PostClickBundleAction(
    val post: Post,
    val page: Int?,
    val comment: Pair<Long, Long>?,
    val isTarget: Boolean,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putLong("tid", post.tid)
        page?.let { bundle.putInt("page", it) }
        comment?.let {
            bundle.putLong("pid", it.first)
            bundle.putLong("replyId", it.second)
        }
        bundle.putBoolean("isTarget", isTarget)
    }
}
