/*
 * Wraps one call to the model's loadTopics in a suspendable action.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostCommonContentPageModel

internal class LoadTopicsAction(
    private val model: PostCommonContentPageModel
) {
    suspend fun run() {
        model.loadTopics()
    }
}
