/*
 * Builds, for kind 0, the video seekbar composable and, for any other kind, a pull-to-refresh
 * wrapper, then runs it at once with the composer and change flags passed in p2 and p3. The
 * seekbar reads progress and buffered progress from a VideoPlayerModel. It keeps the measured
 * width and the in-progress drag fraction in remembered state and hands both to
 * SeekbarGraphicsLambda to move the thumb. The refresh wrapper gives the refresh layout state a
 * RefreshLoadMoreLambda, so pulling launches the page model's refresh.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lt.compose_views.refresh_layout.RefreshLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.lt.compose_views.util.ComposePosition

/**
 * model must be a VideoPlayerModel when kind is 0 and a FollowingContentPageModel otherwise; p1 is
 * the Boolean fullscreen flag for kind 0 and the wrapped content otherwise.
 */
@Suppress("UNCHECKED_CAST")
class VideoComposeLambda(val model: Any?, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val vm = model as VideoPlayerModel
                // Half the 8 dp thumb, also converted to pixels as shiftPx, is the inset every bar
                // layer uses on each side, so the thumb's centre can reach both ends of the track.
                val seekbar: @Composable (Modifier, Boolean) -> Unit = { modifier, isFullscreen ->
                    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
                    val dragStart = remember { mutableStateOf<Float?>(null) }
                    val width = remember { mutableStateOf(0f) }
                    val size = 8.dp
                    val containerHeight = 2.dp
                    val widthCaoDuration = size / 2f
                    val shiftPx = with(LocalDensity.current) { widthCaoDuration.toPx() }
                    val swipe = remember { mutableStateOf<Float?>(null) }
                    val onSelectSeek: (Float) -> Unit = { vm.seekTo(it) }

                    var seekbarModifier = modifier.onSizeChanged { width.value = it.width.toFloat() }
                    if (isFullscreen) {
                        // Gestures are attached only in fullscreen; the inline 2 dp bar shows
                        // progress but cannot be dragged or tapped.
                        seekbarModifier = seekbarModifier
                            .pointerInput(Unit) {
                                // A drag only previews. swipe holds the target fraction while the
                                // finger moves, the seek happens once in onDragEnd with the last
                                // value, and a cancel discards it. isDragging stays true from the
                                // start until the end or the cancel.
                                detectHorizontalDragGestures(
                                    onDragStart = { offset ->
                                        vm.isDragging.value = true
                                        dragStart.value = offset.x
                                    },
                                    onDragEnd = {
                                        swipe.value?.let(onSelectSeek)
                                        swipe.value = null
                                        dragStart.value = null
                                        vm.isDragging.value = false
                                    },
                                    onDragCancel = {
                                        swipe.value = null
                                        dragStart.value = null
                                        vm.isDragging.value = false
                                    },
                                ) { change, _ ->
                                    val fraction = (change.position.x / width.value).coerceIn(0f, 1f)
                                    // Fractions are measured from the left edge in pixels,
                                    // clamped, then mirrored for right-to-left layouts: on a 400
                                    // px bar, x 100 gives 0.25, or 0.75 in RTL.
                                    swipe.value = if (isRtl) 1f - fraction else fraction
                                }
                            }
                            .pointerInput(Unit) {
                                detectTapGestures { offset ->
                                    val fraction = (offset.x / width.value).coerceIn(0f, 1f)
                                    // A tap seeks at once, with the same clamping and mirroring as
                                    // a drag.
                                    onSelectSeek(if (isRtl) 1f - fraction else fraction)
                                }
                            }
                            .padding(vertical = 4.dp)
                    }

                    Box(seekbarModifier.height(if (isFullscreen) 4.dp else containerHeight)) {
                        // The three bars share the inset and shape and are painted in order, so
                        // the played part covers the buffered part. While a drag is under way, the
                        // played part follows swipe rather than the player's progress.
                        val barShape = if (isFullscreen) RoundedCornerShape(containerHeight) else RectangleShape
                        // track
                        Box(
                            Modifier.padding(horizontal = widthCaoDuration)
                                .background(Color.Black.copy(alpha = 0.08f), barShape)
                                .fillMaxSize(),
                        )
                        // buffered part
                        Box(
                            Modifier.padding(horizontal = widthCaoDuration)
                                .background(Color.White.copy(alpha = 0.4f), barShape)
                                .fillMaxHeight()
                                .fillMaxWidth(vm.bufferedProgress.value),
                        )
                        // played part, or the position being dragged to
                        Box(
                            Modifier.padding(horizontal = widthCaoDuration)
                                .background(Color(0xFF0A69FE), barShape)
                                .fillMaxHeight()
                                .fillMaxWidth(swipe.value ?: vm.progress.value),
                        )
                        // The thumb is laid out at the start edge and moved only by its layer. At
                        // progress 0 its centre sits at shiftPx, over the start of the inset
                        // track. At progress 1 it shifts by width minus two shiftPx, so its centre
                        // lies over the track's end.
                        if (isFullscreen) {
                            val dotShape = CircleShape
                            // Keyed only on the values captured by copy. width and swipe are
                            // remembered state objects, so the layer block reads their current
                            // values without being rebuilt.
                            val thumbLayer = remember(shiftPx, isRtl, vm) {
                                SeekbarGraphicsLambda(shiftPx, isRtl, vm, width, swipe)
                            }
                            Box(
                                Modifier.graphicsLayer(thumbLayer)
                                    .background(Color.White, dotShape)
                                    .size(size),
                            )
                        }
                    }
                }
                // A composable lambda runs as a function taking the caller's composer and change flags.
                (seekbar as (Modifier, Boolean, Composer, Int) -> Unit)(
                    p0 as Modifier,
                    p1 as Boolean,
                    p2 as Composer,
                    p3 as Int,
                )
            }

            else -> {
                val m = model as FollowingContentPageModel
                val refreshView: @Composable (Modifier, @Composable () -> Unit) -> Unit = { modifier, contentView ->
                    val coroutineScope = rememberCoroutineScope()
                    val onRefresh = remember(coroutineScope, m) { RefreshLoadMoreLambda(0, m, coroutineScope) }
                    val refreshLayoutState = rememberRefreshLayoutState(onRefresh)
                    RefreshLayout(
                        refreshContent = { CircularProgressIndicator() },
                        refreshLayoutState = refreshLayoutState,
                        modifier = modifier,
                        composePosition = ComposePosition.Top,
                        refreshingCanScroll = false,
                        content = contentView,
                    )
                }
                // A composable lambda runs as a function taking the caller's composer and change flags.
                (refreshView as (Modifier, Any?, Composer, Int) -> Unit)(
                    p0 as Modifier,
                    p1,
                    p2 as Composer,
                    p3 as Int,
                )
            }
        }
    }
}
