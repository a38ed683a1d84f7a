/*
 * Draws a solid colour over a composable while it is pressed, as a Compose indication. The factory
 * gives each interaction source its own ColorOverlayNode. The node collects press interactions
 * from the moment it is attached, keeps one pressed flag and asks for a redraw after every
 * interaction. It then paints the colour over the content whenever the flag is set. Equality and
 * hashing use the colour alone, so two factories with the same colour count as the same
 * indication.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.transsion.tecnospot.ui

import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ColorOverlayIndication(
    private val color: Color
) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return ColorOverlayNode(interactionSource, color)
    }

    /**
     * Only the colour is compared, which keeps equals consistent with hashCode below; any other
     * kind of object is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ColorOverlayIndication) return false
        return color == other.color
    }

    @Suppress("DEPRECATION_ERROR")
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        return super.rememberUpdatedInstance(interactionSource)
    }

    override fun hashCode(): Int = color.hashCode()

    class ColorOverlayNode(
        private val interactionSource: InteractionSource,
        private val color: Color
    ) : Modifier.Node(), DrawModifierNode {
        // Press sets this and Release or Cancel clears it. A second Press before a release leaves
        // it true, and a single release then clears it.
        private var pressed = false

        override fun onAttach() {
            coroutineScope.launch {
                interactionSource.interactions.collectLatest { interaction ->
                    when(interaction) {
                        is PressInteraction.Press -> pressed = true
                        is PressInteraction.Release,
                        is PressInteraction.Cancel -> pressed = false
                    }
                    // The redraw runs after every interaction, including ones that leave the flag
                    // unchanged, so draw always reads the current flag.
                    invalidateDraw()
                }
            }
        }

        override fun ContentDrawScope.draw() {
            drawContent()
            // The rectangle is drawn after the content so it covers it, and with no size given it
            // fills the whole draw area.
            if (pressed) drawRect(color = color)
        }
    }
}

/** The indication kept across recompositions for one overlay colour. */
@Composable
fun rememberColorOverlayIndication(color: Color): ColorOverlayIndication =
    remember(color) { ColorOverlayIndication(color) }
