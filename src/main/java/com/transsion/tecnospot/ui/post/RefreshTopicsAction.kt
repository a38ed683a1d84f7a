/*
 * Same as the load action: a single suspending call to model.loadTopics.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.PostCommonContentPageModel

internal class RefreshTopicsAction(
    private val model: PostCommonContentPageModel
) {
    suspend fun run() {
        model.loadTopics()
    }
}
