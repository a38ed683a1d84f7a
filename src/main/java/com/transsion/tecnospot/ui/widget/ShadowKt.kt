package com.transsion.tecnospot.ui.widget

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas

/**
 * Draws the shadow of [shape] behind what follows in this chain: the outline in the shadow's
 * colour, shifted by its offset, blurred by a mask of 0.57735 times its blur radius plus 0.5 (for
 * example, 10 gives about 6.27).
 */
fun Modifier.applyShadow(shadow: Shadow, shape: Shape) = this.drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        paint.color = shadow.color
        paint.asFrameworkPaint().maskFilter = BlurMaskFilter(shadow.blurRadius * 0.57735f + 0.5f, BlurMaskFilter.Blur.NORMAL)
        canvas.save()
        canvas.translate(shadow.offset.x, shadow.offset.y)
        canvas.drawOutline(shape.createOutline(size, layoutDirection, this), paint)
        canvas.restore()
    }
}
