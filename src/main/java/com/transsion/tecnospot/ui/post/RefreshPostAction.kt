/*
 * Pull-to-refresh step: comment loading runs as a separate coroutine in the given scope, the post
 * detail reloads with false, and only then is the refresh state set to Stop, without waiting for
 * comments.
 */
package com.transsion.tecnospot.ui.post

import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.h
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshPostAction(
    private val model: PostDetailPageModel,
    private val refreshState: h,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { LoadCommentsAction(model).invoke() }
        model.loadPostDetail(false)
        refreshState.c(RefreshContentStateEnum.Stop)
    }
}
