/*
 * Draws the home screen's bottom tab bar from a MainBottomNavBarModel. MainBottomNavBar wraps the
 * content in a ScriptMapping keyed to a 360 width. BottomNavBarContent then reads the model's
 * tabs, center button, selected index and visibility flag, and picks a dark or light background.
 * With a center button it lays out a CurvedTabBar; without one it uses a weighted Row. Every
 * button is drawn by Button, which chooses the icon URL, label colour and optional white tint from
 * the dark and active flags.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import coil3.size.Size
import kotlin.math.ceil

// The home's bottom bar model, for the pages inside the home that read or select its tabs.
val placeholderContent = staticCompositionLocalOf<MainBottomNavBarModel?> { null }

/**
 * Renders one button as an icon over a one-line label, or as the icon alone for the center button.
 * isActive marks the current tab and picks the checked icons. isSelected, which callers here set
 * to the dark flag, makes it prefer the dark icon variants.
 */
@Composable
fun Button(
    config: MainBottomNavBarButtonConfig,
    isSelected: Boolean,
    isActive: Boolean,
    isCenterButton: Boolean = false,
    modifier: Modifier = Modifier.size(30.dp)
) {
    val iconUrl = when {
        isActive -> {
            when {
                // In dark mode the current tab uses iconCheckedDark, and falls back to iconChecked
                // when that is null.
                isSelected -> config.iconCheckedDark ?: config.iconChecked
                else -> config.iconChecked
            }
        }

        else -> {
            when {
                isSelected -> config.iconDark ?: config.icon
                else -> config.icon
            }
        }
    }
    // Dark mode is checked before the active state, so in dark mode even the current tab's label
    // is white and only its medium weight marks it.
    val textColor = when {
        isSelected -> Color(0xFFFFFFFF)
        isActive -> Color(0xFF0264FA)
        else -> Color(0xFF333333)
    }
    // Tint only when the dedicated variant is missing and the plain icon is used instead
    val toBeColored = !isCenterButton && isSelected && (if (isActive) {
        config.iconCheckedDark == null
    } else {
        config.iconDark == null
    })
    // SrcIn keeps the icon's alpha shape and fills it white, so a light-mode icon stays visible on
    // the dark background.
    val colorFilter = if (toBeColored) {
        ColorFilter.tint(
            color = Color(0xFFFFFFFF),
            blendMode = BlendMode.SrcIn
        )
    } else {
        null
    }
    // Each non-center icon is requested at 30dp converted to whole pixels, for example 90 px at
    // density 3. The center button passes null, so no size is set for it here.
    val request = if (isCenterButton) {
        null
    } else {
        val iconSizePx = with(LocalDensity.current) { 30.dp.toPx().toInt() }
        Size(iconSizePx, iconSizePx)
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AsyncImageEx(
            model = iconUrl,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            colorFilter = colorFilter,
            size = request,
            modifier = modifier
        )

        // The center button gets neither the spacer nor the label.
        if (!isCenterButton) {
            Spacer(Modifier.height(2.dp))

            Text(
                text = config.name,
                style = CustomFont.style10.copy(
                    color = textColor, fontWeight =
                    if (isActive) CustomFontWeight.medium
                    else CustomFontWeight.regular
                ),

                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun MainBottomNavBar(
    modifier: Modifier = Modifier,
    model: MainBottomNavBarModel = remember { MainBottomNavBarModel() }
) {
    ScriptMapping(dpiMapType = ScriptMappingType.ByWidth(360f)) {
        BottomNavBarContent(modifier, model)
    }
}

@Composable
fun BottomNavBarContent(
    modifier: Modifier,
    model: MainBottomNavBarModel
) {
    // Dark styling applies when the model reports itself visible or the system theme is dark. The
    // same flag is passed as isSelected to every tab.
    val isDark = model.isVisible() || isSystemInDarkTheme()
    val backgroundColor =
        if (isDark) Color(0xFF333030) else Color(0xFFFFFFFF)
    val shape = RectangleShape
    // Shared renderer for one tab. It takes the layout modifier from the caller, the tab's
    // position for comparison with selectedIndex, and its config.
    val buttonContent = @Composable { it: Modifier,
                                      pos: Int,
                                      item: MainBottomNavBarButtonConfig ->
        val onTap = item.onTap
        // The whole button, its label too, takes the tap (as the compiled bar's BottomNavButtonLambda does).
        Box(
            modifier = onTap?.let { tap ->
                it.pointerInput(Unit) { detectTapGestures(onTap = { tap() }) }
            } ?: it,
            contentAlignment = Alignment.Center,
        ) {
            Button(
                config = item,
                isSelected = isDark,
                isActive = model.selectedIndex.value == pos,
            )
        }
    }

    // A non-null center button switches the layout to CurvedTabBar; when it is null, the Row below
    // is used.
    val centerButton = model.centerButton.state.value
    if (centerButton != null) {
        // The background is applied before navigationBarsPadding, so it also fills the navigation
        // bar inset. The bar spans the full width and is at least 52dp tall above that inset.
        CurvedTabBar(
            modifier
                .background(backgroundColor, shape)
                .navigationBarsPadding()
                .fillMaxWidth()
                .heightIn(min = 52.dp),
            backgroundColor,
            isDark,
            0.8f,
            shape = 0.dp,
            bigButton = {
                val tap = centerButton.onTap
                Button(centerButton, false, false, true,
                    if (tap == null) Modifier.size(30.dp) else Modifier.size(30.dp).pointerInput(Unit) { detectTapGestures(onTap = { tap() }) })
            },
            // CurvedTabBar gives each tab its share of the width.
            smallButtons = {
                model.tabs.state.value.forEachIndexed { index, tabButtonConfig ->
                    buttonContent(Modifier, index, tabButtonConfig)
                }
            }
        )
    } else {
        Row(
            modifier = modifier
                .background(backgroundColor, shape)
                .navigationBarsPadding()
                .fillMaxWidth()
                .heightIn(min = 52.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (model.centerButton.state.value == null) {
                // Every tab gets weight 1f, so four tabs each take a quarter of the width.
                model.tabs.state.value.forEachIndexed { index, tabButtonConfig ->
                    buttonContent(Modifier.weight(1f), index, tabButtonConfig)
                }
            } else {
                // Tabs are split into two halves placed around the center button
                val tabs = model.tabs.state.value
                val size = tabs.size
                val half = if (size == 0) 0 else ceil(size / 2.0).toInt()
                val indexedTabs = tabs.withIndex().toList()
                val startTabs = indexedTabs.take(half)
                val endTabs = indexedTabs.drop(half)
                startTabs.forEach { (index, tabButtonConfig) ->
                    buttonContent(Modifier.weight(1f), index, tabButtonConfig)
                }
                repeat(half - startTabs.size) {
                    Spacer(Modifier.weight(1f))
                }
                val centerConfig = model.centerButton.state.value!!
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    val buttonModifier = Modifier.width(43.dp).height(32.dp)
                    Button(
                        centerConfig,
                        isDark,
                        false,
                        true,
                        centerConfig.onTap?.let { onTap ->
                            buttonModifier.pointerInput(Unit) { detectTapGestures(onTap = { onTap() }) }
                        } ?: buttonModifier
                    )
                }
                endTabs.forEach { (index, tabButtonConfig) ->
                    buttonContent(Modifier.weight(1f), index, tabButtonConfig)
                }
                repeat(half - endTabs.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
