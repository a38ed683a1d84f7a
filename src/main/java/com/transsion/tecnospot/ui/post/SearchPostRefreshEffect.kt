/*
 * Refreshes by searching posts again with the model's current text; the refresh layout is set to
 * Stop only after the search returns.
 */
package com.transsion.tecnospot.ui.post

import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState

private class SearchPostRefreshEffect(val model: ForumSearchPageModel, val refreshState: RefreshLayoutState) {
    suspend fun run() {
        model.searchPosts(model.mutex.currentValue().text.toString())
        refreshState.c(RefreshContentStateEnum.Stop)
    }
}
