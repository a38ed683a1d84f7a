/*
 * Makes regex matches such as mentions behave as single units while editing. Mode 0 catches a
 * shrinking edit whose collapsed cursor sat just past a match. It undoes that edit and selects the
 * match, so the first backspace selects it and a second backspace, starting from a non-collapsed
 * selection, deletes it. Any other mode moves a collapsed cursor that lands inside a match to the
 * match's end.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.text.TextRange

class RegexInputFilter(
    val regex: Regex,
    val mode: Int,
) : InputTransformation {
    override fun TextFieldBuffer.transformInput() {
        val params = this
        when (mode) {
            0 -> {
                val text = params.originalText
                val selection = params.originalSelection
                val current = params.asCharSequence()

                // Only a shrinking text is handled.
                if (text.length > current.length && selection.collapsed) {
                    // 查找删除前光标紧挨其末尾的 mention
                    val match = regex.findAll(text).firstOrNull { result ->
                        result.value.isNotEmpty() && selection.start == result.range.last + 1
                    } ?: return

                    if (params.selection.collapsed) {
                        // Reverting restores the original text and selection, so selection.start
                        // is the old cursor again, and the new selection becomes 3..6 in the
                        // example.
                        params.revertAllChanges()

                        val range = match.range

                        // 选中 mention
                        params.selection = TextRange(range.first, params.selection.start)
                    }
                }

                return
            }

            else -> {
                val selection = params.selection
                if (!selection.collapsed) return

                val index = selection.start
                val value = params.asCharSequence()

                // Strictly inside means after the first index and up to the last. For range 3..5,
                // cursors 4 and 5 jump to 6, while 3 and 6 stay put.
                val match = regex
                    .findAll(value)
                    .firstOrNull { result ->
                        result.value
                            .isNotEmpty() &&
                                index > result.range.first && index < result.range.last + 1
                    } ?: return

                // 将光标位置移到 mention 末尾
                val end =
                    match
                        .range
                        .last + 1

                params.selection = TextRange(end, end)

                return
            }
        }
    }
}
