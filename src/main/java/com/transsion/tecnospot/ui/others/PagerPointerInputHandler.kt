/*
 * A pointer-input handler that turns a tap on its element into an animated pager scroll to the
 * page index it was built with.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerPointerInputHandler(
    private val index: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                scope.launch { pagerState.scrollPagerToPage(index) }
            }
        )
    }
}
