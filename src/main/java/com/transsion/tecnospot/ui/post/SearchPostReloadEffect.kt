/*
 * Reruns the post search with the model's current text.
 */
package com.transsion.tecnospot.ui.post

private class SearchPostReloadEffect(val model: ForumSearchPageModel) {
    suspend fun run() {
        model.searchPosts(model.mutex.currentValue().text.toString())
    }
}
