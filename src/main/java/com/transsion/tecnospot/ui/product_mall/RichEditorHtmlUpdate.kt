package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.MutableState
import com.mohamedrejeb.richeditor.model.RichTextState

/**
 * Applies the HTML, then marks it empty when the visible text is blank after trimming. For
 * example, markup holding only a space counts as empty.
 */
class RichEditorHtmlUpdate(
    private val state: RichTextState,
    private val html: String,
    private val isEmpty: MutableState<Boolean>
){
    operator fun invoke(){
        state.setHtml(html)
        isEmpty.value = state.annotatedString.text.trim().isEmpty()
        state.config.linkColor = androidx.compose.ui.graphics.v_2.i
        state.config.linkTextDecoration = g3.k.c

    }
}
