/*
 * Draws the selected-tab indicator of a tab row as a rounded bar that follows the selected tab's
 * left and right edges. There are two variants: one follows a tab index and animates each edge
 * with its own Animatable, and the other follows a PagerState's scroll position by interpolating
 * towards the neighbouring tab. Both compute start and end edges inside tabIndicatorLayout,
 * measure the content to exactly that width and place it at start. They then draw a bar whose
 * vertical span depends on the IndicatorOffset. When enabled is false, both snap straight to the
 * current tab's edges.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import indicator.IndicatorOffset
import indicator.Inset
import indicator.OnContentBottom
import indicator.OnContentTop
import kotlin.math.abs
import kotlinx.coroutines.launch

@Composable
fun TabIndicatorScope.FancyAnimatedIndicator(
    tabIndex: Int,
    enabled: Boolean = false,
    indicatorColor: Color = Color.White,
    cornerRadius: CornerRadius = CornerRadius(50f, 50f),
    offset: IndicatorOffset = OnContentBottom,
    animationSpec: AnimationSpec<Dp> = spring(dampingRatio = 1f, stiffness = 50f),
    indicatorContent: (DrawScope.() -> Unit)? = null,
) {
    // Held in state and created lazily inside the layout lambda, because tab positions are only
    // known there; starting at the tab's current edges means the first pass launches no animation.
    val startAnimatable = remember { mutableStateOf<Animatable<Dp, AnimationVector1D>?>(null) }
    val endAnimatable = remember { mutableStateOf<Animatable<Dp, AnimationVector1D>?>(null) }
    val coroutineScope = rememberCoroutineScope()

    // Only an Inset offset pads the indicator, by 5dp on every side.
    val inset = if (offset is Inset) 5.dp else 0.dp

    Box(
        Modifier
            .tabIndicatorLayout { measurable, constraints, positions ->
                if (tabIndex in positions.indices) {
                    val newStart = positions[tabIndex].left
                    val newEnd = positions[tabIndex].right

                    val startAnim = startAnimatable.value
                        ?: Animatable(newStart, Dp.VectorConverter).also { startAnimatable.value = it }
                    val endAnim = endAnimatable.value
                        ?: Animatable(newEnd, Dp.VectorConverter).also { endAnimatable.value = it }

                    // Animate "end"
                    if (endAnim.targetValue != newEnd) {
                        // Launched only when the target changes, so later layout passes during a
                        // running animation don't restart it; reading endAnim.value below in
                        // layout makes each animation frame relayout the indicator.
                        coroutineScope.launch {
                            endAnim.animateTo(newEnd, animationSpec)
                        }
                    }

                    // Animate "start"
                    if (startAnim.targetValue != newStart) {
                        coroutineScope.launch {
                            startAnim.animateTo(newStart, animationSpec)
                        }
                    }

                    // When disabled, the animations still run, but layout ignores them and uses
                    // the target edges directly.
                    val start = if (enabled) startAnim.value else newStart
                    val end = if (enabled) endAnim.value else newEnd

                    // A negative span, possible while the two edges animate separately, is clamped
                    // to 0; e.g. start 90dp and end 85dp give width 0.
                    val width = (end - start).roundToPx().coerceAtLeast(0)
                    val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
                    // The layout fills the incoming constraints and only the child is shifted
                    // horizontally, so the drawn bar below is exactly the child's width.
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(start.roundToPx(), 0)
                    }
                } else {
                    // An out-of-range index, including an empty tab list, yields a zero-size
                    // layout with nothing placed or drawn.
                    layout(0, 0) {}
                }
            }
            .then(androidx.compose.ui.r())
            .padding(inset)
            .then(n2_2.c)
            .drawWithContent {
                drawContent()

                // Inset uses its top and bottom as absolute y values inside the box, while
                // OnContentTop and OnContentBottom give a 2dp strip at the top or bottom; e.g.
                // OnContentBottom with height 48px and a 6px border spans 42 to 48px.
                val border = 2.dp.toPx()
                when (offset) {
                    is Inset -> offset.top.toPx()
                    is OnContentTop -> 0f
                    is OnContentBottom -> (size.height - border)
                }.let { y0 ->
                    when (offset) {
                        is Inset -> offset.bottom.toPx()
                        is OnContentTop -> border
                        is OnContentBottom -> size.height
                    }.let { y1 ->
                        drawRoundRect(
                            color = indicatorColor,
                            topLeft = Offset(0f, y0),
                            size = Size(size.width, y1 - y0),
                            cornerRadius = cornerRadius
                        )
                    }
                }

                // Custom drawing runs after the bar, so it is painted on top of it.
                indicatorContent?.invoke(this)
            }
    )
}

/**
 * Pager variant with no animation state: currentPage and currentPageOffsetFraction are read during
 * layout, so the indicator tracks the scroll frame by frame.
 */
@Composable
fun TabIndicatorScope.FancyAnimatedIndicator(
    pagerState: PagerState,
    enabled: Boolean = false,
    indicatorColor: Color = Color.White,
    cornerRadius: CornerRadius = CornerRadius(50f, 50f),
    offset: IndicatorOffset = OnContentBottom,
    indicatorContent: (DrawScope.() -> Unit)? = null,
) {
    val inset = if (offset is Inset) 5.dp else 0.dp

    Box(
        Modifier
            .tabIndicatorLayout { measurable, constraints, positions ->
                val tabIndex = pagerState.currentPage
                if (tabIndex in positions.indices) {
                    // The sign of the fraction decides which neighbour is interpolated towards,
                    // and its absolute value decides how far.
                    val fraction = pagerState.currentPageOffsetFraction

                    val leftX0 = positions[tabIndex].left
                    val rightX0 = positions[tabIndex].right

                    // Neighbouring tab the pager is scrolling towards
                    val nextIndex = if (fraction < 0f) tabIndex - 1 else tabIndex + 1

                    // At the first or last tab the neighbour doesn't exist, so both targets fall
                    // back to the current edges and the indicator stays put.
                    val leftX1 = if (nextIndex in positions.indices) {
                        positions[nextIndex].left
                    } else {
                        leftX0
                    }

                    val rightX1 = if (nextIndex in positions.indices) {
                        positions[nextIndex].right
                    } else {
                        rightX0
                    }

                    // Example: tab 1 at 100..200dp, tab 2 at 200..320dp, fraction 0.25 gives start
                    // 125dp, end 230dp, width 105dp.
                    val start = if (enabled) lerp(leftX0, leftX1, abs(fraction)) else leftX0
                    val end = if (enabled) lerp(rightX0, rightX1, abs(fraction)) else rightX0

                    val width = (end - start).roundToPx().coerceAtLeast(0)
                    val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(start.roundToPx(), 0)
                    }
                } else {
                    // Same empty result as the index variant when currentPage has no tab position.
                    layout(0, 0) {}
                }
            }
            .then(androidx.compose.ui.r())
            .padding(inset)
            .then(n2_2.c)
            .drawWithContent {
                drawContent()

                // Bar geometry is identical to the index variant.
                val border = 2.dp.toPx()
                when (offset) {
                    is Inset -> offset.top.toPx()
                    is OnContentTop -> 0f
                    is OnContentBottom -> (size.height - border)
                }.let { y0 ->
                    when (offset) {
                        is Inset -> offset.bottom.toPx()
                        is OnContentTop -> border
                        is OnContentBottom -> size.height
                    }.let { y1 ->
                        drawRoundRect(
                            color = indicatorColor,
                            topLeft = Offset(0f, y0),
                            size = Size(size.width, y1 - y0),
                            cornerRadius = cornerRadius
                        )
                    }
                }

                // Drawn last, above the bar.
                indicatorContent?.invoke(this)
            }
    )
}
