/*
 * Single-argument callback whose mode, 0 through 12 plus a default, selects one small post-screen
 * action; each mode casts the captured value and the argument to the types it needs, so a mismatch
 * throws a ClassCastException. Several modes write keys into a Bundle: tab name, user result,
 * topic fields and post detail fields. Others act as predicates that match drafts, comments or
 * posts by id. The rest close a screen, pin a comment, navigate back, pass a result to a job held
 * in a Ref, load HTML into a WebView, add topic row items or forward a removed post id. Predicates
 * return Boolean and all other modes return Unit.
 */
package com.transsion.tecnospot.ui.post

import android.os.Bundle
import android.webkit.WebView
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.PostComment
import com.transsion.tecnospot.model.PostDetail
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlin.jvm.internal.Ref

class PostActionLambda3(val captured: Any?, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val screen = captured as Screen

                if (!screen.isClosed()) screen.close(null)
                return Unit
            }

            1 -> {
                val pageBean = captured as HomeConfigureBean

                val pKey = p1 as Bundle

                pKey.putString("tab_name", pageBean.tabName)
                return Unit
            }

            2 -> {
                val loaded = captured as PostDraftEntity

                val it = p1 as PostDraftEntity

                // Two drafts match when they share an id, or when both carry the same non-null
                // commentId. For example, ids 3 and 5 that both have commentId 9 match, but two
                // null commentIds never do.
                return if (it.id != loaded.id) {
                    val id = it.commentId
                    val loadedCommentId = loaded.commentId
                    id != null && loadedCommentId != null && id == loadedCommentId
                } else true
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onPinnedComment = captured as Function2<Any?, Any?, Any?>
                val o = p1 as? PostComment
                // A null argument or anything other than a PostComment is ignored; a comment is
                // passed on with true.
                if (o != null) {
                    onPinnedComment(o, true)
                }
                return Unit
            }

            4 -> {
                val loadedComment = captured as PostComment

                val it = p1 as PostComment

                return it.id == loadedComment.id
            }

            5 -> {
                val navigatorController = captured as NavigatorController
                // Navigates back only on true; false, null or a non-Boolean argument does nothing.
                if (p1 as? Boolean ?: false) {
                    navigatorController.navigateBack()
                }
                return Unit
            }

            6 -> {
                val aiJob = (captured as Ref.ObjectRef<*>).element as kotlinx.coroutines.p_2
                // A null or non-Boolean argument is treated as false.
                val result = p1 as? Boolean ?: false
                (aiJob as kotlinx.coroutines.q_2).U(result)
                return Unit
            }

            7 -> {
                val pUserKey = captured as UserMin?

                val pKey = p1 as Bundle
                // With no user, only result=back is written; with a user, its id is written along
                // with result=confirm.
                if (pUserKey != null) pKey.putString("uid", pUserKey.id.toString())
                pKey.putString("result", if (pUserKey != null) "confirm" else "back")
                return Unit
            }

            8 -> {
                val topicDetail = captured as TopicDetail

                val it = p1 as Bundle
                it.putInt("status", 1)
                it.putString("topic_nm", topicDetail.name)
                it.putLong("show_cnt", topicDetail.showCount)
                return Unit
            }

            9 -> {
                val content = captured as String

                val loadedWebView = p1 as WebView
                loadedWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                return Unit
            }

            10 -> {
                val list = captured as List<*>?
                val row = p1 as androidx.compose.foundation.lazy.l_2
                if (list != null) {
                    // Adds list.size items whose content is ForumPagerLambda mode 1, which reads
                    // each topic from this same list; a null list adds no items.
                    androidx.compose.foundation.lazy.l_2.s(
                        row,
                        list.size,
                        null,
                        null,
                        androidx.compose.runtime.internal.a_2(-1102317459, ForumPagerLambda(list, 1), true),
                        6
                    )
                }

                return Unit
            }

            11 -> {
                val pageModel = captured as PostDetailPageModel

                val bundle0 = p1 as Bundle
                bundle0.putInt("status", 1)
                // The id comes from the loaded post when present; otherwise postId is used and
                // must be non-null, or this throws.
                val loadedPostId = (pageModel.post?.id ?: pageModel.postId!!).toString()
                bundle0.putString("post_id", loadedPostId)
                // The creator fields and the serialized detail are added only once the detail
                // state holds a PostDetail.
                val detail = pageModel.detailState.currentValue() as PostDetail?
                if (detail != null) {
                    bundle0.putString("creator_id", detail.creatorId.toString())
                    bundle0.putString("creator_nm", detail.creatorName)
                    bundle0.putInt("post_type", detail.postType)
                    bundle0.putString("post_info", SpecialUtil.json.d(PostDetail.serializer(), detail))
                }

                return Unit
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                val x = captured as Function1<Any?, Any?>
                val ev = p1 as PostEvent

                // Only events that yield a removed post id reach the callback, and the id is
                // passed as a Long.
                PostEvent.removedPostId(ev)?.let { x.invoke(it.toLong()) }
                return Unit
            }

            else -> {
                // The default mode assumes the captured event is PostEvent.Disliked and returns
                // whether the post has its postId; any other event type throws.
                val x = captured as PostEvent

                val it = p1 as Post
                return it.id == (x as PostEvent.Disliked).postId
            }
        }
    }
}
