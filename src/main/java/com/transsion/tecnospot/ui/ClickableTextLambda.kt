/*
 * Holds a color together with either a click handler or a text string, and offers two composable
 * invoke operators. One adds a clickable with a color-overlay indication to a modifier. The other
 * draws the text in the default font style, tinted with the color. Each operator casts the stored
 * action to its own type, so which one applies depends on the public constructor that built the
 * instance.
 */
package com.transsion.tecnospot.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.transsion.tecnospot.ui.others.CustomFont

@Suppress("unused")
class ClickableTextLambda private constructor(
    private val kind: Int,
    private val color: Color,
    private val action: Any
) {
    constructor(color: Color, onClick: () -> Unit) : this(0, color, onClick)

    constructor(text: String, color: Color) : this(1, color, text)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // This cast only holds for instances built with the (color, onClick) constructor.
        val action = action as () -> Unit
        // The remembered interaction source keeps the same instance across recompositions.
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = rememberColorOverlayIndication(color),
            enabled = true,
            onClick = action
        )
    }

    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // This cast only holds for instances built with the (text, color) constructor.
        val url = action as String
        Text(
            text = url,
            style = CustomFont.defaultStyle.copy(color = color),
        )
    }
}
