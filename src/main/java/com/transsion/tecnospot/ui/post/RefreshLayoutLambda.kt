/*
 * Adapts a one-argument refresh callback: each call casts its argument to RefreshLayoutState and
 * launches, in the held scope, a draft-list refresh for id 0 or a post-list refresh for any other
 * id.
 */
package com.transsion.tecnospot.ui.post

import com.lt.compose_views.refresh_layout.RefreshLayoutState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshLayoutLambda(
    private val first: CoroutineScope,
    private val second: (Any?) -> Any?,
    private val id: Int,
) : (Any?) -> Any {
    override fun invoke(firstArg: Any?): Any {
        val data = firstArg as RefreshLayoutState
        // The id mapping is the reverse of AutoLoadMoreLambda's, because here 0 means drafts.
        when (id) {
            0 -> {
                first.launch {
                    second.refreshDraftList(data)
                }
            }
            else -> {
                first.launch {
                    second.refreshPostList(data)
                }
            }
        }
        return Unit
    }
}
