/*
 * Requests focus on the title after a 100 ms pause, and only if the detail has already loaded.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.ui.focus.FocusRequester
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PostCommonContentPageModel
import kotlinx.coroutines.delay

/**
 * Focuses the title only after detail loading reaches [LoadingState.Ok].
 */
private suspend fun focusTitleAfterDetailLoad(
    commonPageModel: PostCommonContentPageModel,
    titleFocusRequester: FocusRequester
) {
    // The state is read once and not awaited, so any other state returns without requesting focus.
    if (commonPageModel.detailState.value !is LoadingState.Ok) {
        return
    }
    // Any exception thrown by the delay or the focus request is caught and discarded.
    runCatching {
        delay(100)
        titleFocusRequester.requestFocus()
    }
}
