/*
 * Removes a deleted post from one of a MyPostsPageModel's two caches when a PostEvent.Deleted
 * arrives: caseIndex 0 acts on postsCache, and any other value acts on otherPostsCache. In both
 * cases the loaded list is filtered in place with a SwitchPredicate built from the event's tid.
 * The list and a new LoadingState.Ok are then written back to their holders.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.UpdatableState

/**
 * Both cases share the same model; caseIndex only selects the cache and the predicate variant.
 */
class PostDeletedListener(private val model: MyPostsPageModel, private val caseIndex: Int) :
    (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (caseIndex) {
            0 -> return Unit.apply {
                val aTab: CachedLoadableValue = model.postsCache
                // An event that is not a PostEvent throws ClassCastException here. Other PostEvent
                // kinds pass the cast and are ignored.
                val aEvent = event as PostEvent
                if (aEvent is PostEvent.Deleted) {
                    val aTid = aEvent.tid
                    val aState = aTab.getLoadingState()
                    // If the cache is in any state other than LoadingState.Ok, there is no list to
                    // filter, so the event is dropped and nothing retries it later.
                    if (aState is LoadingState.Ok<*>) {
                        // Drop the deleted post from the loaded list, then republish the list and the state
                        val aUpdatable: UpdatableState = aTab.updatable
                        (aUpdatable.value as MutableList<Any?>).removeIf(
                            SwitchPredicate(1, androidx.compose.foundation.text.c_2(aTid, 9))
                        )
                        (aUpdatable.observableState as androidx.compose.runtime.l2_2).value = aUpdatable.value
                        (aTab.loadingStateHolder as androidx.compose.runtime.l2_2).value = LoadingState.Ok(aUpdatable)
                    }
                }
            }
            else -> return Unit.apply {
                // Unlike case 0, this branch uses SwitchPredicate variant 0 and passes 8 to c_2,
                // where case 0 uses variant 1 and 9.
                val aModel: CachedLoadableValue = model.otherPostsCache
                val aEvent = event as PostEvent
                if (aEvent is PostEvent.Deleted) {
                    val aTid = aEvent.tid
                    val aState = aModel.getLoadingState()
                    if (aState is LoadingState.Ok<*>) {
                        // Drop the deleted post from the loaded list, then republish the list and the state
                        val aUpdatable: UpdatableState = aModel.updatable
                        (aUpdatable.value as MutableList<Any?>).removeIf(
                            SwitchPredicate(0, androidx.compose.foundation.text.c_2(aTid, 8))
                        )
                        (aUpdatable.observableState as androidx.compose.runtime.l2_2).value = aUpdatable.value
                        (aModel.loadingStateHolder as androidx.compose.runtime.l2_2).value = LoadingState.Ok(aUpdatable)
                    }
                }
            }
        }
    }
}
