/*
 * Handles a tap on a text tag held as a pair. A first element starting with "#" pushes
 * TopicOrProfileContent with selector 0, one starting with "@" pushes selector 1, and any other
 * tag does nothing.
 */
package com.transsion.tecnospot.ui.video

import com.transsion.tecnospot.ui.widget.NavigatorController

class TagClickHandler(val tag: Pair<*, *>, val navigator: NavigatorController) : x2.u_2 {
    override fun a(it: x2.t_2) {
        val tag = this.tag
        // Tags start with "#", mentions with "@"
        if ((tag.first as String).startsWith("#")) {
            // second must be non-null or !! throws; it is only printed here.
            val second = tag.second!!
            println("!!tap tag: $second")
            navigator.push(null, null, androidx.compose.runtime.internal.a_2(-220349308, TopicOrProfileContent(tag, 0), true))
            return
        }
        if ((tag.first as String).startsWith("@")) {
            val second = tag.second!!
            println("!!tap at: $second")
            navigator.push(null, null, androidx.compose.runtime.internal.a_2(-1983955589, TopicOrProfileContent(tag, 1), true))
        }
    }
}
