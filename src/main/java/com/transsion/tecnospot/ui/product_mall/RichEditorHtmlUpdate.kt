/*
 * Loads HTML into a rich text state, records whether the result has any visible text, and sets
 * links to blue and underlined.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import com.mohamedrejeb.richeditor.model.RichTextState

class RichEditorHtmlUpdate(
    private val state: RichTextState,
    private val html: String,
    private val isEmpty: MutableState<Boolean>
){
    operator fun invoke(){
        state.setHtml(html)
        // Checked after setHtml so it reflects the new content; text made only of whitespace
        // counts as empty.
        isEmpty.value = state.annotatedString.text.trim().isEmpty()
        state.config.linkColor = Color.Blue
        state.config.linkTextDecoration = TextDecoration.Underline

    }
}
