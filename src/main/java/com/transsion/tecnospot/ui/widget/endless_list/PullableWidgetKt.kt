/*
 * Wraps a lazy list, grid or staggered grid in a Box whose nested-scroll connection is built from
 * a PullableWidgetState, an adapter over the lazy state, and contentSpacing. PullableList and
 * PullableGrid turn their lazy state into a GetLazyWidgetState through the
 * rememberGetLazyWidgetState overloads and pass everything to PullableContent. The content and the
 * indicator both follow the state's vertical offset. The indicator writes its measured height into
 * pullProgress, which the state later scales by dragFactor to get its release offset.
 */
@file:JvmName("PullableWidgetKt")

package com.transsion.tecnospot.ui.widget.endless_list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Entry point for grids; the default contentSpacing of 5 goes only to the scroll connection.
 */
@Composable
fun PullableGrid(
    modifier: Modifier = Modifier,
    lazyGridState: LazyGridState,
    pullableWidgetState: PullableWidgetState,
    itemContent: (@Composable PullableWidgetState.() -> Unit)? = null,
    contentSpacing: Int = 5,
    content: @Composable (Modifier) -> Unit
) {
    PullableContent(
        modifier = modifier,
        listState = rememberGetLazyWidgetState(lazyGridState),
        pullableState = pullableWidgetState,
        itemContent = itemContent,
        contentSpacing = contentSpacing,
        content = content
    )
}

@Composable
fun PullableList(
    modifier: Modifier = Modifier,
    lazyListState: LazyListState,
    pullableWidgetState: PullableWidgetState,
    itemContent: (@Composable PullableWidgetState.() -> Unit)? = null,
    contentSpacing: Int = 5,
    content: @Composable (Modifier) -> Unit
) {
    PullableContent(
        modifier = modifier,
        listState = rememberGetLazyWidgetState(lazyListState),
        pullableState = pullableWidgetState,
        itemContent = itemContent,
        contentSpacing = contentSpacing,
        content = content
    )
}

@Composable
fun PullableContent(
    modifier: Modifier,
    listState: GetLazyWidgetState,
    pullableState: PullableWidgetState,
    itemContent: (@Composable PullableWidgetState.() -> Unit)?,
    contentSpacing: Int,
    content: @Composable (Modifier) -> Unit
) {
    // The connection is rebuilt when pullableState, listState or contentSpacing changes, so it
    // always uses the current states.
    val connection = remember(pullableState, listState, contentSpacing) {
        NestedScrollConnectionImpl(pullableState, listState, contentSpacing)
    }
    // nestedScroll lets the connection see the scroll deltas of the lazy content inside this Box.
    Box(
        modifier = modifier.nestedScroll(connection),
        contentAlignment = Alignment.TopStart
    ) {
        // content must apply the given Modifier to follow the pull; the lambda form of offset
        // reads the state during placement, so offset changes move the content without recomposing
        // it.
        content(
            Modifier
                .offset { IntOffset(0, pullableState.offsetValue.y.roundToInt()) }
                .align(Alignment.TopCenter)
        )

        // Indicator sits above the content and reports its measured size back to the state
        Box(
            modifier =
                Modifier.offset {
                    // The indicator's top is the offset minus its own height, so at offset 0 it
                    // sits just above the content; for example, an 80 px indicator at offset 50
                    // gets y -30.
                    IntOffset(0, (pullableState.offsetValue.y - pullableState.pullProgress.value).roundToInt())
                }
            .onSizeChanged { size ->
                pullableState.pullProgress.value = size.height.toFloat()
            },
            contentAlignment = Alignment.TopStart
        ) {
            // With no itemContent the indicator Box has no children and measures 0 high.
            itemContent?.invoke(pullableState)
        }
    }
}


/**
 * Remembered per LazyListState, so the same adapter survives recomposition; each call reads
 * layoutInfo again, so its answers follow the latest layout pass.
 */
@Composable
fun rememberGetLazyWidgetState(lazyListState: LazyListState): GetLazyWidgetState {
    return remember(lazyListState) {
        object : GetLazyWidgetState {
            override fun isEmpty(): Boolean {
                return lazyListState.layoutInfo.totalItemsCount == 0
            }

            override fun getItemCount(): Int {
                return lazyListState.layoutInfo.totalItemsCount
            }

            override fun getFirstVisibleIndex(): Int? {
                // Returns the index of the last entry in visibleItemsInfo, or null when no item is
                // visible.
                return lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            }
        }
    }
}

/**
 * Same adapter for a LazyGridState.
 */
@Composable
fun rememberGetLazyWidgetState(lazyGridState: LazyGridState): GetLazyWidgetState {
    return remember(lazyGridState) {
        object : GetLazyWidgetState {
            override fun isEmpty(): Boolean {
                return lazyGridState.layoutInfo.totalItemsCount == 0
            }

            override fun getItemCount(): Int {
                return lazyGridState.layoutInfo.totalItemsCount
            }

            override fun getFirstVisibleIndex(): Int? {
                return lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            }
        }
    }
}

/**
 * Same adapter for a LazyStaggeredGridState.
 */
@Composable
fun rememberGetLazyWidgetState(lazyGridState: LazyStaggeredGridState): GetLazyWidgetState {
    return remember(lazyGridState) {
        object : GetLazyWidgetState {
            override fun isEmpty(): Boolean {
                return lazyGridState.layoutInfo.totalItemsCount == 0
            }

            override fun getItemCount(): Int {
                return lazyGridState.layoutInfo.totalItemsCount
            }

            override fun getFirstVisibleIndex(): Int? {
                return lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            }
        }
    }
}

/**
 * remember has no keys, so dragFactor and both callbacks are fixed at first composition and later
 * arguments do not reach the state.
 */
@Composable
fun rememberPullableWidgetState(
    dragFactor: Float,
    onRefresh: ((PullableWidgetState) -> Unit)?,
    onRelease: ((PullableWidgetState) -> Unit)?
): PullableWidgetState {
    return remember {
        PullableWidgetState(dragFactor, onRefresh, onRelease)
    }
}
