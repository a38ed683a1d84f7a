/*
 * Sends the post's current favorite flag to the page model's favorite action.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostDetail

suspend fun bottomBarAddToFavorite(model: PostDetailPageModel,postDetail:PostDetail){
    model.addToFavorite(postDetail.isFavorite)
}
