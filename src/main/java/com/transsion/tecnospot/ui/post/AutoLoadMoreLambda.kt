/*
 * Adapts a one-argument callback: each call casts its argument to AutoLoadMoreState and launches,
 * in the held coroutine scope, loading more posts for id 0 or more drafts for any other id,
 * passing the held mutable state along.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class AutoLoadMoreLambda(
    private val first: CoroutineScope,
    private val second: (Any?, Any?) -> Any?,
    private val third: MutableState<*>,
    private val id: Int,
) : (Any?) -> Any {
    override fun invoke(firstArg: Any?): Any {
        val alml = firstArg as AutoLoadMoreState
        when (id) {
            0 -> {
                first.launch {
                    second.loadMorePostList(alml, third)
                }
            }
            else -> {
                first.launch {
                    second.loadMoreDraftList(alml, third)
                }
            }
        }
        // Returns Unit right away, so the load finishes later inside the launched coroutine.
        return Unit
    }
}
