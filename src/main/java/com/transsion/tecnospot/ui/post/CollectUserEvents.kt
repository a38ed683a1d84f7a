/*
 * Runs a user search for each event-flow value, cancelling a still-running earlier search.
 */
package com.transsion.tecnospot.ui.post

import kotlinx.coroutines.flow.collectLatest

suspend fun collectUserEvents(model: ForumSearchPageModel) {
    model.eventFlow.collectLatest {
        searchUsersForQuery(model, it)
    }
}
