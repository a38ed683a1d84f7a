/*
 * Runs the optional refresh callback with the given layout state as receiver; a null callback does
 * nothing.
 */
package com.transsion.tecnospot.ui.post

import com.lt.compose_views.refresh_layout.RefreshLayoutState

suspend fun refreshDraftList(onRefresh: (RefreshLayoutState.() -> Unit)?, rememberRefreshLayoutState: RefreshLayoutState) {
    onRefresh?.invoke(rememberRefreshLayoutState)
}
