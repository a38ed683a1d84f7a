/*
 * Sends the post's current rating flag to the page model's like action.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostDetail

suspend fun bottomBarLikePost(model: PostDetailPageModel,postDetail:PostDetail){
    model.likePost(postDetail.isRate)
}
