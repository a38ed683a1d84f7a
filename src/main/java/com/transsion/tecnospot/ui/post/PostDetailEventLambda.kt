/*
 * Callback holding six captured values whose roles depend on the mode. Mode 0 reacts to PostEvent
 * values on an open post detail screen. If the shown post is removed, it navigates back from that
 * screen. If the shown post is edited, it passes a PostDetailPage block for the page model,
 * together with the captured coroutine scope, to kotlinx.coroutines.d0.w. Other modes add one
 * staggered-grid item per element of an UpdatableState's items. These items are keyed by
 * PostListItemKeyLambda mode 2 and drawn by PostListItemLambda with the tag, navigation and
 * post-click handlers.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlin.Triple

class PostDetailEventLambda(
    val subject: Any?,
    val callback: Any?,
    val navigator: Any?,
    val target: Any?,
    val scope: Any?,
    val model: Any?,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val loadedPost = subject as Post?
                val loadedPostId = callback as Long?
                val navigatorController = navigator as NavigatorController
                val screen = target as Screen
                val coroutineScope = scope as kotlinx.coroutines.b0_2
                val pageModel = model as PostDetailPageModel
                val event = p1 as PostEvent

                // Reacts only to events that concern the shown post
                val removedPostId = PostEvent.removedPostId(event)
                if (removedPostId != null) {
                    // The shown id is taken from the loaded post, else from loadedPostId, which
                    // must then be non-null. For example, a removed id of 42 triggers navigation
                    // only when that resolved id is also 42.
                    if (removedPostId.toLong() == (loadedPost?.id ?: loadedPostId!!)) {
                        navigatorController.navigateBack(screen = screen)
                    }
                } else if (event is PostEvent.Edited) {
                    if (event.postId == (loadedPost?.id ?: loadedPostId!!)) {
                        kotlinx.coroutines.d0.w(
                            coroutineScope,
                            null,
                            null,
                            `PostDetailPageKt$PostDetailPage$1$1$2$1$2$1`(pageModel, null),
                            3
                        )
                    }
                }

                return Unit
            }

            else -> {
                val state = subject as UpdatableState
                val onTagClick = callback as Function2<*, *, *>
                val onNavigate = navigator as Function2<*, *, *>
                val itemInfo = target as Triple<*, *, *>
                val layout = scope as androidx.compose.ui.layout.s_2
                val onPostClick = model as Function2<*, *, *>
                val gridScope = p1 as androidx.compose.foundation.lazy.staggeredgrid.d_2

                // The item count is read from the state's items each time this runs, so it matches
                // the list at that moment.
                val size = (state.items.value as List<*>).size
                val itemKey = PostListItemKeyLambda(state, 2)
                val itemContent = PostListItemLambda(onTagClick, onNavigate, state, itemInfo, layout, onPostClick)
                androidx.compose.foundation.lazy.staggeredgrid.d_2.q(
                    gridScope,
                    size,
                    itemKey,
                    androidx.compose.runtime.internal.a_2(1857978084, itemContent, true),
                    10
                )

                return Unit
            }
        }
    }
}
