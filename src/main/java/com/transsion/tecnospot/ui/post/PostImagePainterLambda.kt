/*
 * Ignores its argument and returns the painter it was built with, whatever kind is; the video
 * image passes it to AsyncImageEx.
 */
package com.transsion.tecnospot.ui.post

/** Returns the same painter for any image state. */
class PostImagePainterLambda(
    @JvmField val painter: androidx.compose.ui.graphics.painter.b,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return painter
            }
            else -> {
                return painter
            }
        }
    }
}
