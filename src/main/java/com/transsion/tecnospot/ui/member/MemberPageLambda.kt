/*
 * Acts as a callable block whose receiver type depends on kind. For kind 0 it fills a lazy list
 * with a top bar followed by one row per entry in items. For any other kind it draws across the
 * whole DrawScope, with the canvas state saved first and restored afterward.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

internal class MemberPageLambda(
    private val items: List<*>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        if (kind == 0) {
            val itemCount = receiver as LazyListScope
            itemCount.item(content = medalListPageTopBarLambda)
            // Adds items.size rows, all built by one MemberContentLambda that holds the whole
            // list.
            itemCount.items(items.size, itemContent = MemberContentLambda(items, 0))
        } else {
            val drawScope = receiver as DrawScope
            val size = drawScope.drawContext.size
            drawScope.drawContext.canvas.save()
            try {
                // Mirror the drawing horizontally in right-to-left layouts.
                if (drawScope.layoutDirection == LayoutDirection.Rtl) {
                    flipX(drawScope.drawContext.transform)
                }
                drawScope.drawRect(
                    MemberQrCodePageLambda(items),
                    Rect(Offset.Zero, drawScope.size).topLeft,
                    drawScope.size
                )
            } finally {
                // Restoring in finally resets the canvas and the draw size even if drawing throws,
                // so the right-to-left flip does not carry over into later drawing.
                drawScope.drawContext.canvas.restore()
                drawScope.drawContext.size = size
            }
        }
    }
}
