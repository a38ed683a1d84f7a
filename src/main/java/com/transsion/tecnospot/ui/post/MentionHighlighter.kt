/*
 * Draws every non-empty match of the supplied regex in a text field's shown output in one fixed
 * color and bold, without changing the stored text.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import kotlin.text.Regex

/**
 * 高亮文本中的@mention部分
 */
class MentionHighlighter(
    val pattern: Regex
) : OutputTransformation {
    override fun TextFieldBuffer.transformOutput() {
        val builder = this
        // The matches run on a String copy of the buffer, so their ranges line up with the offsets
        // addStyle takes.
        val matches = pattern.findAll(builder.asCharSequence().toString())
        for (match in matches) {
            // An empty match would give a zero-length span, so it is skipped.
            if (match.value.isEmpty()) continue

            // Match ranges are inclusive, so last + 1 is the end: a match over 3..7 is styled from
            // 3 up to 8.
            builder.addStyle(SpanStyle(color = Color(4279662591L), fontWeight = FontWeight.Bold),
                match.range.first, match.range.last + 1)
        }
    }
}
