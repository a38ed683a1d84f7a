/*
 * Loads page 2, passes Stop to the refresh state's c, then clears isUgcLoading, each step in
 * order.
 */
package com.transsion.tecnospot.ui.ask

import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.AskActivityModel

private suspend fun askPageContentStop(model: AskActivityModel, refreshLayoutState: RefreshLayoutState) {
    model.loadPage(2)
    refreshLayoutState.c(RefreshContentStateEnum.Stop)
    // Cleared only after loadPage(2) and c have both returned.
    model.isUgcLoading.value = false
}
