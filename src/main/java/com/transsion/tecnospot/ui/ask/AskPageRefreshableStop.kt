/*
 * Sets isPgcLoading, refreshes page 2, passes Stop to the refresh state, then clears the flag.
 */
package com.transsion.tecnospot.ui.ask

import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.AskActivityModel

private suspend fun askPageRefreshableStop(
    model: AskActivityModel,
    refreshLayoutState: RefreshLayoutState
) {
    // Raised first so the flag stays true for the whole refresh.
    model.isPgcLoading.value = true
    model.refreshPage(2)

    refreshLayoutState.c(RefreshContentStateEnum.Stop)
    model.isPgcLoading.value = false
}
