/*
 * Loads post detail when the page starts, passing true to the model.
 */
package com.transsion.tecnospot.ui.post

suspend fun loadPostDetailOnStart(model: PostDetailPageModel) {
    model.loadPostDetail(true)
}
