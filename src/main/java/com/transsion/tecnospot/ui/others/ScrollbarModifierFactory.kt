/*
 * A composable modifier transform that adds an auto-hiding vertical scrollbar. It keeps visibility
 * and alpha states across recompositions. It runs verticalScrollbarEffect each time scrolling
 * starts or stops. It then wraps the modifier in drawWithContent, which calls a remembered
 * ScrollbarDrawer. The drawer holds the same alpha state object, so alpha changes made by the
 * effect show up in the drawn thumb.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp

class ScrollbarModifierFactory(
    val scrollState: ScrollState,
    val autoHide: Boolean,
    val isDragging: Boolean,
    val minThumbLength: Dp,
    val maxThumbLength: Dp,
    val trackPadding: Dp,
    val thickness: Dp,
    val thumbColor: Color
): Function3<Modifier?, Composer?, Int?, Modifier?> {
    @Composable
    override fun invoke(p1: Modifier?, p2: Composer?, p3: Int?): Modifier? {
        val isVisible = remember { mutableStateOf(true) }
        // Fully opaque when either flag is set, otherwise start hidden
        val alpha = remember {
            // This remember has no keys, so autoHide and isDragging only set the starting alpha on
            // first composition.
            mutableStateOf(if (!autoHide && !isDragging) 0.0f else 1.0f)
        }

        // Keyed on isScrollInProgress, the effect is cancelled and relaunched every time scrolling
        // starts or stops.
        LaunchedEffect(scrollState.isScrollInProgress) {
            verticalScrollbarEffect(
                scrollState,
                autoHide,
                isDragging,
                isVisible,
                alpha
            )
        }

        val layoutDirection = LocalLayoutDirection.current
        // The drawer is rebuilt when any drawing input changes, such as a switch in layout
        // direction. Alpha needs no key because the same state object survives.
        val drawer = remember(
            scrollState,
            minThumbLength,
            maxThumbLength,
            layoutDirection,
            trackPadding,
            thickness,
            thumbColor
        ) {
            ScrollbarDrawer(
                scrollState,
                minThumbLength,
                maxThumbLength,
                layoutDirection,
                trackPadding,
                thickness,
                thumbColor,
                alpha
            )
        }

        // The incoming modifier is asserted non-null.
        return p1!!.drawWithContent { drawer(this) }
    }
}
