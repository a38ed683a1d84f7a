/*
 * Reloads the hot posts when the flag is true, otherwise the latest posts.
 */
package com.transsion.tecnospot.ui.others

suspend fun TopicDetailPageModel.refreshPosts(isHotOrLatest: Boolean) {
    if (isHotOrLatest) {
        loadPosts(true)
    } else {
        loadPostsLatest(true)
    }
}
