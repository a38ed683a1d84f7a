/*
 * Picks a content transition by kind code and ignores the item passed to invoke.
 */
package com.transsion.tecnospot.ui.home

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

class AnimatedContentHandler(val kind: Int) {

    public operator fun invoke(item: Any): Any? {
        when (kind) {
            // Kinds 0 and 1 return Unit, and every other kind yields a 300 ms fade-in paired with
            // a 300 ms fade-out.
            0, 1 -> return Unit

            else -> {
                return ContentTransform(
                    fadeIn(tween(300)),
                    fadeOut(tween(300))
                )
            }
        }
    }
}
