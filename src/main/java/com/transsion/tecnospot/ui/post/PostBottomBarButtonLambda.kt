/*
 * Draws a bottom-bar button as a 28dp tinted icon above an optional single-line label, and it is
 * called like a composable function. p3 pairs an extra icon modifier with an icon tint, and p4
 * makes the whole column tappable. Without p3 the icon takes the scheme's secondary text colour,
 * and the label always does.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx

class PostBottomBarButtonLambda(val colors: OsColorScheme) {
    @Composable
    operator fun invoke(
        p1: Any,
        p2: String?,
        p3: Pair<Modifier, Color>?,
        p4: (() -> Unit)?
    ) {
        val icon = p1
        val text = p2
        val iconModifier = p3
        val onClick = p4
        val color = colors.textSecondary
        val modifier = if (onClick == null) {
            Modifier
        } else {
            // The tap detector is keyed on onClick, so passing a different callback restarts it.
            // Otherwise the running gesture coroutine would keep calling the first lambda it
            // captured.
            Modifier.pointerInput(onClick) { detectTapGestures { onClick() } }
        }
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            var iconSizeModifier: Modifier = Modifier.size(28.dp)
            if (iconModifier != null) {
                // The caller's modifier is appended after the fixed 28dp size. A caller padding of
                // 4dp therefore shrinks the drawn icon to 20dp instead of enlarging the button.
                iconSizeModifier = iconSizeModifier.then(iconModifier.first)
            }
            // The paired colour tints only the icon. The label below keeps colors.textSecondary.
            val colorFilter = if (iconModifier != null) {
                ColorFilter.tint(iconModifier.second)
            } else {
                ColorFilter.tint(color)
            }
            AsyncImageEx(
                model = icon,
                contentDescription = null,
                modifier = iconSizeModifier,
                colorFilter = colorFilter,
                size = null,
            )
            Spacer(Modifier.height(2.dp))
            // A null text drops the label, leaving only the icon and the 2dp spacer.
            text?.let {
                Text(
                    it,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomFont.buttonLabel.copy(
                        color = color,
                        fontWeight = CustomFontWeight.Medium,
                    ),
                )
            }
        }
    }
}
