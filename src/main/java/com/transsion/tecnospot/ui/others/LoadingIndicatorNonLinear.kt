package com.transsion.tecnospot.ui.others

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

/**
 * The loading spinner of the app's dialogs and lists: an arc that turns with eased, non-linear
 * timing, in the brand colour unless [color] is given.
 */
@Composable
fun LoadingIndicatorNonLinear(color: Color = LocalOsColorScheme.current.brandPrimary) {
    CircularProgressIndicator(Modifier.size(24.dp), color = color, strokeWidth = 2.dp)
}

/**
 * The same spinner turning at an even speed: a three-quarter arc, one turn a second.
 */
@Composable
fun LinearLoadingIndicator(color: Color = LocalOsColorScheme.current.brandPrimary) {
    val angle by rememberInfiniteTransition().animateFloat(
        0f, 360f, infiniteRepeatable(tween(1000, easing = LinearEasing))
    )
    CircularProgressIndicator(
        progress = { 0.75f },
        modifier = Modifier.size(24.dp).rotate(angle),
        color = color,
        strokeWidth = 2.dp,
    )
}
