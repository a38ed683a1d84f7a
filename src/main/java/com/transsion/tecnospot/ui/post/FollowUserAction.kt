/*
 * Calls the model's follow method with the current hasFollowed state and shows any failure as a
 * message in the given context instead of rethrowing it.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil

class FollowUserAction(
    private val model: PostDetailPageModel,
    private val hasFollowed: Boolean,
    private val context: Context,
) {
    suspend operator fun invoke() {
        runCatching { model.followUserNoCatching(hasFollowed) }
            .onFailure { SpecialUtil.showMessage(context, throwable = it) }
    }
}
