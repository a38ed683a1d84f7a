/*
 * Turns a tap on a tab title into an animated scroll of the shared pager to that tab's page.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pointer handler for one tab. Taps are delivered without suspension, so each one starts the
 * animation in the given screen scope, and a newer tap can start while an earlier scroll is still
 * running.
 */
internal class PagerPointerInputHandler(
    private val pageIndex: Int,
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {
            scope.launch {
                pagerState.animateScrollToPage(pageIndex)
            }
        })
    }

}
