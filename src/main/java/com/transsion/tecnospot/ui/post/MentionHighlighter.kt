package com.transsion.tecnospot.ui.post

import kotlin.text.Regex

/**
 * 高亮文本中的@mention部分
 */
class MentionHighlighter(
    val pattern: Regex
) : o1.f_2 {
    override fun a(builder: o1.g_2) {
        val matches = pattern.findAll(builder.c.toString())
        for (match in matches) {
            // Empty matches are skipped. The inclusive match range becomes an exclusive end, so a
            // match over 0..3 styles 0 until 4.
            if (match.value.isEmpty()) continue

            builder.a(x2.l0_2(androidx.compose.ui.graphics.e0.e(4279662591L), 0L, androidx.compose.ui.text.font.x_2.k,
                null, null, null, null, 0L, null, null, null, 0L, null, null, 65530),
                match.range.first, match.range.last + 1)
        }
    }
}
