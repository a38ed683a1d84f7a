/*
 * Re-runs the user search with the text currently held in searchText.
 */
package com.transsion.tecnospot.ui.post

suspend fun syncUserSearch(model: ForumSearchPageModel) {
    model.searchUsers(model.searchText.value.text)
}
