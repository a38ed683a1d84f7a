/*
 * Lets a box be dragged freely inside a clipped area that fills its parent, then springs it
 * horizontally to the nearer side edge when the drag ends. Position is held as start-relative
 * state read by an offset modifier at placement, so moves skip recomposition. The drag handlers
 * update that state, a launched animation runs the snap, and a new drag cancels it. Position and
 * size are reported to the caller whenever the box is placed while not being dragged, including
 * each frame of the snap.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun DraggableBox(
    modifier: Modifier = Modifier,
    onPositionChanged: (Float, Float, Int, Int) -> Unit = { _, _, _, _ -> },
    content: @Composable BoxScope.() -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    BoxWithConstraints(Modifier.fillMaxSize().clipToBounds()) {
        val maxWidthPx = with(density) { maxWidth.toPx() }
        val maxHeightPx = with(density) { maxHeight.toPx() }
        // Filled in by onGloballyPositioned and used for every edge calculation, so it is zero
        // until the first placement.
        var boxSize by remember { mutableStateOf(IntSize.Zero) }
        var isDragging by remember { mutableStateOf(false) }
        // Kept from the last completed drag so a cancelled drag can return to the same side.
        var dockedToEnd by remember { mutableStateOf(false) }
        var snapJob by remember { mutableStateOf<Job?>(null) }
        // start-relative position of the box
        var logicalX by remember { mutableFloatStateOf(0f) }
        var logicalY by remember { mutableFloatStateOf(0f) }
        Box(
            modifier = modifier
                .offset { IntOffset(logicalX.roundToInt(), logicalY.roundToInt()) }
                .onGloballyPositioned {
                    boxSize = it.size
                    // Reports are skipped during a drag, so the caller sees the resting position
                    // and the snap animation but not the drag itself.
                    if (!isDragging) {
                        onPositionChanged(logicalX, logicalY, it.size.width, it.size.height)
                    }
                }
                .pointerInput(maxWidthPx, maxHeightPx, isRtl) {
                    detectDragGestures(
                        onDragStart = {
                            snapJob?.cancel()
                            isDragging = true
                        },
                        onDragEnd = {
                            isDragging = false
                            val maxX = (maxWidthPx - boxSize.width).coerceAtLeast(0f)
                            // snap to the nearer horizontal edge
                            dockedToEnd = logicalX + boxSize.width / 2f >= maxWidthPx / 2f
                            val targetX = if (dockedToEnd) maxX else 0f
                            logicalY = logicalY.coerceIn(0f, (maxHeightPx - boxSize.height).coerceAtLeast(0f))
                            snapJob = scope.launch {
                                // The spring starts from wherever the drag left x, which may lie
                                // past an edge, because the drag itself does not clamp.
                                animate(
                                    initialValue = logicalX,
                                    targetValue = targetX,
                                    animationSpec = spring(stiffness = 200f)
                                ) { value, _ ->
                                    logicalX = value
                                }
                            }
                        },
                        onDragCancel = {
                            isDragging = false
                            logicalX = if (dockedToEnd) (maxWidthPx - boxSize.width).coerceAtLeast(0f) else 0f
                            logicalY = logicalY.coerceIn(0f, (maxHeightPx - boxSize.height).coerceAtLeast(0f))
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            // drag amounts are absolute, the offset is start-relative
                            logicalX += if (isRtl) -dragAmount.x else dragAmount.x
                            logicalY += dragAmount.y
                        },
                    )
                },
            content = content,
        )
    }
}
