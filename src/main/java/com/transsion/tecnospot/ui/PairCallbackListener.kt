/*
 * Link click listener that ignores the clicked annotation and sends its fixed key, paired with the
 * style's tag, to the callback.
 */
package com.transsion.tecnospot.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import kotlin.Pair

class PairCallbackListener(
    private val callback: (Pair<String, Any?>) -> Unit,
    private val key: String,
    private val style: RegexStyle
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        callback(key to style.tag)
    }
}
