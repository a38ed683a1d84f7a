package com.transsion.tecnospot.ui

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.reflect.asComposableMethod
import androidx.compose.runtime.remember
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PendingValue
import com.transsion.tecnospot.model.PendingValueState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The window that the content is shown in, when it is not the activity's (a dialog's). */
val LocalWindow: ProvidableCompositionLocal<Window?> = staticCompositionLocalOf { null }

/** Screens at least this wide (unfolded foldables, tablets) keep the system density. */
private const val WIDE_SCREEN_DP = 600

/** Lays out [content] in the design's dp, scaled so that the design fills the screen. */
@Composable
fun ScriptMapping(dpiMapType: ScriptMappingType, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val widthPx = configuration.screenWidthDp * density.density
    val heightPx = configuration.screenHeightDp * density.density
    // The design's width, or its shorter side of 360, fills the screen.
    val mapped = when (dpiMapType) {
        is ScriptMappingType.ByWidth -> widthPx / dpiMapType.scriptWidth
        else -> minOf(widthPx, heightPx) / 360f
    }
    CompositionLocalProvider(LocalDensity provides Density(mapped, density.fontScale), content = content)
}

/**
 * Like [ScriptMapping] on a phone; on a wide screen the content keeps the system density and is
 * told so by a null mapping type.
 */
@Composable
fun ScriptMappingFoldable(
    mappingType: ScriptMappingType,
    content: @Composable (ScriptMappingType?) -> Unit,
) {
    if (LocalConfiguration.current.screenWidthDp >= WIDE_SCREEN_DP) {
        content(null)
    } else {
        ScriptMapping(mappingType) { content(mappingType) }
    }
}

/**
 * Shows [content] with the loaded data; while loading a progress indicator (over [loadingText]
 * where given), and after a failure a notice with a retry button that calls [onReload].
 */
@Composable
fun <T> ReloadableContent(
    modifier: Modifier = Modifier,
    state: LoadingState<out T>?,
    onReload: (() -> Unit)? = null,
    loadingText: String? = null,
    content: @Composable (T) -> Unit,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        when (state) {
            is LoadingState.Ok -> content(state.data)
            is LoadingState.Err -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.unsuccessful_operation))
                if (onReload != null) {
                    TextButton(onClick = onReload) { Text(stringResource(R.string.retry)) }
                }
            }
            else -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator()
                if (loadingText != null) Text(loadingText)
            }
        }
    }
}

/**
 * [content] with the value of [state] once it has loaded; while loading a progress indicator, and
 * after a failure a notice.
 */
@Composable
fun <T> AnimatedVisibilityContent(
    modifier: Modifier = Modifier,
    state: PendingValueState<T>,
    content: @Composable (T) -> Unit,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        when (state.getState()) {
            is PendingValue.Success<*> -> content(state.valueState.value)
            is PendingValue.Failure -> Text(stringResource(R.string.unsuccessful_operation))
            else -> CircularProgressIndicator()
        }
    }
}

fun Modifier.clipWithShape(shape: Shape): Modifier = clip(shape)

/**
 * [text] with each match of the styles' patterns in its style; a style with an action makes its
 * matches links that hand the matched text, less the style's tag, to that action. The first style
 * that matches at a place wins.
 */
@Composable
fun rememberRegexAnnotatedString(text: String, styles: List<RegexStyle>): AnnotatedString = remember(text, styles) {
    val matches = styles.flatMap { style -> style.regex.findAll(text).filter { it.value.isNotEmpty() }.map { style to it } }
        .sortedBy { it.second.range.first }
    buildAnnotatedString {
        var at = 0
        for ((style, match) in matches) {
            if (match.range.first < at) continue
            append(text, at, match.range.first)
            val onClick = style.onClick
            if (onClick != null) {
                val value = style.tag?.let { match.value.removePrefix(it) } ?: match.value
                withLink(LinkAnnotation.Clickable(match.value) { onClick(value) }) { withStyle(style.style) { append(match.value) } }
            } else {
                withStyle(style.style) { append(match.value) }
            }
            at = match.range.last + 1
        }
        append(text, at, text.length)
    }
}

/** Tells [onChange] whether any of this element shows in the window, and its bounds there. */
fun Modifier.onVisibilityChanged(onChange: (Boolean, Rect) -> Unit): Modifier = onGloballyPositioned {
    val bounds = it.boundsInWindow()
    onChange(bounds.width > 0f && bounds.height > 0f, bounds)
}

/** Mirrors the element (an arrow, say) when the layout runs right to left. */
fun Modifier.mirrorForRtl(): Modifier = drawWithContent {
    if (layoutDirection == LayoutDirection.Rtl) {
        scale(-1f, 1f) { this@drawWithContent.drawContent() }
    } else {
        drawContent()
    }
}

/** Fades the element out towards its end over the last [length] of its width. */
fun Modifier.fadeOutHorizontal(length: Dp): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
        drawContent()
        val from = if (layoutDirection == LayoutDirection.Rtl) length.toPx() else size.width - length.toPx()
        val to = if (layoutDirection == LayoutDirection.Rtl) 0f else size.width
        drawRect(Brush.horizontalGradient(listOf(Color.Black, Color.Transparent), from, to), blendMode = BlendMode.DstIn)
    }

/** Fades the element out towards its [edge] (Top or Bottom) over the last [length] of its height. */
fun Modifier.fadeOutVertical(edge: Alignment.Vertical, length: Dp): Modifier =
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
        drawContent()
        val (from, to) = if (edge == Alignment.Top) length.toPx() to 0f else size.height - length.toPx() to size.height
        drawRect(Brush.verticalGradient(listOf(Color.Black, Color.Transparent), from, to), blendMode = BlendMode.DstIn)
    }

/** Keeps the keyboard's insets from padding this element again. */
fun Modifier.clearImeInsets(): Modifier = composed { consumeWindowInsets(WindowInsets.ime) }

/** A count as shown beside likes and followers: 999, 1.2K, 3.4M. */
/**
 * [text] cut into its telephone numbers (a run of digits, with a leading "+" and inner spaces or
 * dashes) and the text around them, in order; the flag is true for plain text, false for a number.
 */
fun splitDigitSegments(text: String): List<Pair<String, Boolean>> {
    val segments = mutableListOf<Pair<String, Boolean>>()
    var at = 0
    for (match in Regex("""\+?\d(?:[\d -]*\d)?""").findAll(text)) {
        if (match.range.first > at) segments += text.substring(at, match.range.first) to true
        segments += match.value to false
        at = match.range.last + 1
    }
    if (at < text.length) segments += text.substring(at) to true
    return segments
}

fun Number.formatCount(): String {
    val value = toLong()
    return when {
        value < 1_000 -> value.toString()
        value < 1_000_000 -> compact(value / 1_000.0) + "K"
        else -> compact(value / 1_000_000.0) + "M"
    }
}

/** The same count under the name the ask pages call it by. */
fun formatCompactNumber(count: Int): String = count.formatCount()

private fun compact(value: Double): String =
    String.format(Locale.US, "%.1f", value).removeSuffix(".0")

/** A time given in seconds since the epoch, as a date, or with [withTime] a date and time. */
fun formatTime(seconds: Long, withTime: Boolean = false): String =
    SimpleDateFormat(if (withTime) "yyyy-MM-dd HH:mm" else "yyyy-MM-dd", Locale.getDefault())
        .format(Date(seconds * 1000))

/**
 * Shows the composable function that a page link names (see parseNavLink): [type] and [name]
 * joined by a dot give the file class and, after its last dot, the function, called with [args];
 * arguments left out or null take the function's defaults. A name that no composable function
 * answers shows nothing.
 */
@Composable
fun ComposableForName(type: String?, name: String?, args: List<*>) {
    val full = listOfNotNull(type, name).joinToString(".")
    val method = remember(full) {
        runCatching {
            Class.forName(full.substringBeforeLast('.')).declaredMethods
                .filter { it.name == full.substringAfterLast('.') }
                .firstNotNullOfOrNull { it.asComposableMethod() }
        }.onFailure { Logger.e(it) { "!!ComposableForName($full)" } }.getOrNull()
    }
    key(full) {
        method?.invoke(currentComposer, null, *args.toTypedArray())
    }
}

/**
 * While composed, the window's soft-input mode is [imeMode] (adjustResize unless given), so the
 * keyboard pads the page instead of covering its fields; with [forNoneOnly] only a window that has
 * no adjust mode of its own is changed. The mode before is put back when the page leaves.
 */
@Composable
fun ImePaddingModeEffect(forNoneOnly: Boolean = false, imeMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
    val window = (LocalContext.current as? Activity)?.window ?: return
    DisposableEffect(window, forNoneOnly, imeMode) {
        val before = window.attributes.softInputMode
        val ownAdjust = before and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST
        if (!forNoneOnly || ownAdjust == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED) window.setSoftInputMode(imeMode)
        onDispose { window.setSoftInputMode(before) }
    }
}
