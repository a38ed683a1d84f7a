/*
 * Renders a string as a QR code bitmap off the main thread and returns a painter for it. Until the
 * bitmap is ready, the painter shows a white square of the requested size. Size and padding are
 * converted from Dp to pixels with the current density, and the bitmap is kept in state remembered
 * per content, which the effect fills once.
 */
package com.transsion.tecnospot.ui.widget

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun rememberQrBitmapPainter(content: String, size: Dp = 128.dp, padding: Dp = 0.dp): BitmapPainter {
    val density = LocalDensity.current
    val sizePx = with(density) { size.roundToPx() }
    val paddingPx = with(density) { padding.roundToPx() }

    // Keyed only on content, so new content yields a fresh null state, which restarts the effect
    // below and encodes again.
    val image = remember(content) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(image, image.value) {
        // Once a bitmap exists the effect does nothing, so setting image.value below does not
        // start a second encode.
        if (image.value != null) return@LaunchedEffect
        launch(Dispatchers.IO) {
            val qrCodeWriter = MultiFormatWriter()
            val encodeHints = mutableMapOf(EncodeHintType.MARGIN to paddingPx)
            var src : BitMatrix? = null
            try {
                src = qrCodeWriter.encode(
                    content, BarcodeFormat.QR_CODE, sizePx, sizePx, encodeHints)
            } catch (t: WriterException) {
                // leave src empty so a blank code is drawn
            }

            // With no matrix the bitmap falls back to sizePx by sizePx, and every pixel ends up
            // white.
            val width = src?.width ?: sizePx
            val height = src?.height ?: sizePx
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val pixels = IntArray(width*height)
            for (j in 0..< width) {
                for (k in 0..< height) {
                    // Row-major index: the pixel at column j, row k sits at k*width+j, and set
                    // modules become black.
                    pixels[k*width+j] = if (src?.get(j, k) ?: false) {
                        Color.Black.toArgb()
                    } else {
                        Color.White.toArgb()
                    }
                }
            }
            bmp.setPixels(pixels, 0, width, 0, 0, width, height)
            image.value = bmp
        }
    }
    val result = remember(image.value) {
        BitmapPainter(
            image.value?.asImageBitmap() ?: Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
                .apply { eraseColor(Color.White.toArgb()) }.asImageBitmap()
        )
    }
    return result
}
