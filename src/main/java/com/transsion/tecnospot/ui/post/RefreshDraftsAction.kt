/*
 * Starts a refresh in the given scope for the refresh-layout state passed to invoke. Kind 0
 * refreshes drafts and any other kind refreshes posts. invoke returns without waiting for the
 * launched coroutine.
 */
package com.transsion.tecnospot.ui.post

import com.lt.compose_views.refresh_layout.RefreshLayoutState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshDraftsAction(
    val scope: CoroutineScope,
    val model: MyPostsPageModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val state = p1 as RefreshLayoutState
        when (kind) {
            0 -> scope.launch { refreshDrafts(model, state) }
            else -> scope.launch { refreshPosts(model, state) }
        }
        return Unit
    }

}
