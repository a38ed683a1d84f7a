/*
 * Callback tied to a post and a state holding a PostComment. Mode 0 fills a Bundle with the
 * commenter id, the comment id and its show count, plus the post's type, id and JSON form. Other
 * modes open the comment input for the post, passing the show count, a pair of commenter id and
 * comment id, and the Boolean argument.
 */
package com.transsion.tecnospot.ui.post

import android.os.Bundle
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.SpecialUtil
import kotlin.Pair

class PostCommentClickLambda(val post: Post, val commentState: androidx.compose.runtime.o2_2, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val androidBundle0 = p1 as Bundle
                // The state value is read anew on each access, so every field comes from whatever
                // comment the state holds when the callback runs.
                androidBundle0.putString("comntator_uid", (commentState.value as PostComment).user.id.toString())
                androidBundle0.putInt("status", 1)
                androidBundle0.putString("cmnt_id", (commentState.value as PostComment).id.toString())
                androidBundle0.putInt("show_cnt", (commentState.value as PostComment).showCount)
                androidBundle0.putInt("post_type", post.postType)
                androidBundle0.putString("post_id", post.id.toString())
                androidBundle0.putString("post_info", SpecialUtil.json.d(Post.serializer(), post))
            }

            else -> {
                val checked = p1 as Boolean
                val pair = Pair((commentState.value as PostComment).user.id, (commentState.value as PostComment).id)
                val showCount = (commentState.value as PostComment).showCount
                CommentInputViewModel.open(post, showCount, pair, checked)
            }
        }

        return Unit
    }
}
