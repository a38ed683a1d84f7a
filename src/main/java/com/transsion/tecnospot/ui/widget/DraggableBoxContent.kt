/*
 * Renders a box inside BoxWithConstraints that can be dragged and is kept within the available
 * space. On the first composition the box's size is unknown, so it is drawn invisible and without
 * gesture handling. onGloballyPositioned then records the size, which triggers a recomposition
 * that places the box once at the offset from sizeCalculator. From then on, drags move the box
 * freely, and releasing it (when enabled) animates it horizontally to the nearer side. All
 * positions are pixels held in remembered state, so they survive recomposition.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Content of a BoxWithConstraints: a box that can be dragged around inside the
 * available constraints and is kept within them.
 */
class DraggableBoxContent(
    val density: Density,
    val sizeCalculator: (Density, Dp, Dp, IntSize) -> Offset,
    val modifier: Modifier,
    val content: @Composable BoxScope.() -> Unit,
    val enabled: Boolean,
    val scope: CoroutineScope,
) : @Composable BoxWithConstraintsScope.() -> Unit {

    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        // Converted to pixels so they can be compared with boxSize and the offsets, which are
        // pixels.
        val maxWidth = with(density) { boxScope.maxWidth.toPx() }
        val maxHeight = with(density) { boxScope.maxHeight.toPx() }

        var boxSize by remember { mutableStateOf(IntSize.Zero) }
        var offsetX by remember { mutableFloatStateOf(0f) }
        var offsetY by remember { mutableFloatStateOf(0f) }
        var firstComposed by remember { mutableStateOf(false) }
        // Holds the running snap animation so that a new drag can cancel it.
        var dragJob by remember { mutableStateOf<Job?>(null) }

        // Once the box has been measured, place it at its initial offset, clamped into the available space.
        if (!firstComposed && boxSize != IntSize.Zero) {
            // Example: maxWidth 1080px, box width 300px and a calculated x of 900 give offsetX
            // 780.
            val initialOffset = sizeCalculator(density, boxScope.maxWidth, boxScope.maxHeight, boxSize)
            // coerceAtLeast(0f) keeps the upper bound non-negative when the box is larger than the
            // space; coerceIn would throw if its maximum were below its minimum.
            offsetX = initialOffset.x.coerceIn(0f, (maxWidth - boxSize.width).coerceAtLeast(0f))
            offsetY = initialOffset.y.coerceIn(0f, (maxHeight - boxSize.height).coerceAtLeast(0f))
            firstComposed = true
        }

        // The offsets are clamped again on every composition, so the box stays inside even if the
        // constraints shrink later.
        val xPos = offsetX.coerceIn(0f, (maxWidth - boxSize.width).coerceAtLeast(0f))
        val yPos = offsetY.coerceIn(0f, (maxHeight - boxSize.height).coerceAtLeast(0f))
        // The gesture lambdas outlive recomposition, because pointerInput restarts only when
        // enabled changes; rememberUpdatedState lets them read the latest clamped position.
        val currentX by rememberUpdatedState(xPos)
        val currentY by rememberUpdatedState(yPos)

        val boxModifier = Modifier
            .offset { IntOffset(xPos.roundToInt(), yPos.roundToInt()) }
            .onGloballyPositioned {
                // Only the first measured size is kept; later size changes do not update boxSize.
                if (boxSize == IntSize.Zero) {
                    boxSize = it.size
                }
            }
            // Keep the box invisible until it has been placed.
            .let { if (!firstComposed) it.graphicsLayer { alpha = 0f } else it }
            .then(modifier)
            .let {
                if (firstComposed) {
                    it.pointerInput(enabled) {
                        detectDragGestures(
                            onDragStart = { dragJob?.cancel() },
                            onDragEnd = {
                                if (enabled) {
                                    // Snap horizontally to the nearer edge.
                                    val targetX = if (currentX + boxSize.width / 2f < maxWidth / 2f) {
                                        0f
                                    } else {
                                        (maxWidth - boxSize.width).coerceAtLeast(0f)
                                    }
                                    // Launched in the external scope; onDragStart cancels it, so
                                    // grabbing the box stops the snap.
                                    dragJob = scope.launch {
                                        // Only x is animated; y stays where the drag left it.
                                        animate(currentX, targetX) { value, _ -> offsetX = value }
                                    }
                                }
                            },
                        ) { change, dragAmount ->
                            change.consume()
                            // Builds on the clamped currentX rather than offsetX, so dragging past
                            // an edge does not build up overshoot that would have to be dragged
                            // back.
                            offsetX = currentX + dragAmount.x
                            offsetY = currentY + dragAmount.y
                        }
                    }
                } else {
                    // Before placement, no drag handling is attached.
                    it
                }
            }

        Box(modifier = boxModifier, content = content)
    }
}
