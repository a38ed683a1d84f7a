/*
 * Wraps a delayed focus request as a suspend operator run inside a coroutine scope.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 延迟 400ms 后再请求焦点
private class FocusRequestDelay(val focusRequester: FocusRequester) {
    suspend operator fun CoroutineScope.invoke() {
        // delay is cancellable, so cancelling the scope here skips requestFocus.
        delay(400L)
        focusRequester.requestFocus()
    }
}
