package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import kotlin.math.roundToInt

/**
 * The state of a [VerticalNestedScrollView], kept across recompositions; [canFlingUp] and
 * [offsetProvider] (whether the view may move at all, always when null) are read at scroll time.
 */
@Composable
fun rememberNestedScrollViewState(canFlingUp: Boolean = false, offsetProvider: (() -> Boolean)? = null): NestedScrollViewState {
    val scope = rememberCoroutineScope()
    val canFlingUpState = remember { mutableStateOf(canFlingUp) }
    val offsetProviderState = remember { mutableStateOf(offsetProvider ?: { true }) }
    canFlingUpState.value = canFlingUp
    offsetProviderState.value = offsetProvider ?: { true }
    // Both start values are 0: the top bar shows in full.
    return remember { NestedScrollViewState(scope, canFlingUpState, offsetProviderState, 0f, 0f) }
}

/**
 * [topBar] over [floatingContent]: an upward scroll in the content first moves the top bar out of
 * view, then scrolls the content; the content is as tall as this view, so it fills it once the bar
 * is gone.
 */
@Composable
fun VerticalNestedScrollView(
    modifier: Modifier = Modifier,
    state: NestedScrollViewState,
    topBar: @Composable () -> Unit,
    floatingContent: @Composable () -> Unit,
) {
    Layout(
        content = {
            Box { topBar() }
            Box { floatingContent() }
        },
        modifier = modifier.clipToBounds().nestedScroll(state.nestedScrollConnectionHolder),
    ) { measurables, constraints ->
        val bar = measurables[0].measure(constraints.copy(minHeight = 0))
        // The offset runs from 0 to minus the bar's height.
        state.updateOffset(-bar.height.toFloat())
        val body = measurables[1].measure(constraints.copy(minHeight = 0))
        layout(constraints.maxWidth, constraints.maxHeight) {
            val offset = state.currentOffset.roundToInt()
            bar.place(0, offset)
            body.place(0, bar.height + offset)
        }
    }
}
