/*
 * Re-runs the topic search with the text currently held in searchText.
 */
package com.transsion.tecnospot.ui.post

suspend fun syncTopicSearch(model: ForumSearchPageModel) {
    model.searchTopics(model.searchText.value.text)
}
