/*
 * Reloads post detail passing false, unlike the tap and start-up loads, which pass true.
 */
package com.transsion.tecnospot.ui.post

suspend fun reloadPostDetail(model: PostDetailPageModel){
    model.loadPostDetail(false)
}
