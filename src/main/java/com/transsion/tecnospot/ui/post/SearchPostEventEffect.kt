/*
 * Searches posts for each emitted query; collectLatest cancels a still-running search when a newer
 * query arrives.
 */
package com.transsion.tecnospot.ui.post

import kotlinx.coroutines.flow.collectLatest

private class SearchPostEventEffect(val model: ForumSearchPageModel) {
    suspend fun run() {
        model.eventFlow.collectLatest { query ->
            model.searchPosts(query)
        }
    }
}
