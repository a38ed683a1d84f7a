package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import backhandler.SystemBackHandler
import com.transsion.tecnospot.ui.ScreenScaleType
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.LocalScreen

@Composable
internal fun OsDialogFrameNoDpi(
    visible: Boolean,
    dismissable: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Set once the dialog has been composed; gates dismissal by back press or outside tap.
    var ready by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val screen = LocalContext.current.resources.displayMetrics
    val configuration = LocalConfiguration.current
    // Keyed on the configuration, so rotation or resize recomputes the layout class. After that,
    // it is refreshed only by the SideEffect below.
    var screenScale by remember(configuration) {
        mutableStateOf(ScreenScaleType.fromAspectRatio(screen.widthPixels.toFloat() / screen.heightPixels))
    }
    // This becomes true only after the first composition has been applied, so a back press or tap
    // arriving before then is ignored.
    LaunchedEffect(Unit) { ready = true }

    val screenName = LocalScreen.current
    SystemBackHandler {
        // Back press checks only visible and ready, not dismissable.
        if (visible && ready) screenName.pop()
    }

    val scrimColor = Color.Black.copy(alpha = if (isSystemInDarkTheme()) 0.65f else 0.2f)
    Box(
        modifier = Modifier
            .background(scrimColor)
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures { if (dismissable && ready) screenName.pop() }
            },
        contentAlignment = if (screenScale == ScreenScaleType.Square) Alignment.Center else Alignment.BottomCenter,
    ) {
        val navBarGap = 28.dp

        // Gesture navigation is navBarInteractionMode 2 in the framework resources.
        val isGestureNavigation = remember(LocalConfiguration.current) {
            val resources = context.resources
            val identifier = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
            val mode = if (identifier != 0) {
                resources.getInteger(identifier)
            } else {
                // A missing resource gives -1, so the layout falls back to non-gesture navigation.
                println("!!Failed to get system resource ID. Incompatible framework version?")
                -1
            }
            mode == 2
        }
        val nearNavBar = if (isGestureNavigation) {
            val density = LocalDensity.current
            // True when the gesture bar inset is at most 28dp. At density 3, a 48px inset is below
            // 84px, so it counts as near.
            WindowInsets.navigationBars.getBottom(density) <= with(density) { navBarGap.roundToPx() }
        } else {
            false
        }

        val margin = when (screenScale) {
            ScreenScaleType.Landscape -> 20.dp
            ScreenScaleType.Portrait, ScreenScaleType.Square -> if (nearNavBar) navBarGap else 16.dp
        }

        // The keyboard counts as showing when it covers more than the margin above the navigation bar.
        val density = LocalDensity.current
        val imeBottom = WindowInsets.ime.getBottom(density)
        val navBarBottom = WindowInsets.navigationBars.getBottom(density)
        // With a 16dp margin at density 2 (32px) and a 96px navigation bar, the keyboard must
        // cover at least 128px.
        val isKeyboardShowing = imeBottom >= with(density) { margin.roundToPx() } + navBarBottom

        SideEffect {
            if (!isKeyboardShowing) {
                // The layout class is refreshed only while the keyboard is hidden, so it stays
                // fixed while the keyboard is up.
                screenScale = ScreenScaleType.fromAspectRatio(screen.widthPixels.toFloat() / screen.heightPixels)
            }
        }

        val horizontalMargin = 16.dp
        // With the keyboard up, only landscape keeps a 20dp top padding; the other classes drop to
        // 0.
        val topPadding = if (!isKeyboardShowing || screenScale == ScreenScaleType.Landscape) {
            if (!isKeyboardShowing) {
                when (screenScale) {
                    ScreenScaleType.Landscape -> 20.dp
                    ScreenScaleType.Portrait -> 126.dp
                    ScreenScaleType.Square -> 0.dp
                }
            } else {
                20.dp
            }
        } else {
            0.dp
        }
        // Keyboard up: portrait sits 12dp above it and square sits 28dp above it. Otherwise the
        // margin applies.
        val bottomPadding = when (Pair(isKeyboardShowing, screenScale)) {
            Pair(true, ScreenScaleType.Portrait) -> 12.dp
            Pair(true, ScreenScaleType.Square) -> navBarGap
            else -> margin
        }

        var modifier2: Modifier = Modifier.padding(start = 0.dp, top = topPadding, end = 0.dp, bottom = bottomPadding)
        // Portrait with the keyboard hidden relies on the 126dp top padding instead of the status
        // bar inset.
        if (screenScale != ScreenScaleType.Portrait || isKeyboardShowing) {
            modifier2 = modifier2.padding(WindowInsets.statusBars.asPaddingValues())
        }
        if (screenScale != ScreenScaleType.Landscape &&
            !(screenScale == ScreenScaleType.Portrait && nearNavBar) &&
            !isKeyboardShowing
        ) {
            // Portrait near a gesture bar already uses the 28dp margin. The keyboard inset below
            // replaces this inset.
            modifier2 = modifier2.padding(WindowInsets.navigationBars.asPaddingValues())
        }
        // Lifts the portrait or square frame above the keyboard.
        if (isKeyboardShowing && screenScale != ScreenScaleType.Landscape) {
            modifier2 = modifier2.padding(WindowInsets.ime.asPaddingValues())
        }

        val sizedModifier = if (screenScale == ScreenScaleType.Landscape) {
            modifier2.fillMaxWidth(0.52f)
        } else {
            // Fixed at 328dp, which is 360dp minus 16dp on each side.
            modifier2.width(360.dp - 2 * horizontalMargin)
        }
        val cornerRadius = AbsoluteDalvaVioShape(20.dp, 60, 20.dp, 60, 20.dp, 60, 20.dp, 60)

        Column(
            // Clip content to the rounded shape so children that fill width (buttons with
            // background) don't bleed past the corner radius.
            modifier = sizedModifier
                .clipWithShape(cornerRadius)
                .background(LocalOsColorScheme.current.dialogBackground, cornerRadius)
                // Taps on the frame are consumed so they don't reach the dismissing scrim.
                .pointerInput(Unit) { detectTapGestures { } },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

@Composable
internal fun OsModalBottomSheet2(
    state: OsModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    ScriptMapping(
        ScriptMappingType.ByMinLength(),
        onMapped = {},
        fallback = null,
    ) {
        ModalSheetContent(state, content)
    }
}

/**
 * Same smoothing as the dialog frame, which uses r = 20dp.
 */
fun cornerShape(r: Dp = 14.dp): AbsoluteDalvaVioShape =
    AbsoluteDalvaVioShape(r, 60, r, 60, r, 60, r, 60)
