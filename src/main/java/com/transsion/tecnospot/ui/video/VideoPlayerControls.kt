/*
 * Draws a video player's overlay controls inside a Box. ControllerLayer shows a loading bar while
 * the player is buffering, a centred icon-font button when expanded, and always a seek bar at the
 * bottom. All of these read the player state, playWhenReady, positionMs and durationMs from
 * VideoPlayerModel. A tap on the button calls togglePlay and then reports the new playWhenReady to
 * onClick. VideoPlayerSurface passes the embedded surface to the caller, and
 * VideoPlayerDisposableEffect releases the model when it leaves the composition.
 */
package com.transsion.tecnospot.ui.video

import android.view.Surface
import androidx.compose.foundation.AndroidEmbeddedExternalSurface
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.IconFont
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.LinearLoadingIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController

// The player's controls, shared by the video pages and the following feed (moved here from
// VideoDetailPage.kt, whose own page is not built yet).
@Composable
fun BoxScope.ControllerLayer(
    expanded: Boolean,
    videoPlayerModel: VideoPlayerModel,
    onClick: ((Boolean) -> Unit)? = null,
    addInsets: Boolean
) {
    // The loading bar and the button below depend on the same Buffering check, so at most one of
    // them is drawn at a time.
    if (videoPlayerModel.getPlayerState() == VideoPlayerState.Buffering) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LinearLoadingIndicator(Color.White)
        }
    }
    if (expanded && videoPlayerModel.getPlayerState() != VideoPlayerState.Buffering) {
        // Converting 42dp to sp with the current density divides by the font scale, so the glyph
        // keeps a fixed on-screen size whatever the user's font setting is.
        PlayButton(
            Modifier.align(Alignment.Center),
            with(LocalDensity.current) { 42.dp.toSp() },
            videoPlayerModel,
            onClick = onClick
        )
    }
    // With addInsets, padding the height of the navigation bar lifts the seek bar above the system
    // bar.
    val seekbarModifier = if (addInsets) {
        Modifier.padding(WindowInsets.navigationBars.asPaddingValues())
    } else {
        Modifier
    }
    ControllerSeekbar(seekbarModifier, expanded, videoPlayerModel)
}

@Composable
fun PlayButton(
    modifier: Modifier,
    fontSize: TextUnit,
    videoPlayerModel: VideoPlayerModel,
    showPlayIcon: Boolean = false,
    onClick: ((Boolean) -> Unit)? = null
) {
    // The composition local is read here because the tap lambda below runs outside composition and
    // cannot read it.
    val navController = LocalNavigatorController.current
    // The first glyph shows only while playWhenReady is true and showPlayIcon is false;
    // showPlayIcon forces the second glyph even during playback.
    val icon = if (videoPlayerModel.playWhenReady && !showPlayIcon) "\uef00" else "\uef01"
    // Shadow takes pixels, so the 2dp offset and blur are converted with the current density.
    val shadow = Shadow(
        color = Color(0x7F000000),
        offset = Offset(0f, with(LocalDensity.current) { 2.dp.toPx() }),
        blurRadius = with(LocalDensity.current) { 2.dp.toPx() }
    )
    Text(
        text = icon,
        modifier = modifier.pointerInput(videoPlayerModel, showPlayIcon, onClick) {
            // pointerInput is keyed on the model, showPlayIcon and onClick, so the detector
            // restarts with current values. onClick gets playWhenReady as it is after togglePlay.
            detectTapGestures(onTap = {
                videoPlayerModel.togglePlay(navController, showPlayIcon)
                onClick?.invoke(videoPlayerModel.playWhenReady)
            })
        },
        fontFamily = IconFont.fontFamily,
        style = TextStyle(color = Color.White, fontSize = fontSize, shadow = shadow)
    )
}


@Composable
fun VideoPlayerDisposableEffect(model: VideoPlayerModel) {
    // Keyed on Unit, the effect is set up once and releases the model it first captured when this
    // composable leaves the composition.
    DisposableEffect(Unit) {
        onDispose { model.release() }
    }
}

@Composable
fun VideoPlayerSurface(
    modifier: Modifier,
    onSetSurface: (Surface?) -> Unit
) {
    AndroidEmbeddedExternalSurface(
        modifier,
        onInit = {
            onSurface { surface, _, _ ->
                onSetSurface(surface)
                // Resetting to null when the surface is destroyed means the caller never keeps a
                // surface that is gone.
                surface.onDestroyed { onSetSurface(null) }
            }
        }
    )
}

@Composable
private fun BoxScope.ControllerSeekbar(
    modifier: Modifier,
    expanded: Boolean,
    model: VideoPlayerModel
) {
    val locale = Locale.current
    // The formatter is rebuilt only when the locale changes. For example, 125000 ms gives 125 s,
    // shown as "02:05". Minutes are not capped at 59, so 3725000 ms gives "62:05".
    val formatTime: (Long) -> String = remember(locale) {
        { millis: Long ->
            val seconds = millis / 1000
            String.format(locale.platformLocale, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }
    // A zero duration yields 0f instead of a division by zero. For example, a position of 30000
    // out of 120000 fills a quarter of the bar. The seekable flag only sets the bar's height.
    val progressBar: @Composable (Modifier, Boolean) -> Unit = { barModifier, seekable ->
        val duration = model.durationMs.value
        LinearProgressIndicator(
            progress = { if (duration > 0) model.positionMs.value.toFloat() / duration else 0f },
            modifier = barModifier.height(if (seekable) 4.dp else 2.dp),
            color = Color.White
        )
    }
    if (expanded) {
        // The empty tap detector consumes taps, so they reach neither the button nor anything
        // beneath the bar.
        Row(
            modifier
                .align(Alignment.BottomCenter)
                // Keeps taps on the bar from reaching the player below
                .pointerInput(Unit) { detectTapGestures { } }
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val timeStyle = CustomFont.defaultStyle.copy(color = Color.White)
            Text(formatTime(model.positionMs.value), style = timeStyle)
            // A weight of 1f gives the bar all the width left between the two time labels.
            progressBar(Modifier.weight(1f), true)
            Text(formatTime(model.durationMs.value), style = timeStyle)
        }
    } else {
        // When collapsed, a full-width 2dp bar with no times and no tap handling lets taps pass
        // through to the content below.
        progressBar(modifier.align(Alignment.BottomCenter).fillMaxWidth(), false)
    }
}

