/*
 * Passes the given string to the model as a topic search.
 */
package com.transsion.tecnospot.ui.post

private class SearchTopicAction(val model: ForumSearchPageModel) {
    suspend operator fun invoke(string: String) {
        model.searchTopics(string)
    }
}
