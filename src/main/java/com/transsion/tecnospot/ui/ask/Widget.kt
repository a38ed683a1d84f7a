/*
 * Draws a weighted, full-size row button with a label and an optional blue "+count" badge, and
 * runs a suspend click handler in the given scope. A throttle state disables the row from the
 * click until the handler returns. When the handler returns true and animation is enabled, a
 * spring animation drives a scale state that the graphics layer applies to the whole row. With a
 * null handler, the row is not clickable and the label is grey.
 */
package com.transsion.tecnospot.ui.ask

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.ui.formatCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RowScope.PostItemViewButton(
    text: String,
    count: Int,
    scope: CoroutineScope,
    enableAnim: Boolean = true,
    onClick: (suspend CoroutineScope.() -> Boolean)?
) {
    // Both states are remembered, so the throttle flag and current scale survive recomposition.
    val throttle = remember { mutableStateOf(false) }
    var scale by remember { mutableStateOf(1f) }
    Row(
        modifier = Modifier
            .weight(1f)
            .fillMaxSize()
            .clickable(enabled = !throttle.value && onClick != null) {
                // Further clicks stay disabled until the handler has finished
                throttle.value = true
                scope.launch {
                    // The !! holds because clickable is only enabled while onClick is non-null.
                    val result = onClick!!(this)
                    throttle.value = false
                    if (enableAnim && result) {
                        val defaultSpring = spring<Float>(dampingRatio = 0.2f, stiffness = 400f)
                        // Animates from 0 to 1 with initial velocity 0. The damping ratio of 0.2
                        // overshoots and oscillates around 1, so the row collapses to nothing and
                        // then springs back to full size.
                        animate(0f, 1f, 0f, defaultSpring) { value, _ ->
                            scale = value
                        }
                    }
                }
            }
            .graphicsLayer {
                // Scaling in the graphics layer leaves layout untouched, so neighbouring buttons
                // do not move during the bounce.
                scaleX = scale
                scaleY = scale
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = if (onClick != null) Color(0xDE222222) else Color.LightGray,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // Counts of zero or below show no badge; for example, a count of 0 renders only the label.
        if (count > 0) {
            Spacer(modifier = Modifier.width(7.dp))
            Text(
                text = "+${count.formatCount()}",
                color = Color(0xFF3489FF),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
