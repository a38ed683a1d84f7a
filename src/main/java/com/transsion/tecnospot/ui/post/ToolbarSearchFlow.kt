/*
 * Requests remote suggestions again whenever the observed query changes, cancelling an unfinished
 * request when a newer query arrives.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun ForumSearchPageModel.toolbarSearchFlow() {
    snapshotFlow { query }
        .distinctUntilChanged()
        .collectLatest {
            loadRemoteSuggestions(query)
        }
}
