/*
 * Builds the content of a BoxWithConstraints that draws one full-width gradient bar, sized as a
 * fraction of the available max height. Variant 0 draws a rounded rectangle, fades the first color
 * and reverses the gradient. Any other variant draws the colors as given in a pill shape.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun boxWithConstraintsLambda(
    heightFraction: Float,
    items: List<Color>,
    variant: Int
): @Composable BoxWithConstraintsScope.() -> Unit = {
    // 卡片背景、渐变
    if (variant == 0) {
        val defaultIndex = DefaultIndex
        val hColors = items.toMutableList()
        // Needs at least one color, or this indexing throws. The mutable copy leaves the caller's
        // list unchanged.
        hColors[0] = hColors[0].copy(alpha = 0.65f)
        // For example, a max height of 200.dp with heightFraction 0.5 gives a 100.dp bar.
        val rect = Modifier
            .fillMaxWidth(1f)
            .height(this.maxHeight * heightFraction)
            .background(Brush.horizontalGradient(hColors.asReversed()), RoundedCornerShape(30))
        Box(rect)
    } else {
        val rect = Modifier
            .fillMaxWidth(1f)
            .height(this.maxHeight * heightFraction)
            .background(Brush.horizontalGradient(items), CircleShape)
        Box(rect)
    }
}
