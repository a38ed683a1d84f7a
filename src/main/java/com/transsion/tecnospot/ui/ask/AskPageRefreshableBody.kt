/*
 * Runs loadPages(true), loadPage(1) and refreshPage(1) side by side, then calls c(Stop) and j(0)
 * only when all three have finished.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.foundation.lazy.LazyListState
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.AskActivityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun askPageRefreshableBody(
    scope: CoroutineScope,
    model: AskActivityModel,
    refreshLayoutState: RefreshLayoutState,
    scrollState: LazyListState
) {
    // Both jobs start in the given scope rather than this coroutine, so they do not wait for
    // refreshPage(1).
    val pgcJob = scope.launch { askPageRefreshPgc(model) }
    val pageJob = scope.launch { askPageRefreshPage1(model) }

    model.refreshPage(1)

    // Waiting on both jobs keeps c and j from running before every load is done.
    pgcJob.join()
    pageJob.join()

    refreshLayoutState.c(RefreshContentStateEnum.Stop)
    scrollState.j(0)
}
