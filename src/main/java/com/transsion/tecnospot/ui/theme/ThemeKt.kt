package com.transsion.tecnospot.ui.theme

import android.os.Build

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.m_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

import com.transsion.tecnospot.ui.LocalWindow
import com.transsion.tecnospot.ui.others.LocalMainBottomNavBar
import com.transsion.tecnospot.ui.widget.ActivityLifecycleToScreenLifecycle
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.LocalScreenLifecycle
import com.transsion.tecnospot.ui.widget.LocalScreenStateExecutor
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect

/**
 * Only primary, secondary and tertiary are set; every other role keeps the darkColorScheme
 * defaults. This scheme is used only when dynamic color is off or the device is below Android 12.
 */
val DarkColorScheme = darkColorScheme(
    primary = LightTint,
    secondary = DeepTint,
    tertiary = PastelTint
)

/**
 * Primary, secondary and tertiary share one blue, and background and surface share one gray. This
 * is the fallback for the light theme when dynamic color is not used.
 */
val LightColorScheme = lightColorScheme(
    primary = Color(0xFF0089FF),
    secondary = Color(0xFF0089FF),
    tertiary = Color(0xFF0089FF),
    background = Color(0xFFF0F0F0),
    surface = Color(0xFFF0F0F0),
    onPrimary = Color.White,
    onPrimaryContainer = Color.White,
    onSecondary = Color.White,
    onTertiary = Color.White,
    onBackground = Color(0xFF1C1B1F),
    onSurface = Color(0xFF1C1B1F),
)

/**
 * Static local: a new value recomposes the whole subtree below the provider. With no provider,
 * readers get a fresh OsColorScheme() built from its own defaults.
 */
val LocalOsColorScheme = staticCompositionLocalOf { OsColorScheme() }

/**
 * Provided for the light theme by OsColorSchemeProvider.
 */
val DefaultOsColorScheme : OsColorScheme = OsColorScheme()

/**
 * Most surfaces are white at partial alpha, so they lighten what lies beneath. For example,
 * SurfaceT16T85 at 0.12 over the 0xFF000000 background blends to about 0.12 * 255 ≈ 31, a gray
 * near 0xFF1F1F1F.
 */
val  DarkOsColorScheme  : OsColorScheme = OsColorScheme(
    BackgroundT0 = Color(0xFF1E76FE),
    BackgroundT10T98 = Color(0xFF000000),
    BackgroundT11T95 = Color(0xFF252525),
    SurfaceT15T90 = Color(0xFF252525),
    SurfaceT16T85 = Color(0xFFFFFFFF).copy(alpha = 0.12f),
    SurfaceT24T40 = Color(0xFFFFFFFF).copy(alpha = 0.08f),
    SurfaceT95T12 = Color(0xFFFFFFFF).copy(alpha = 0.4f),
    SurfaceT90T15 = Color(0xFFFFFFFF).copy(alpha = 0.88f),
    SurfaceT85T16 = Color(0xFFFFFFFF).copy(alpha = 0.75f),
    SurfaceT40T24 = Color(0xFFFFFFFF).copy(alpha = 0.65f),
    SurfaceT35T25 = Color(0xFFFFFFFF).copy(alpha = 0.4f),
    DividerLine = Color(0xFFFFFFFF).copy(alpha = 0.35f),
    MaskColor = Color(0xFFFC5B4F),
    Disable80 = Color(0xFFFFFFFF).copy(alpha = 0.8f),
    CardColor = Color(0xFFFFFFFF).copy(alpha = 0.4f)
)

/**
 * statusBarDark drives both the status and navigation bars. A null value lets both follow
 * darkTheme.
 */
@Composable
fun AskTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    statusBarDark: Boolean?=null,
    content: (@Composable() () -> Unit)
) {
    // disableElevation and titleBarStatusB keep the ThemeV2 defaults, so the system bar effect
    // always runs from this entry point.
    ThemeV2(
        darkTheme,
        dynamicColor,
        statusBarDark,
        statusBarDark,
        content = content
    )
}


/**
 * Picks the OS palette from darkTheme alone. Dynamic color has no effect on this palette.
 */
@Composable
fun OsColorSchemeProvider(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
){
    val n = when(darkTheme){
        true ->DarkOsColorScheme
        false ->DefaultOsColorScheme
    }
    CompositionLocalProvider(LocalOsColorScheme provides n, content = {
        content.invoke()
    })
}


/**
 * Syncs the status and navigation bar icon appearance with this screen. A null flag falls back to
 * disableElevation, which ThemeV2 passes as its dark-theme flag.
 */
@Composable
fun SysBarsThemeEffect(
    darkStatusT: Boolean? = null,
    shouldDarkNavigationBar: Boolean?=null,
    disableElevation: Boolean = isSystemInDarkTheme(),
    titleBarStatusB: String? = null,
) {
    val view= LocalView.current
    val ctx = LocalContext.current
    val ac= LocalWindow.current
    // Preview tools report edit mode and have no real window, so return before any window or
    // lifecycle work.
    if(view.isInEditMode) return
    val currentScreenLifecycleState = LocalScreenLifecycle.current
    val curScreenObj= LocalScreen.current
    val curScreenStack=LocalScreenStateExecutor.current
    // True only when there is a current screen, the stack's peek for its id yields an entry, and
    // that entry's first has non-null ARGS. In every other case it is false, so non-forced updates
    // are skipped.
    val screenState = remember(curScreenObj, curScreenStack) { derivedStateOf {
        curScreenObj?.let { screen ->
            curScreenStack.peek(screen.id)
        }?.let {
            it.first?.ARGS
        } != null
    } }
    val bottomNavRoutes=LocalMainBottomNavBar.current
    // Created once and never re-keyed. SideEffect keeps it in step with the parameters, and
    // resumeStatus reads it at call time, so it is deliberately not a remember key.
    val x = remember {
        mutableStateOf(darkStatusT ?: disableElevation)
    }
    // Same rule as x, for the navigation bar.
    val y = remember {
        mutableStateOf(shouldDarkNavigationBar ?: disableElevation)
    }
    // Rebuilt when the view, window, context or screen inputs change. force skips the screenState
    // check.
    val resumeStatus: (Boolean) -> Unit = remember(titleBarStatusB, currentScreenLifecycleState, screenState,
        curScreenObj, bottomNavRoutes, view, ac, ctx
    ) {
        { force: Boolean ->
            if (force || screenState.value) {
                // A true dark flag clears the light-bars appearance. For example, darkStatusT =
                // null with a dark theme gives x = true, so isAppearanceLightStatusBars = false.
                WindowCompat.getInsetsController(ac, view).run {
                    isAppearanceLightStatusBars = !x.value
                    isAppearanceLightNavigationBars = !y.value
                }
            }
        }
    }
    // Read in composition so a change of the top screen recomposes this effect
    screenState.value
    // Runs after every successful composition. x and y are refreshed before the call so the
    // controller sees this composition's flags and not stale ones.
    SideEffect {
        x.value = darkStatusT ?: disableElevation
        y.value = shouldDarkNavigationBar ?: disableElevation
        resumeStatus(false)
    }
    // The first callback passes force = true, so screen lifecycle events reapply the bar colors
    // even when screenState is false. The second callback does nothing.
    ScreenLifecycleEffect({ resumeStatus(true) }, {})
}

@Composable
fun ThemeV2(
    darkThemeT: Boolean = isSystemInDarkTheme(),
    dynamicColorT: Boolean = true,
    darkStatusT: Boolean?=null,
    shouldDarkNavigationBar: Boolean? = null,
    disableElevation: Boolean = false,
    titleBarStatusB: String? = null,
    content: @Composable() () -> Unit
) {
    // When true, the bars are left as earlier code set them, and darkStatusT,
    // shouldDarkNavigationBar and titleBarStatusB have no effect.
    if (!disableElevation) {
        // darkThemeT goes in as the fallback for null bar flags.
        SysBarsThemeEffect(darkStatusT, shouldDarkNavigationBar, darkThemeT, titleBarStatusB)
    }
    // OsColorSchemeProvider sits inside MaterialTheme, so content sees both the Material scheme
    // and the OS palette.
    val c: @Composable () -> Unit = { OsColorSchemeProvider(darkThemeT, content) }
    val colorScheme = when {
        // This branch comes first, so on Android 12+ with dynamic color the static DarkColorScheme
        // and LightColorScheme are never used.
        dynamicColorT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // Read only on this branch. The SDK level cannot change while the process runs.
            val ctx = LocalContext.current
            if (darkThemeT) {
                // Dynamic color is available on Android 12+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Android 14+ 的 Material You 配色
                    darkColorScheme(
                        primary = m_2.q(ctx, android.R.color.system_primary_dark),
                        onPrimary = m_2.q(ctx, android.R.color.system_on_primary_dark),
                        primaryContainer = m_2.q(ctx, android.R.color.system_primary_container_dark),
                        onPrimaryContainer = m_2.q(ctx, android.R.color.system_on_primary_container_dark),
                        inversePrimary = m_2.q(ctx, android.R.color.system_primary_light),
                        secondary = m_2.q(ctx, android.R.color.system_secondary_dark),
                        onSecondary = m_2.q(ctx, android.R.color.system_on_secondary_dark),
                        secondaryContainer = m_2.q(ctx, android.R.color.system_secondary_container_dark),
                        onSecondaryContainer = m_2.q(ctx, android.R.color.system_on_secondary_container_dark),
                        tertiary = m_2.q(ctx, android.R.color.system_tertiary_dark),
                        onTertiary = m_2.q(ctx, android.R.color.system_on_tertiary_dark),
                        tertiaryContainer = m_2.q(ctx, android.R.color.system_tertiary_container_dark),
                        onTertiaryContainer = m_2.q(ctx, android.R.color.system_on_tertiary_container_dark),
                        background = m_2.q(ctx, android.R.color.system_background_dark),
                        onBackground = m_2.q(ctx, android.R.color.system_on_background_dark),
                        surface = m_2.q(ctx, android.R.color.system_surface_dark),
                        onSurface = m_2.q(ctx, android.R.color.system_on_surface_dark),
                        surfaceVariant = m_2.q(ctx, android.R.color.system_surface_variant_dark),
                        onSurfaceVariant = m_2.q(ctx, android.R.color.system_on_surface_variant_dark),
                        inverseSurface = m_2.q(ctx, android.R.color.system_surface_light),
                        inverseOnSurface = m_2.q(ctx, android.R.color.system_on_surface_light),
                        surfaceTint = m_2.q(ctx, android.R.color.system_primary_dark),
                        outline = m_2.q(ctx, android.R.color.system_outline_dark),
                        outlineVariant = m_2.q(ctx, android.R.color.system_outline_variant_dark),
                        surfaceBright = m_2.q(ctx, android.R.color.system_surface_bright_dark),
                        surfaceContainer = m_2.q(ctx, android.R.color.system_surface_container_dark),
                        surfaceContainerHigh = m_2.q(ctx, android.R.color.system_surface_container_high_dark),
                        surfaceContainerHighest = m_2.q(ctx, android.R.color.system_surface_container_highest_dark),
                        surfaceContainerLow = m_2.q(ctx, android.R.color.system_surface_container_low_dark),
                        surfaceContainerLowest = m_2.q(ctx, android.R.color.system_surface_container_lowest_dark),
                        surfaceDim = m_2.q(ctx, android.R.color.system_surface_dim_dark),
                        primaryFixed = m_2.q(ctx, android.R.color.system_primary_fixed),
                        primaryFixedDim = m_2.q(ctx, android.R.color.system_primary_fixed_dim),
                        onPrimaryFixed = m_2.q(ctx, android.R.color.system_on_primary_fixed),
                        onPrimaryFixedVariant = m_2.q(ctx, android.R.color.system_on_primary_fixed_variant),
                        secondaryFixed = m_2.q(ctx, android.R.color.system_secondary_fixed),
                        secondaryFixedDim = m_2.q(ctx, android.R.color.system_secondary_fixed_dim),
                        onSecondaryFixed = m_2.q(ctx, android.R.color.system_on_secondary_fixed),
                        onSecondaryFixedVariant = m_2.q(ctx, android.R.color.system_on_secondary_fixed_variant),
                        tertiaryFixed = m_2.q(ctx, android.R.color.system_tertiary_fixed),
                        tertiaryFixedDim = m_2.q(ctx, android.R.color.system_tertiary_fixed_dim),
                        onTertiaryFixed = m_2.q(ctx, android.R.color.system_on_tertiary_fixed),
                        onTertiaryFixedVariant = m_2.q(ctx, android.R.color.system_on_tertiary_fixed_variant)
                    )
                } else {
                    // Android 12-13 的 Material You 配色
                    val colorScheme = m_2.o(ctx)
                    // The Android 12-13 path maps fields of m_2.o(ctx) onto roles. Unlike the 14+
                    // path, it also sets scrim. Some roles share one field: background, surface
                    // and surfaceDim all take s.
                    darkColorScheme(
                        primary = colorScheme.x,
                        onPrimary = colorScheme.A,
                        primaryContainer = colorScheme.z,
                        onPrimaryContainer = colorScheme.w,
                        inversePrimary = colorScheme.y,
                        secondary = colorScheme.E,
                        onSecondary = colorScheme.H,
                        secondaryContainer = colorScheme.G,
                        onSecondaryContainer = colorScheme.D,
                        tertiary = colorScheme.L,
                        onTertiary = colorScheme.O,
                        tertiaryContainer = colorScheme.N,
                        onTertiaryContainer = colorScheme.K,
                        background = colorScheme.s,
                        onBackground = colorScheme.g,
                        surface = colorScheme.s,
                        onSurface = colorScheme.g,
                        surfaceVariant = colorScheme.l,
                        onSurfaceVariant = colorScheme.i,
                        inverseSurface = colorScheme.g,
                        inverseOnSurface = colorScheme.o,
                        surfaceTint = colorScheme.x,
                        outline = colorScheme.j,
                        outlineVariant = colorScheme.l,
                        scrim = colorScheme.u,
                        surfaceBright = colorScheme.m,
                        surfaceContainer = colorScheme.q,
                        surfaceContainerHigh = colorScheme.p,
                        surfaceContainerHighest = colorScheme.n,
                        surfaceContainerLow = colorScheme.r,
                        surfaceContainerLowest = colorScheme.t,
                        surfaceDim = colorScheme.s,
                        primaryFixed = colorScheme.w,
                        primaryFixedDim = colorScheme.x,
                        onPrimaryFixed = colorScheme.B,
                        onPrimaryFixedVariant = colorScheme.z,
                        secondaryFixed = colorScheme.D,
                        secondaryFixedDim = colorScheme.E,
                        onSecondaryFixed = colorScheme.I,
                        onSecondaryFixedVariant = colorScheme.G,
                        tertiaryFixed = colorScheme.K,
                        tertiaryFixedDim = colorScheme.L,
                        onTertiaryFixed = colorScheme.P,
                        onTertiaryFixedVariant = colorScheme.N
                    )
                }
            } else {
                // Dynamic color is available on Android 12+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Android 14+ 的 Material You 配色
                    lightColorScheme(
                        primary = m_2.q(ctx, android.R.color.system_primary_light),
                        onPrimary = m_2.q(ctx, android.R.color.system_on_primary_light),
                        primaryContainer = m_2.q(ctx, android.R.color.system_primary_container_light),
                        onPrimaryContainer = m_2.q(ctx, android.R.color.system_on_primary_container_light),
                        inversePrimary = m_2.q(ctx, android.R.color.system_primary_dark),
                        secondary = m_2.q(ctx, android.R.color.system_secondary_light),
                        onSecondary = m_2.q(ctx, android.R.color.system_on_secondary_light),
                        secondaryContainer = m_2.q(ctx, android.R.color.system_secondary_container_light),
                        onSecondaryContainer = m_2.q(ctx, android.R.color.system_on_secondary_container_light),
                        tertiary = m_2.q(ctx, android.R.color.system_tertiary_light),
                        onTertiary = m_2.q(ctx, android.R.color.system_on_tertiary_light),
                        tertiaryContainer = m_2.q(ctx, android.R.color.system_tertiary_container_light),
                        onTertiaryContainer = m_2.q(ctx, android.R.color.system_on_tertiary_container_light),
                        background = m_2.q(ctx, android.R.color.system_background_light),
                        onBackground = m_2.q(ctx, android.R.color.system_on_background_light),
                        surface = m_2.q(ctx, android.R.color.system_surface_light),
                        onSurface = m_2.q(ctx, android.R.color.system_on_surface_light),
                        surfaceVariant = m_2.q(ctx, android.R.color.system_surface_variant_light),
                        onSurfaceVariant = m_2.q(ctx, android.R.color.system_on_surface_variant_light),
                        inverseSurface = m_2.q(ctx, android.R.color.system_surface_dark),
                        inverseOnSurface = m_2.q(ctx, android.R.color.system_on_surface_dark),
                        surfaceTint = m_2.q(ctx, android.R.color.system_primary_light),
                        outline = m_2.q(ctx, android.R.color.system_outline_light),
                        outlineVariant = m_2.q(ctx, android.R.color.system_outline_variant_light),
                        surfaceBright = m_2.q(ctx, android.R.color.system_surface_bright_light),
                        surfaceContainer = m_2.q(ctx, android.R.color.system_surface_container_light),
                        surfaceContainerHigh = m_2.q(ctx, android.R.color.system_surface_container_high_light),
                        surfaceContainerHighest = m_2.q(ctx, android.R.color.system_surface_container_highest_light),
                        surfaceContainerLow = m_2.q(ctx, android.R.color.system_surface_container_low_light),
                        surfaceContainerLowest = m_2.q(ctx, android.R.color.system_surface_container_lowest_light),
                        surfaceDim = m_2.q(ctx, android.R.color.system_surface_dim_light),
                        primaryFixed = m_2.q(ctx, android.R.color.system_primary_fixed),
                        primaryFixedDim = m_2.q(ctx, android.R.color.system_primary_fixed_dim),
                        onPrimaryFixed = m_2.q(ctx, android.R.color.system_on_primary_fixed),
                        onPrimaryFixedVariant = m_2.q(ctx, android.R.color.system_on_primary_fixed_variant),
                        secondaryFixed = m_2.q(ctx, android.R.color.system_secondary_fixed),
                        secondaryFixedDim = m_2.q(ctx, android.R.color.system_secondary_fixed_dim),
                        onSecondaryFixed = m_2.q(ctx, android.R.color.system_on_secondary_fixed),
                        onSecondaryFixedVariant = m_2.q(ctx, android.R.color.system_on_secondary_fixed_variant),
                        tertiaryFixed = m_2.q(ctx, android.R.color.system_tertiary_fixed),
                        tertiaryFixedDim = m_2.q(ctx, android.R.color.system_tertiary_fixed_dim),
                        onTertiaryFixed = m_2.q(ctx, android.R.color.system_on_tertiary_fixed),
                        onTertiaryFixedVariant = m_2.q(ctx, android.R.color.system_on_tertiary_fixed_variant)
                    )
                } else {
                    // Android 12-13 的 Material You 配色
                    val colorScheme = m_2.o(ctx)
                    // The light mapping reads different fields than the dark one for the same
                    // role. Only the Fixed roles use the same fields in both, as the 14+ path uses
                    // the same fixed system colors in both modes.
                    lightColorScheme(
                        primary = colorScheme.y,
                        onPrimary = colorScheme.v,
                        primaryContainer = colorScheme.w,
                        onPrimaryContainer = colorScheme.B,
                        inversePrimary = colorScheme.x,
                        secondary = colorScheme.F,
                        onSecondary = colorScheme.C,
                        secondaryContainer = colorScheme.D,
                        onSecondaryContainer = colorScheme.I,
                        tertiary = colorScheme.M,
                        onTertiary = colorScheme.J,
                        tertiaryContainer = colorScheme.K,
                        onTertiaryContainer = colorScheme.P,
                        background = colorScheme.b,
                        onBackground = colorScheme.r,
                        surface = colorScheme.b,
                        onSurface = colorScheme.r,
                        surfaceVariant = colorScheme.g,
                        onSurfaceVariant = colorScheme.l,
                        inverseSurface = colorScheme.o,
                        inverseOnSurface = colorScheme.d,
                        surfaceTint = colorScheme.y,
                        outline = colorScheme.k,
                        outlineVariant = colorScheme.i,
                        scrim = colorScheme.u,
                        surfaceBright = colorScheme.b,
                        surfaceContainer = colorScheme.e,
                        surfaceContainerHigh = colorScheme.f,
                        surfaceContainerHighest = colorScheme.g,
                        surfaceContainerLow = colorScheme.c,
                        surfaceContainerLowest = colorScheme.a,
                        surfaceDim = colorScheme.h,
                        primaryFixed = colorScheme.w,
                        primaryFixedDim = colorScheme.x,
                        onPrimaryFixed = colorScheme.B,
                        onPrimaryFixedVariant = colorScheme.z,
                        secondaryFixed = colorScheme.D,
                        secondaryFixedDim = colorScheme.E,
                        onSecondaryFixed = colorScheme.I,
                        onSecondaryFixedVariant = colorScheme.G,
                        tertiaryFixed = colorScheme.K,
                        tertiaryFixedDim = colorScheme.L,
                        onTertiaryFixed = colorScheme.P,
                        onTertiaryFixedVariant = colorScheme.N
                    )
                }
            }
        }
        // Reached when dynamic color is off or the SDK is below Android 12.
        darkThemeT -> DarkColorScheme
        else -> LightColorScheme
    }

    // Both lifecycle branches render this same tree. Only the wrapper differs.
    val themed: @Composable () -> Unit = {
        MaterialTheme(colorScheme = colorScheme, content = c)
    }
    // Outside a Flutter-hosted screen, derive the screen lifecycle from the activity
    if (LocalScreenLifecycle.current == null) {
        ActivityLifecycleToScreenLifecycle {
            themed()
        }
    } else {
        themed()
    }
}
