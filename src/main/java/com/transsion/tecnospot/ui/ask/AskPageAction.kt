/*
 * Turns refresh-layout and lazy-list callbacks for the ask page into function objects.
 * AskPageAction launches a load-more or a content refresh on a coroutine scope, and AskPageAction1
 * lists one row per post, keyed by post id, then a footer.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.AskActivityModel
import com.transsion.tecnospot.model.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AskPageAction(
    private val mode: Int,
    private val model: AskActivityModel,
    private val scope:  CoroutineScope
) : (RefreshLayoutState) -> Unit {

    /**
     * Fixes mode at 0, so this form only triggers load-more.
     */
    constructor(scope: CoroutineScope, model: AskActivityModel) : this(0, model, scope)

    override fun invoke(rawState: RefreshLayoutState) {
        if (mode == 0) {
            scope.launch {
                refreshableBodyLoadMore(model, rawState)
            }
        } else {
            // Set synchronously, so the flag is already true before the refresh coroutine starts.
            model.isRefreshing.value = true
            scope.launch {
                contentRefreshAction(model, rawState)
            }
        }
    }
}


class AskPageAction1(
    private val postsState: MutableState<List<Post>>,
    private val scope: CoroutineScope
) : (LazyListScope) -> Unit {

    override fun invoke(scope1: LazyListScope) {
        // The row count is read when the content is built, and the keys are post ids.
        scope1.items(
            postsState.value.size,
            PostStateLambda(postsState, 0),
            com.quanonia.composewebview.n_2(22),
            UgcItemRenderer(scope, postsState)
        )
        scope1.item {
            AskListFooter()
        }
    }

}
