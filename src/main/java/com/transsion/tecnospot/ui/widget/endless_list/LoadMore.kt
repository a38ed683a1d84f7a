package com.transsion.tecnospot.ui.widget.endless_list

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.ui.others.LoadingIndicatorNonLinear
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import kotlin.math.roundToInt

/**
 *   Load more component
 */

// 自动加载组件
@Composable
fun AutoLoadMore(
    modifier: Modifier = Modifier,
    state: AutoLoadMoreState,
    indicator: @Composable (visible: Boolean) -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Clipping keeps the content and indicator from drawing outside this box once they are shifted
    // by the offset.
    Box(Modifier.clipToBounds()) {

        Layout(
            modifier = modifier
                .scrollable(rememberScrollableState { it }, Orientation.Vertical)
                .nestedScroll(state.nestedScrollConnectionHolder),
            measurePolicy = { measurables, constraints ->
                val line = layout(constraints.maxWidth, constraints.maxHeight) {
                    var y = state.getOffset().roundToInt()
                    measurables.forEach {
                        val placeable = it.measure(
                            constraints,
                        )
                        // Each child gets the full constraints and sits at x 0; the first at y = offset
                        // rounded (12.6 becomes 13), each next one right below the one before, so the
                        // content and indicator move together.
                        placeable.placeRelativeWithLayer(0, y)
                        y += placeable.height
                    }
                }
                line
            },
            content = {
            Box {
                content()
            }
            Box {
                // The indicator is visible only while the offset is not zero.
                indicator(state.getOffset() != 0.0f)
            }
        })
    }
}

@Composable
fun rememberAutoLoadMoreState(
    innerScrollState: GetLazyWidgetState,
    onLoadMore: (AutoLoadMoreState.() -> Unit)? = null,
    threshold: Int = 1,
): AutoLoadMoreState {
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the state is built once; later values of innerScrollState,
    // onLoadMore or threshold are not picked up.
    return remember {
        AutoLoadMoreState(
            coroutineScope,
            innerScrollState,
            onLoadMore,
            threshold,
        )
    }
}

/**
 * The list's load-more part. Around [content] it is [AutoLoadMore] with a spinner; alone it is the
 * footer after the last item, which asks for the next page when it comes into view and shows a
 * spinner until the page is in.
 */
@Composable
fun AutoLoadMoreView(
    state: AutoLoadMoreState,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {
    if (content != null) {
        AutoLoadMore(modifier, state, { visible -> if (visible) LoadingIndicatorNonLinear() }, content)
        return
    }
    LaunchedEffect(state) { state.loadMore() }
    Box(modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
        if (state.loading) LoadingIndicatorNonLinear()
    }
}
