package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.LocalScreen

@Composable
fun TwoOptionOsDialog(
    title: String?,
    positiveButtonText: String,
    negativeButtonText: String?,
    color: OsButtonColor = OsButtonColor.Highlight,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    filledButtons: Boolean = false,
    padding: Dp = 24.dp,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    val buttons = ArrayList<OsButtonInfo>()
    if (negativeButtonText != null) {
        // Filled buttons share the positive color; otherwise the negative button stays neutral.
        val negativeColor = if (filledButtons) color else OsButtonColor.Normal
        buttons.add(OsButtonInfo(negativeButtonText, negativeColor, false, onNegative))
    }
    // The positive button is always last, after the optional negative one.
    buttons.add(OsButtonInfo(positiveButtonText, color, true, onPositive))
    AnyOptionsOsDialog(
        title,
        buttons,
        filledButtons,
        padding,
        dismissOnBackPress,
        dismissOnClickOutside,
        content,
    )
}

@Composable
fun DialogButtons(
    buttons: List<OsButtonInfo>,
    filledButtons: Boolean,
    vertical: Boolean? = null,
    showDividers: Boolean? = null,
) {
    buttons.isEmpty()
    val configuration = LocalConfiguration.current
    // Reset the measured layout state whenever the configuration changes.
    val needsReset = remember(configuration) { mutableStateOf(true) }
    val fontSize = remember { mutableStateOf(16.sp) }
    val minFontSize = 14.sp
    // More than two buttons always start stacked; two or fewer start in a row and stack only after
    // overflow.
    val verticalState = remember { mutableStateOf(buttons.size > 2) }
    // Runs after composition, so the reset to 16sp and the size-based layout applies on the next
    // recomposition.
    SideEffect {
        if (needsReset.value) {
            needsReset.value = false
            verticalState.value = buttons.size > 2
            fontSize.value = 16.sp
        }
    }
    // Shrink the label text when it overflows, and stack the buttons once it cannot shrink further.
    val onTextLayout: (TextLayoutResult) -> Unit = { result ->
        if (result.hasVisualOverflow) {
            // Each overflowing layout lowers the shared size by 1sp, so 16sp steps to 15sp and
            // then 14sp; only an overflow at 14sp stacks the buttons.
            if (fontSize.value > minFontSize) {
                fontSize.value = (fontSize.value.value - 1f).sp
            } else {
                verticalState.value = true
            }
        }
    }
    // Clicks stay disabled for the first composition and are enabled only once this effect has
    // run.
    val clickEnabled = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        clickEnabled.value = true
    }
    // Buttons are also disabled while the screen is transitioning.
    val enabled = !LocalScreen.current.isTransitioning() && clickEnabled.value
    val buttonContent = @Composable { modifier: Modifier, info: OsButtonInfo ->
        OsDialogButton(info, modifier, filledButtons, fontSize.value, enabled, onTextLayout)
    }
    // An explicit vertical value overrides the measured layout, but overflow still shrinks the
    // font.
    val isVertical = vertical ?: verticalState.value
    // By default dividers are shown only between side-by-side buttons.
    val dividers = showDividers ?: !isVertical
    if (!isVertical) {
        Row(
            modifier = (if (filledButtons) Modifier.padding(horizontal = 24.dp, vertical = 16.dp) else Modifier)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Equal weights give every button the same width.
            var buttonModifier: Modifier = Modifier.weight(1f)
            if (!filledButtons) {
                buttonModifier = buttonModifier.padding(vertical = 5.dp)
            }
            // Throws NoSuchElementException on an empty list, so callers must pass at least one
            // button; the same holds for the stacked branch.
            val iterator = buttons.iterator()
            buttonContent(buttonModifier, iterator.next())
            while (iterator.hasNext()) {
                val info = iterator.next()
                if (!filledButtons) {
                    if (dividers) {
                        VerticalDivider(
                            modifier = Modifier.height(16.dp),
                            thickness = 1.dp,
                            color = LocalOsColorScheme.current.divider,
                        )
                    }
                } else {
                    Spacer(Modifier.width(12.dp))
                }
                buttonContent(buttonModifier, info)
            }
        }
    } else {
        Column(
            modifier = (if (filledButtons) Modifier.padding(horizontal = 24.dp, vertical = 16.dp) else Modifier)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(if (filledButtons) 16.dp else 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Stacked buttons show the last (positive) one on top.
            val iterator = buttons.reversed().iterator()
            val info = iterator.next()
            buttonContent(Modifier.fillMaxWidth(), info)
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (!filledButtons && dividers) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
                        thickness = 0.5.dp,
                        color = LocalOsColorScheme.current.divider,
                    )
                }
                buttonContent(Modifier.fillMaxWidth(), next)
            }
        }
    }
}

@Composable
fun OsDialogTheme(
    fillWidth: Boolean,
    centered: Boolean,
    content: @Composable () -> Unit,
) {
    // Dialog content is always themed dark, regardless of the system setting.
    ThemeV2(darkTheme = true) {
        Box(
            modifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier,
            contentAlignment = if (centered) Alignment.Center else Alignment.TopStart,
        ) {
            content()
        }
    }
}
