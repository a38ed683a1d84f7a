/*
 * Draws the layer's content and then a rect filled with the brush using DstIn, so the content
 * stays visible only where the brush is opaque. Both values of kind take the same steps.
 */
package com.transsion.tecnospot.ui

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

@Suppress("unused")
class DrawWithContentLambda(
    private val brush: Brush,
    private val kind: Int,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        when (kind) {
            0 -> {
                scope.drawContent()
                // DstIn has to come after drawContent, because it masks whatever is already drawn.
                scope.drawRect(brush, blendMode = BlendMode.DstIn)
            }
            else -> {
                scope.drawContent()
                scope.drawRect(brush, blendMode = BlendMode.DstIn)
            }
        }
    }
}
