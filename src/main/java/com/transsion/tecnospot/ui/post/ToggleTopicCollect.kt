/*
 * Passes a topic's id and current favorite flag to followTopic, then logs a search click event
 * with the returned result.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.TopicDetail
import com.transsion.tecnospot.model.trackClick

suspend fun toggleTopicCollect(model: ForumSearchPageModel, item: TopicDetail) {
    val success = model.followTopic(item.id, item.isFavorite)
    // The action is the requested change: an item not yet favorited reports collect, and a
    // favorited item reports cancelcollect.
    val action = "collect".takeIf { !item.isFavorite } ?: "cancelcollect"
    trackClick(
        "search",
        "topic_list_collect_click"
    ) {
        putBoolean("status", success)
        putString("action", action)
    }
}
