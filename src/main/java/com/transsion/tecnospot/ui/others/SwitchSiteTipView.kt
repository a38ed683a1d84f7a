/*
 * Compose helpers for a bubble anchored to an Android View. BubbleView reads the view's position
 * in its window and its measured size into an IntRect, then emits a Box with the caller's
 * modifier. SwitchSiteTipView emits nothing. bubbleViewClip clips to the layout bounds and draws
 * the content unchanged.
 */
package com.transsion.tecnospot.ui.others

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

@Composable
fun BubbleView(
    viewToPointTo: View,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val location = IntArray(2)
    // The coordinates are relative to the window, and they are read again on each recomposition
    // rather than observed, so a later move of the view is not picked up.
    viewToPointTo.getLocationInWindow(location)
    val offset = IntOffset(location[0], location[1])

    // A view that has not yet been measured reports a size of zero here.
    val size = IntSize(viewToPointTo.measuredWidth, viewToPointTo.measuredHeight)
    IntRect(offset, size)
    Box(
        modifier = modifier,
    ) {
    }

}

@Composable
fun SwitchSiteTipView(viewToPointTo: View) {
}

/**
 * composed builds a separate modifier instance for each place it is used.
 */
private fun Modifier.bubbleViewClip() = composed {
    clipToBounds().drawWithContent {
        drawContent()
    }
}
