/*
 * Runs a user search for one query; collectUserEvents calls it for each event value.
 */
package com.transsion.tecnospot.ui.post

suspend fun searchUsersForQuery(model: ForumSearchPageModel, query: String) {
    model.searchUsers(query)
}
