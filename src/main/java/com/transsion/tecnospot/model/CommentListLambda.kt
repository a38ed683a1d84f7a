/*
 * Acts as a two-argument function chosen by tempKind: kind 0 turns a list of fetched sub-post
 * records into PostComment objects, and any other kind renders a CommentInputView for the post
 * with the composer and change flags it is given. The arguments must have the types cast for the
 * chosen kind, or the casts throw ClassCastException.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.transsion.tecnospot.ui.post.CommentInputView

@Suppress("UNCHECKED_CAST")
class CommentListLambda(private val post: Post, private val tempKind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (tempKind) {
            0 -> {
                val list = (p1 as List<`RemoteApi$fetchPostComments$resp$2$Sub`>)
                val comment = p2 as PostComment
                // The lookup built from the parent comment and the same list is called with each
                // replied-to uid, and its result is paired with that uid.
                val uidToName = ReplyNameLookup(4, comment, list)
                list.run {
                    // A replyId of null or 0 leaves the reply target null, the dateline is
                    // multiplied by 1000 so 5 becomes 5000, and repliesLoaded is true only when
                    // the sub-post author is the post author.
                    map { subPost ->
                        PostComment(
                            subPost.id,
                            subPost.pid,
                            subPost.replyId?.takeIf { it != 0L }
                                ?.let { repliedUid -> uidToName(repliedUid) to repliedUid },
                            UserMin(
                                subPost.authorId,
                                subPost.author,
                                subPost.headImg,
                                subPost.badgeImg,
                                subPost.authorImgLv
                            ),
                            subPost.comment,
                            subPost.dateline * 1000,
                            subPost.attList,
                            subPost.atUsers
                        ).apply { repliesLoaded = subPost.authorId == post.authorId }
                    }
                }
            }

            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // remember(post) keeps one ActionHandler across recompositions until a different
                // post arrives.
                val content: @Composable () -> Unit = {
                    CommentInputView(post.id, null, remember(post) { ActionHandler(post, 5) })
                }
                // Runs the composable content with the caller's composer and change flags
                (content as (Composer, Int) -> Unit)(composer, changed)
            }
        }
    }

}
