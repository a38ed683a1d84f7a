/*
 * Draws one weighted cell of a row, with a value line above a dimmer title line, each cut to one
 * line with an ellipsis, inside a rounded, padded tap area. The variant given at construction
 * decides how the tap handler is treated. Variant 0 requires a handler and always attaches it,
 * while any other variant attaches a click only when a handler is passed. Both branches repeat the
 * same padding, spacing and text styles, so a style change has to be made in both.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.post.scaledDp
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

class InfoRowLambda(
    private val variant: Int,
) : @Composable RowScope.(String, String, (() -> Unit)?) -> Unit {
    /**
     * The row scope arrives as the receiver parameter and is needed for Modifier.weight.
     */
    @Composable
    override operator fun invoke(scope: RowScope, title: String, value: String, onTap: (() -> Unit)?) {
        when (variant) {
            0 -> run {
                // Throws a NullPointerException when variant 0 is given no handler, so callers of
                // this variant must always pass one.
                val tap = onTap!!
                // The outer 4dp padding sits outside the clip and click, so the gap between cells
                // does not respond to taps. The inner scaled padding lies inside the rounded tap
                // area.
                Column(
                    modifier = with(scope) { Modifier.weight(1f) }
                        .padding(4.dp)
                        .clip(cornerShape(12.dp))
                        .clickable { tap() }
                        .padding(scaledDp(12.0).toFloat().dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        value,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.bodyStyle.copy(
                            color = LocalOsColorScheme.current.textSecondary,
                            fontWeight = CustomFontWeight.SemiBold
                        )
                    )
                    // The title is drawn under the value in a lighter tertiary color at 45% alpha,
                    // so the value reads as the main text.
                    Text(
                        title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.defaultStyle.copy(
                            color = LocalOsColorScheme.current.textTertiary.copy(alpha = 0.45f),
                            fontWeight = CustomFontWeight.Regular
                        ),
                    )
                }
            }

            else -> run {
                // Only clickable when a tap handler is given
                val clickAble = with(scope) { Modifier.weight(1f) }
                    .padding(4.dp)
                    .clipWithShape(cornerShape(12.dp))
                    .let { mod ->
                        onTap?.let { mod.clickable { it() } } ?: mod
                    }
                // Same layout and styles as variant 0; only the modifier chain built above
                // differs.
                Column(
                    modifier = clickAble
                        .padding(scaledDp(12.0).toFloat().dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        value,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.bodyStyle.copy(
                            color = LocalOsColorScheme.current.textSecondary,
                            fontWeight = CustomFontWeight.SemiBold
                        )
                    )
                    Text(
                        title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CustomFont.defaultStyle.copy(
                            color = LocalOsColorScheme.current.textTertiary.copy(alpha = 0.45f),
                            fontWeight = CustomFontWeight.Regular
                        ),
                    )
                }
            }
        }
    }
}
