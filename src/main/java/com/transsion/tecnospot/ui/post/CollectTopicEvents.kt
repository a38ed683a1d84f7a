/*
 * Feeds each value from the model's event flow to handleTopicEvent, cancelling any unfinished
 * earlier handling.
 */
package com.transsion.tecnospot.ui.post

import kotlinx.coroutines.flow.collectLatest

suspend fun collectTopicEvents(model: ForumSearchPageModel) {
    model.eventFlow.collectLatest {
        handleTopicEvent(model, it)
    }
}
