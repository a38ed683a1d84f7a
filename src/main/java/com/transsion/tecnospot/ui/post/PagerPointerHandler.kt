/*
 * Turns a tap anywhere in the pointer input area into an animated scroll of the pager to the page
 * fixed at construction.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PagerPointerHandler(val page:Int, val pagerState: PagerState, val scope: CoroutineScope) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {
            scope.launch {
                pagerState.animateScrollToPage(page)
            }
        })
    }
}
