/*
 * Builds the app's Compose theme. ThemeV2 picks a Material 3 color scheme: the system's dynamic
 * colors on Android 12+ when asked for, otherwise the fixed light or dark scheme declared here. It
 * wraps content in MaterialTheme and, inside that, in OsColorSchemeProvider, which supplies an
 * OsColorScheme through LocalOsColorScheme. Unless disableElevation is set, ThemeV2 first composes
 * SysBarsThemeEffect, which sets the light or dark appearance of the window's status and
 * navigation bars. When no screen lifecycle is provided from above, ThemeV2 derives one from the
 * activity before composing content.
 */
@file:JvmName("ThemeKt")

package com.transsion.tecnospot.ui.theme

import android.os.Build

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.activity.compose.LocalActivity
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
 * Fallback Material 3 dark scheme, used when dynamic color is off or the device is below Android
 * 12. Only the three accent roles are set; every other role keeps darkColorScheme's defaults.
 */
val DarkColorScheme = darkColorScheme(
    primary = LightPurple,
    secondary = LightPurpleGrey,
    tertiary = LightPink
)

/**
 * Fallback light scheme. It uses one blue for all three accent roles, one grey for both background
 * and surface, and white content on the accents. Roles not listed keep lightColorScheme's
 * defaults.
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
 * Because the local is static, providing a new value recomposes the whole subtree under the
 * provider rather than only the readers. Without a provider above, readers get a fresh
 * OsColorScheme() built from its constructor defaults.
 */
val LocalOsColorScheme = staticCompositionLocalOf { OsColorScheme() }
/** The same local under the names that screens read it by. */
val LocalColorScheme get() = LocalOsColorScheme
/**
 * Each alias is a getter that returns the same object, so a provider set through any of these
 * names is seen through all of them.
 */
val LocalAppColorScheme get() = LocalOsColorScheme
val LocalOsTheme get() = LocalOsColorScheme

/**
 * Light-mode app palette, taken entirely from OsColorScheme's constructor defaults.
 */
val DefaultOsColorScheme : OsColorScheme = OsColorScheme()

/**
 * Dark-mode app palette. Most text, fill and icon roles are white at reduced alpha, from 0.88 for
 * primary text down to 0.08 for the weakest fill, so they dim against the black primary
 * background. Roles not listed keep the constructor defaults.
 */
val  DarkOsColorScheme  : OsColorScheme = OsColorScheme(
    brandPrimary = Color(0xFF1E76FE),
    bgPrimary = Color(0xFF000000),
    bgOpen = Color(0xFF252525),
    layerHigh = Color(0xFF252525),
    fillWeaker = Color(0xFFFFFFFF).copy(alpha = 0.12f),
    fillWeakest = Color(0xFFFFFFFF).copy(alpha = 0.08f),
    fill40 = Color(0xFFFFFFFF).copy(alpha = 0.4f),
    textPrimary = Color(0xFFFFFFFF).copy(alpha = 0.88f),
    textSecondary = Color(0xFFFFFFFF).copy(alpha = 0.75f),
    textTertiary = Color(0xFFFFFFFF).copy(alpha = 0.65f),
    textInfo = Color(0xFFFFFFFF).copy(alpha = 0.4f),
    textDisable = Color(0xFFFFFFFF).copy(alpha = 0.35f),
    textWarningPrimary = Color(0xFFFC5B4F),
    iconPrimary = Color(0xFFFFFFFF).copy(alpha = 0.8f),
    iconTertiary = Color(0xFFFFFFFF).copy(alpha = 0.4f)
)

/**
 * Leaves disableElevation at ThemeV2's default of false, so the system-bar effect always runs for
 * this entry point.
 */
@Composable
fun AskTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    statusBarDark: Boolean?=null,
    content: (@Composable() () -> Unit)
) {
    // statusBarDark is passed as both darkStatusT and shouldDarkNavigationBar, so one flag drives
    // both bars. With statusBarDark = false, both bars get light appearance whatever the theme.
    // With null, both fall back to darkTheme.
    ThemeV2(
        darkTheme,
        dynamicColor,
        statusBarDark,
        statusBarDark,
        content = content
    )
}


/**
 * Selects the app palette from darkTheme alone. It does not depend on dynamic color or on the
 * Material scheme chosen in ThemeV2.
 */
@Composable
fun OsColorSchemeProvider(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
){
    // The when covers both Boolean values, so n is never null.
    val n = when(darkTheme){
        true ->DarkOsColorScheme
        false ->DefaultOsColorScheme
    }
    // The lambda only forwards to content, so content is composed directly under the provider.
    CompositionLocalProvider(LocalOsColorScheme provides n, content = {
        content.invoke()
    })
}


/**
 * Applies bar appearance to the current window. A flag of true for a bar makes its
 * isAppearanceLight setting false. When either flag is null, disableElevation stands in for it.
 */
@Composable
fun SysBarsThemeEffect(
    darkStatusT: Boolean? = null,
    shouldDarkNavigationBar: Boolean?=null,
    disableElevation: Boolean = isSystemInDarkTheme(),
    titleBarStatusB: String? = null,
) {
    // The view is passed to the insets controller alongside the window.
    val view= LocalView.current
    val ctx = LocalContext.current
    // A dialog provides its own window; elsewhere the activity's window is used.
    val ac= LocalWindow.current ?: LocalActivity.current?.window ?: return
    // Returns early in preview and layout tools, which have no real window bars to change.
    if(view.isInEditMode) return
    // Used here only as a remember key, so a change of lifecycle state rebuilds resumeStatus.
    val currentScreenLifecycleState = LocalScreenLifecycle.current
    val curScreenObj= LocalScreen.current
    val curScreenStack=LocalScreenStateExecutor.current
    // The derived state is rebuilt when the screen or the executor changes. It is true only when a
    // current screen exists, peek for its id returns a value, and that value's first element has a
    // non-null ARGS. In every other case, including no current screen, it is false.
    val screenState = remember(curScreenObj, curScreenStack) { derivedStateOf {
        curScreenObj?.let { screen ->
            curScreenStack.peek(screen.id)
        }?.let {
            it.first?.ARGS
        } != null
    } }
    // Read only as a remember key for resumeStatus.
    val bottomNavRoutes=LocalMainBottomNavBar.current
    // x and y hold the latest resolved flags. The lambda below reads them at call time, so it sees
    // new values without being rebuilt.
    val x = remember {
        mutableStateOf(darkStatusT ?: disableElevation)
    }
    val y = remember {
        mutableStateOf(shouldDarkNavigationBar ?: disableElevation)
    }
    // Calling with force = false applies only while screenState is true; calling with true applies
    // regardless. Example: darkStatusT = null, shouldDarkNavigationBar = false, disableElevation =
    // true gives x = true and y = false. The status bar then gets isAppearanceLightStatusBars =
    // false, and the navigation bar gets isAppearanceLightNavigationBars = true.
    val resumeStatus: (Boolean) -> Unit = remember(titleBarStatusB, currentScreenLifecycleState, screenState,
        curScreenObj, bottomNavRoutes, view, ac, ctx
    ) {
        { force: Boolean ->
            if (force || screenState.value) {
                // Both bar flags are set on the same controller for this window and view.
                WindowCompat.getInsetsController(ac, view).run {
                    isAppearanceLightStatusBars = !x.value
                    isAppearanceLightNavigationBars = !y.value
                }
            }
        }
    }
    // Read in composition so a change of the top screen recomposes this effect
    screenState.value
    // Runs after every successful composition. The flags are refreshed before the apply, so it
    // uses this composition's arguments rather than the ones x and y started with.
    SideEffect {
        x.value = darkStatusT ?: disableElevation
        y.value = shouldDarkNavigationBar ?: disableElevation
        resumeStatus(false)
    }
    // The first callback forces the apply even when screenState is false. When it fires is decided
    // by ScreenLifecycleEffect.
    ScreenLifecycleEffect({ resumeStatus(true) }, {})
}

/**
 * Composition order from the outside in: the optional lifecycle wrapper, then MaterialTheme, then
 * OsColorSchemeProvider, then content.
 */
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
    // Passing disableElevation = true skips all system-bar handling for this theme.
    if (!disableElevation) {
        // The fourth positional argument of SysBarsThemeEffect is titleBarStatusB, so darkThemeT
        // goes into its disableElevation fallback. Example: ThemeV2(darkThemeT = true) with both
        // bar flags null sets x = y = true, so both bars lose light appearance. The effect is
        // composed outside the lifecycle wrapper below, so it reads the screen-lifecycle locals as
        // the caller provides them.
        SysBarsThemeEffect(darkStatusT, shouldDarkNavigationBar, darkThemeT, titleBarStatusB)
    }
    // Putting the app palette inside MaterialTheme lets content read both the Material colors and
    // the OsColorScheme.
    val c: @Composable () -> Unit = { OsColorSchemeProvider(darkThemeT, content) }
    // The scheme is rebuilt on every recomposition of ThemeV2, from the current context and theme
    // flag.
    val colorScheme = when {
        // dynamicColorT has no effect below Android 12 (API 31); those devices use the fixed
        // schemes below.
        dynamicColorT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The dark and light branches each split on API level. From Android 14 they build the
            // scheme role by role from system color resources, including the fixed roles and
            // surface-container tiers. On Android 12 and 13 they use the library's dynamic scheme.
            // In each branch, inversePrimary, inverseSurface and inverseOnSurface are read from
            // the opposite mode's resources.
            val ctx = LocalContext.current
            if (darkThemeT) {
                // Dynamic color is available on Android 12+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Android 14+ 的 Material You 配色
                    darkColorScheme(
                        primary = Color(ctx.getColor(android.R.color.system_primary_dark)),
                        onPrimary = Color(ctx.getColor(android.R.color.system_on_primary_dark)),
                        primaryContainer = Color(ctx.getColor(android.R.color.system_primary_container_dark)),
                        onPrimaryContainer = Color(ctx.getColor(android.R.color.system_on_primary_container_dark)),
                        inversePrimary = Color(ctx.getColor(android.R.color.system_primary_light)),
                        secondary = Color(ctx.getColor(android.R.color.system_secondary_dark)),
                        onSecondary = Color(ctx.getColor(android.R.color.system_on_secondary_dark)),
                        secondaryContainer = Color(ctx.getColor(android.R.color.system_secondary_container_dark)),
                        onSecondaryContainer = Color(ctx.getColor(android.R.color.system_on_secondary_container_dark)),
                        tertiary = Color(ctx.getColor(android.R.color.system_tertiary_dark)),
                        onTertiary = Color(ctx.getColor(android.R.color.system_on_tertiary_dark)),
                        tertiaryContainer = Color(ctx.getColor(android.R.color.system_tertiary_container_dark)),
                        onTertiaryContainer = Color(ctx.getColor(android.R.color.system_on_tertiary_container_dark)),
                        background = Color(ctx.getColor(android.R.color.system_background_dark)),
                        onBackground = Color(ctx.getColor(android.R.color.system_on_background_dark)),
                        surface = Color(ctx.getColor(android.R.color.system_surface_dark)),
                        onSurface = Color(ctx.getColor(android.R.color.system_on_surface_dark)),
                        surfaceVariant = Color(ctx.getColor(android.R.color.system_surface_variant_dark)),
                        onSurfaceVariant = Color(ctx.getColor(android.R.color.system_on_surface_variant_dark)),
                        inverseSurface = Color(ctx.getColor(android.R.color.system_surface_light)),
                        inverseOnSurface = Color(ctx.getColor(android.R.color.system_on_surface_light)),
                        surfaceTint = Color(ctx.getColor(android.R.color.system_primary_dark)),
                        outline = Color(ctx.getColor(android.R.color.system_outline_dark)),
                        outlineVariant = Color(ctx.getColor(android.R.color.system_outline_variant_dark)),
                        surfaceBright = Color(ctx.getColor(android.R.color.system_surface_bright_dark)),
                        surfaceContainer = Color(ctx.getColor(android.R.color.system_surface_container_dark)),
                        surfaceContainerHigh = Color(ctx.getColor(android.R.color.system_surface_container_high_dark)),
                        surfaceContainerHighest = Color(ctx.getColor(android.R.color.system_surface_container_highest_dark)),
                        surfaceContainerLow = Color(ctx.getColor(android.R.color.system_surface_container_low_dark)),
                        surfaceContainerLowest = Color(ctx.getColor(android.R.color.system_surface_container_lowest_dark)),
                        surfaceDim = Color(ctx.getColor(android.R.color.system_surface_dim_dark)),
                        primaryFixed = Color(ctx.getColor(android.R.color.system_primary_fixed)),
                        primaryFixedDim = Color(ctx.getColor(android.R.color.system_primary_fixed_dim)),
                        onPrimaryFixed = Color(ctx.getColor(android.R.color.system_on_primary_fixed)),
                        onPrimaryFixedVariant = Color(ctx.getColor(android.R.color.system_on_primary_fixed_variant)),
                        secondaryFixed = Color(ctx.getColor(android.R.color.system_secondary_fixed)),
                        secondaryFixedDim = Color(ctx.getColor(android.R.color.system_secondary_fixed_dim)),
                        onSecondaryFixed = Color(ctx.getColor(android.R.color.system_on_secondary_fixed)),
                        onSecondaryFixedVariant = Color(ctx.getColor(android.R.color.system_on_secondary_fixed_variant)),
                        tertiaryFixed = Color(ctx.getColor(android.R.color.system_tertiary_fixed)),
                        tertiaryFixedDim = Color(ctx.getColor(android.R.color.system_tertiary_fixed_dim)),
                        onTertiaryFixed = Color(ctx.getColor(android.R.color.system_on_tertiary_fixed)),
                        onTertiaryFixedVariant = Color(ctx.getColor(android.R.color.system_on_tertiary_fixed_variant))
                    )
                } else {
                    // Android 12-13 的 Material You 配色
                    dynamicDarkColorScheme(ctx)
                }
            } else {
                // Dynamic color is available on Android 12+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Android 14+ 的 Material You 配色
                    lightColorScheme(
                        primary = Color(ctx.getColor(android.R.color.system_primary_light)),
                        onPrimary = Color(ctx.getColor(android.R.color.system_on_primary_light)),
                        primaryContainer = Color(ctx.getColor(android.R.color.system_primary_container_light)),
                        onPrimaryContainer = Color(ctx.getColor(android.R.color.system_on_primary_container_light)),
                        inversePrimary = Color(ctx.getColor(android.R.color.system_primary_dark)),
                        secondary = Color(ctx.getColor(android.R.color.system_secondary_light)),
                        onSecondary = Color(ctx.getColor(android.R.color.system_on_secondary_light)),
                        secondaryContainer = Color(ctx.getColor(android.R.color.system_secondary_container_light)),
                        onSecondaryContainer = Color(ctx.getColor(android.R.color.system_on_secondary_container_light)),
                        tertiary = Color(ctx.getColor(android.R.color.system_tertiary_light)),
                        onTertiary = Color(ctx.getColor(android.R.color.system_on_tertiary_light)),
                        tertiaryContainer = Color(ctx.getColor(android.R.color.system_tertiary_container_light)),
                        onTertiaryContainer = Color(ctx.getColor(android.R.color.system_on_tertiary_container_light)),
                        background = Color(ctx.getColor(android.R.color.system_background_light)),
                        onBackground = Color(ctx.getColor(android.R.color.system_on_background_light)),
                        surface = Color(ctx.getColor(android.R.color.system_surface_light)),
                        onSurface = Color(ctx.getColor(android.R.color.system_on_surface_light)),
                        surfaceVariant = Color(ctx.getColor(android.R.color.system_surface_variant_light)),
                        onSurfaceVariant = Color(ctx.getColor(android.R.color.system_on_surface_variant_light)),
                        inverseSurface = Color(ctx.getColor(android.R.color.system_surface_dark)),
                        inverseOnSurface = Color(ctx.getColor(android.R.color.system_on_surface_dark)),
                        surfaceTint = Color(ctx.getColor(android.R.color.system_primary_light)),
                        outline = Color(ctx.getColor(android.R.color.system_outline_light)),
                        outlineVariant = Color(ctx.getColor(android.R.color.system_outline_variant_light)),
                        surfaceBright = Color(ctx.getColor(android.R.color.system_surface_bright_light)),
                        surfaceContainer = Color(ctx.getColor(android.R.color.system_surface_container_light)),
                        surfaceContainerHigh = Color(ctx.getColor(android.R.color.system_surface_container_high_light)),
                        surfaceContainerHighest = Color(ctx.getColor(android.R.color.system_surface_container_highest_light)),
                        surfaceContainerLow = Color(ctx.getColor(android.R.color.system_surface_container_low_light)),
                        surfaceContainerLowest = Color(ctx.getColor(android.R.color.system_surface_container_lowest_light)),
                        surfaceDim = Color(ctx.getColor(android.R.color.system_surface_dim_light)),
                        primaryFixed = Color(ctx.getColor(android.R.color.system_primary_fixed)),
                        primaryFixedDim = Color(ctx.getColor(android.R.color.system_primary_fixed_dim)),
                        onPrimaryFixed = Color(ctx.getColor(android.R.color.system_on_primary_fixed)),
                        onPrimaryFixedVariant = Color(ctx.getColor(android.R.color.system_on_primary_fixed_variant)),
                        secondaryFixed = Color(ctx.getColor(android.R.color.system_secondary_fixed)),
                        secondaryFixedDim = Color(ctx.getColor(android.R.color.system_secondary_fixed_dim)),
                        onSecondaryFixed = Color(ctx.getColor(android.R.color.system_on_secondary_fixed)),
                        onSecondaryFixedVariant = Color(ctx.getColor(android.R.color.system_on_secondary_fixed_variant)),
                        tertiaryFixed = Color(ctx.getColor(android.R.color.system_tertiary_fixed)),
                        tertiaryFixedDim = Color(ctx.getColor(android.R.color.system_tertiary_fixed_dim)),
                        onTertiaryFixed = Color(ctx.getColor(android.R.color.system_on_tertiary_fixed)),
                        onTertiaryFixedVariant = Color(ctx.getColor(android.R.color.system_on_tertiary_fixed_variant))
                    )
                } else {
                    // Android 12-13 的 Material You 配色
                    dynamicLightColorScheme(ctx)
                }
            }
        }
        // Reached when dynamic color is off or unavailable, so darkThemeT alone picks the fixed
        // scheme.
        darkThemeT -> DarkColorScheme
        else -> LightColorScheme
    }

    // Kept as a lambda so both branches below compose the same themed tree.
    val themed: @Composable () -> Unit = {
        MaterialTheme(colorScheme = colorScheme, content = c)
    }
    // Outside a Flutter-hosted screen, derive the screen lifecycle from the activity
    if (LocalScreenLifecycle.current == null) {
        // The wrapper holds the same MaterialTheme and palette as the branch below; only the
        // provided screen lifecycle differs.
        ActivityLifecycleToScreenLifecycle {
            themed()
        }
    } else {
        themed()
    }
}
