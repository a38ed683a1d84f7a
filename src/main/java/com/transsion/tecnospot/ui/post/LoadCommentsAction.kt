/*
 * Asks the model's comment view model to load the post's comments.
 */
package com.transsion.tecnospot.ui.post

class LoadCommentsAction(private val model: PostDetailPageModel) {
    suspend operator fun invoke() {
        model.commentViewModel.loadComments()
    }
}
