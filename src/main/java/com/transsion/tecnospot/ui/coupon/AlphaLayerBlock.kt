package com.transsion.tecnospot.ui.coupon

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics-layer block that lowers the alpha to the value of [variant] while [dimmed] is set
 * and keeps full alpha otherwise.
 */
internal fun stableTimePeriodGraphicsLayerAlpha(dimmed: Boolean, variant: Int): (GraphicsLayerScope) -> Unit {
    return object : (GraphicsLayerScope) -> Unit {
        override fun invoke(graphicsLayer: GraphicsLayerScope) {
            // Dimmed alpha per variant: 0 gives 0.2, 1 and 2 give 0.5, 3 and 4 hide the layer, any
            // other value 0.25. Undimmed is always 1.
            val targetAlpha = when (variant) {
                0 -> if (dimmed) 0.2f else 1f
                1 -> if (dimmed) 0.5f else 1f
                2 -> if (dimmed) 0.5f else 1f
                3 -> if (dimmed) 0f else 1f
                4 -> if (dimmed) 0f else 1f
                else -> if (dimmed) 0.25f else 1f
            }
            graphicsLayer.alpha = targetAlpha
        }
    }
}
