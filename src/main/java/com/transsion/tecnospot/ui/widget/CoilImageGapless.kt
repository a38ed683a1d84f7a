package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.size.Size
import coil3.video.videoFramePercent

/**
 * Async image loading that keeps the last drawn painter and can add a crossfade or draw a video
 * frame.
 *
 * gapless and unusedFlagDefaultTrue are not read. size, when given, is the size to decode at.
 */
@Composable
fun AsyncImageEx(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    gapless: Boolean = false,
    unusedFlagDefaultTrue: Boolean = true,
    isVideo: Boolean = false,
    size: Size? = null,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    crossfade: Boolean = false,
) {
    // Each of the three states is built once: stateHolder and painterState start as null,
    // and loadedState starts as false.
    val stateHolder = remember { mutableStateOf<AsyncImagePainter.State?>(null) }
    val painterState = remember { mutableStateOf<Painter?>(null) }
    val loadedState = remember { mutableStateOf(false) }
    val requestBuilder = ImageRequest.Builder(LocalContext.current).data(model)
    if (size != null) {
        requestBuilder.size(size)
    }
    // The frame percent goes into the memory cache key and the request's extras alike.
    if (isVideo) {
        // Decode the frame at 40% of the video's duration.
        requestBuilder.videoFramePercent(0.4)
    }
    val request = requestBuilder.build()
    val imageLoader = OnceCoilImageLoader.imageLoader.getValue()
    // The callback is rebuilt only when onState changes. Otherwise the stored callback is kept.
    val stateCallback = remember(onState) { AsyncImageStateCallback(onState, painterState, stateHolder, loadedState) }
    var painter: Painter = rememberAsyncImagePainter(request, imageLoader, onState = stateCallback)
    // A painter kept from an earlier load replaces the fresh one to avoid a gap between images.
    val keptPainter = painterState.value
    if (keptPainter != null) {
        painter = keptPainter
    }
    val content: @Composable (Painter) -> Unit = {
        Image(it, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
    }
    // Without crossfade, the content draws the painter directly.
    if (!crossfade) {
        content(painter)
    } else {
        // A change in either the painter or the loaded flag starts a transition.
        AnimatedContent(
            Pair(painter, loadedState.value),
            transitionSpec = { (fadeIn(tween(300)) togetherWith fadeOut(tween(300))).using(null) },
            label = "AsyncImageEx_Crossfade",
        ) { content(it.first) }
    }
}

/**
 * Records each state of the load: the latest state, and on success the painter it drew and the
 * loaded flag, then hands the state on to the caller's onState.
 */
internal class AsyncImageStateCallback(
    private val onState: ((AsyncImagePainter.State) -> Unit)?,
    private val painterState: MutableState<Painter?>,
    private val stateHolder: MutableState<AsyncImagePainter.State?>,
    private val loadedState: MutableState<Boolean>,
) : (AsyncImagePainter.State) -> Unit {
    override fun invoke(state: AsyncImagePainter.State) {
        stateHolder.value = state
        if (state is AsyncImagePainter.State.Success) {
            painterState.value = state.painter
            loadedState.value = true
        }
        onState?.invoke(state)
    }
}
