/*
 * Shows content in a rounded bubble with a triangular arrow whose tip sits on a target point, plus
 * a tap-driven demo. A layout modifier measures the content, chooses whether the bubble goes above
 * or below and toward the start or end of the target, clamps it into the available area, and
 * writes the chosen corner, tip and bounds into remembered state. A drawBehind step earlier in the
 * same chain reads that state to draw the arrow, so each layout pass is followed by a redraw. All
 * stored coordinates are start-relative, and drawing mirrors them under right-to-left layout.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun BubbleWithArrow(
    targetOffset: Offset,
    modifier: Modifier = Modifier,
    bubbleColor: Color = Color.White,
    shape: Shape = RoundedCornerShape(16.dp),
    arrowSize: Dp = 16.dp,
    keepInBounds: Boolean = true,
    centerHorizontally: Boolean = false,
    preferAbove: Boolean? = null,
    preferStart: Boolean? = null,
    content: @Composable () -> Unit
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Tip of the arrow, in start-relative coordinates
    var arrowOffset by remember { mutableStateOf(Offset.Zero) }
    // Bounds of the padded bubble box, in start-relative coordinates
    var bubbleBounds by remember { mutableStateOf(Rect.Zero) }
    // Corner of the bubble the arrow starts from
    var boxAlignment by remember { mutableStateOf(Alignment.TopStart) }
    val density = LocalDensity.current
    // The same pixel value pads the content on every side, leaving room for the arrow, and later
    // shrinks the stored bounds back to the visible bubble.
    val arrowSizePx = with(density) { arrowSize.toPx() }
    SideEffect { }

    Box(modifier = Modifier.fillMaxSize().then(modifier)) {
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // stay hidden until the bubble has been placed once
                    alpha = if (bubbleBounds.isEmpty) 0f else 1f
                }
                .background(Color.Transparent, RectangleShape)
                .drawBehind {
                    // Before the first layout pass the bounds are Rect.Zero, which is empty, so
                    // nothing is drawn.
                    if (bubbleBounds.isEmpty) return@drawBehind
                    // The stored bounds include the arrow padding, so shrinking them by it gives
                    // the painted rounded box, and the arrow fills the gap between its edge and
                    // the tip.
                    val bubble = bubbleBounds.deflate(arrowSizePx)
                    // stored coordinates are start-relative, drawing is absolute
                    val left = if (isRtl) size.width - bubble.right else bubble.left
                    val right = if (isRtl) size.width - bubble.left else bubble.right
                    val tipX = if (isRtl) size.width - arrowOffset.x else arrowOffset.x
                    // BottomStart and BottomEnd mean the bubble sits above the target, so the
                    // arrow grows from its bottom edge.
                    val above = boxAlignment == Alignment.BottomStart || boxAlignment == Alignment.BottomEnd
                    val baseY = if (above) bubble.bottom else bubble.top
                    val halfBase = arrowSizePx / 2f
                    // The base is pulled under the tip but kept half a base inside each edge, for
                    // example left 100, right 300, half base 8 and tip 50 give 108. A bubble
                    // narrower than the arrow centers the base instead.
                    val baseX = if (right - left > arrowSizePx) {
                        tipX.coerceIn(left + halfBase, right - halfBase)
                    } else {
                        (left + right) / 2f
                    }
                    val path = Path().apply {
                        moveTo(baseX - halfBase, baseY)
                        // The tip's y is used unmirrored because right-to-left layout only flips
                        // x.
                        lineTo(tipX, arrowOffset.y)
                        lineTo(baseX + halfBase, baseY)
                        close()
                    }
                    drawPath(path, bubbleColor)
                }
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
                    val layoutWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else placeable.width
                    val layoutHeight = if (constraints.hasBoundedHeight) constraints.maxHeight else placeable.height
                    // With no preference the bubble goes above when the target is in the lower
                    // half. centerHorizontally overrides preferStart.
                    val above = preferAbove ?: (targetOffset.y > layoutHeight / 2f)
                    val toStart = !centerHorizontally && (preferStart ?: (targetOffset.x > layoutWidth / 2f))
                    val tipX = when {
                        centerHorizontally -> placeable.width / 2f
                        // The tip lands three quarters across the bubble when it extends toward
                        // the start, a quarter across otherwise. With width 200 and target x 300
                        // in a 400-wide area, toStart is chosen, tipX is 150 and x becomes 150.
                        toStart -> placeable.width * 3f / 4f
                        else -> placeable.width / 4f
                    }
                    var x = targetOffset.x - tipX
                    // When above, the bubble's bottom edge, including the arrow padding, rests on
                    // the target.
                    var y = if (above) targetOffset.y - placeable.height else targetOffset.y
                    if (keepInBounds) {
                        // The upper limit is floored at zero because coerceIn throws when its
                        // minimum exceeds its maximum, which a bubble larger than the area would
                        // cause. Clamping can move the bubble off the computed point while the tip
                        // stays on the target.
                        x = x.coerceIn(0f, (layoutWidth - placeable.width).coerceAtLeast(0).toFloat())
                        y = y.coerceIn(0f, (layoutHeight - placeable.height).coerceAtLeast(0).toFloat())
                    }
                    boxAlignment = when {
                        above && toStart -> Alignment.BottomEnd
                        above -> Alignment.BottomStart
                        toStart -> Alignment.TopEnd
                        else -> Alignment.TopStart
                    }
                    // State written here during layout is read by drawBehind and graphicsLayer,
                    // which then redraw with the new placement.
                    arrowOffset = targetOffset
                    bubbleBounds = Rect(x, y, x + placeable.width, y + placeable.height)
                    layout(layoutWidth, layoutHeight) {
                        // placeRelative mirrors x under right-to-left layout, which is why x is
                        // kept start-relative.
                        placeable.placeRelative(x.roundToInt(), y.roundToInt())
                    }
                }
        ) {
            SideEffect { }
            Box(
                modifier = Modifier
                    .padding(with(density) { arrowSizePx.toDp() })
                    .background(bubbleColor, shape)
            ) {
                content()
            }
        }
    }
}

@Composable
fun Pre() {
    val text = remember { mutableStateOf("") }
    // The anchor starts at a fixed point and moves to each tap position.
    var anchor by remember { mutableStateOf(Offset(30f, 20f)) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    BoxWithConstraints {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(onTap = { position ->
                        // the bubble is laid out in start-relative coordinates
                        anchor = if (isRtl) {
                            // Taps arrive in absolute coordinates, so under right-to-left layout x
                            // is measured from the right edge before it is passed on.
                            Offset(constraints.maxWidth - position.x, position.y)
                        } else {
                            position
                        }
                    })
                }
        )
        BubbleWithArrow(anchor) {
            Box(modifier = Modifier.size(120.dp, 48.dp))
        }
    }
}
