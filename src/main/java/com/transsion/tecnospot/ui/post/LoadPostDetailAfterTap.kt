/*
 * Reloads post detail after a tap, passing true like the start-up load.
 */
package com.transsion.tecnospot.ui.post

suspend fun loadPostDetailAfterTap(model: PostDetailPageModel){
    model.loadPostDetail(true)
}
