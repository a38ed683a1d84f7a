/*
 * Starts the ask page's refreshable-body action in a new coroutine on the given scope each time
 * the refresh layout calls it, passing the scope, model, refresh state and list state.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.foundation.lazy.LazyListState
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.AskActivityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshAction(
    private val listState: LazyListState,
    private val model: AskActivityModel,
    private val scope:  CoroutineScope
) : (RefreshLayoutState) -> Unit {
    override fun invoke(state: RefreshLayoutState) {
        scope.launch {
            refreshableBodyAction(scope, model, state, listState)
        }
    }
}
