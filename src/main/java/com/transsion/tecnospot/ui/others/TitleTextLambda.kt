/*
 * Draws a one-line hint inside a start-aligned box while the text input is empty, then always
 * draws the supplied content in the same box. The titleColor value is passed as the hint's font
 * size and subtitleColor as its line height. A null text shows an empty hint.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.transsion.tecnospot.ui.theme.OsColorScheme
import textinput.TextInputState

class TitleTextLambda(
    val state: TextInputState,
    val text: String?,
    val colorScheme: OsColorScheme,
    val titleColor: TextUnit,
    val subtitleColor: TextUnit,
    val content: @Composable () -> Unit,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
            // Placeholder text while the input is empty
            if (state.value.text.isEmpty()) {
                // The hint is emitted before content, so in the Box the content is stacked on top
                // of it.
                Text(
                    text = text ?: "",
                    color = colorScheme.textHint,
                    fontSize = titleColor,
                    fontWeight = FontWeight(415),
                    lineHeight = subtitleColor,
                    maxLines = 1,
                )
            }
            // Content is drawn whether or not the input is empty.
            content()
        }
    }
}
