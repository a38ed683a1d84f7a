package com.transsion.tecnospot.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.runtime.remember
import com.transsion.tecnospot.utils.ClickUtils

/** Clickable without the press ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** Clickable that lets a tap through only when no other tap went through within the last second. */
fun Modifier.debounceClickable(onClick: () -> Unit): Modifier = clickable {
    if (ClickUtils.isValidClick()) onClick()
}
