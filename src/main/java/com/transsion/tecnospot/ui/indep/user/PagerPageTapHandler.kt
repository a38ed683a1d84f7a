/*
 * A pointer-input handler for one pager page: each tap runs the handler that pagerPageClickHandler
 * builds from this page index, pager state and scope.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal class PagerPageTapHandler(private val page:Int, private val pagerState: PagerState, private val scope:CoroutineScope):PointerInputEventHandler{
    override suspend fun PointerInputScope.invoke() {
        // The handler is built once per start of this input block.
        detectTapGestures(onTap = pagerPageClickHandler(page, pagerState, scope))
    }
}
