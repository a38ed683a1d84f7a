/*
 * Draws a filled band carrying a text label diagonally across one corner of the draw area, as a
 * function invoked with a DrawContentScope. The band thickness and length come from the overrides
 * or from the packed size of textLayout. The alignment then picks a start corner, an angle and a
 * pivot. The canvas state is saved, u receives the pivot and angle, and B receives progress. The
 * rect and then the label are drawn inside nested save blocks whose finally clauses run even if
 * drawing throws. Any alignment other than the four handled cases throws.
 */
package com.transsion.tecnospot.ui.widget

import kotlin.Unit
import drawing.DrawContentScope
import drawing.DrawingScope
import kotlin.jvm.functions.Function1
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref
import text.SerializedSimpleValue
import text.TextDrawing
import text.TextRenderer
import text.TextStyleBuilder

class ContentAlignedDrawer(
    val textLayout: SerializedSimpleValue,
    val fontSizeOverride: Float?,
    val lengthOverride: Float?,
    val padding: Float,
    val alignment: androidx.compose.ui.e_2,
    val progress: Float,
    val position: Long,
    val elementRef: Ref.ObjectRef<TextStyleBuilder>,
    val brush: TextRenderer,
    val label: String
) : Function1<DrawContentScope, Unit> {

    override fun invoke(drawScope: DrawContentScope): Unit {
        val diagonalAngle = -45f

        // Without an override, the thickness is the high 32 bits of textLayout.size read as an Int
        // and scaled by 1.4, so a high half of 20 gives 28.
        val fontSize = fontSizeOverride ?: (textLayout.size shr 32).toInt() * 1.4f
        // Without an override, the length is the low 32 bits of the size as an Int plus padding on
        // both ends, so padding 8 and a low half of 40 give 56.
        val length =
            lengthOverride ?: ((padding * 2) + (textLayout.size and 4294967295).toInt())
        // Top-left corner of the drawn band and its rotation angle for the chosen corner
        val (center, angle) = when (alignment) {
            // Starts at the right edge minus the thickness, with the float width taken from the
            // high bits of the canvas size; a width of 300 and thickness 28 give x 272 at y 0,
            // with angle 45.
            androidx.compose.ui.b.c -> {
                val intBitsToFloat =
                    Float.fromBits(((drawScope as androidx.compose.ui.node.f0_2).a.size() shr 32).toInt())
                val p = (intBitsToFloat - (fontSize))
                val center = Offset(p, 0.0f)
                Pair(
                    center, 45f
                )
            }
            androidx.compose.ui.b.a -> {
                val center = Offset(0.0f, 0.0f)
                Pair(
                    center, diagonalAngle
                )
            }
            // Starts at the bottom edge minus the length, with the float height taken from the low
            // bits of the canvas size; height 500 and length 56 give y 444.
            androidx.compose.ui.b.g -> {
                val floatBitsToInt =
                    Float.fromBits(((drawScope as androidx.compose.ui.node.f0_2).a.size() and 4294967295L).toInt())

                val p = floatBitsToInt - (length)
                val center = Offset(0.0f, p)
                Pair(
                    center, 45f
                )
            }
            // Combines both offsets, so the same numbers give (272, 444), paired with angle -45.
            androidx.compose.ui.b.i -> {
                val floatBitsToInt =
                    Float.fromBits(((drawScope as androidx.compose.ui.node.f0_2).a.size() shr 32).toInt())
                val sub1 = floatBitsToInt - (fontSize)


                val floatBitsToInt2 =
                    Float.fromBits(((drawScope as androidx.compose.ui.node.f0_2).a.size() and 4294967295L).toInt())
                val sub2 = floatBitsToInt2 - (length)

                val center = Offset(sub1, sub2)
                Pair(
                    center, -45f
                )
            }
            else -> {
                throw Exception("Unimplemented align")
            }
        }
        // The second argument packs fontSize into the high 32 bits and length into the low 32
        // bits, the same layout as Offset.packedValue.
        val rect = com.facebook.appevents.cloudbridge.d_2.d(
            center.packedValue,
            (fontSize.toRawBits().toLong() shl 32) or (length.toRawBits().toLong() and 4294967295L)
        )

        // Pivot of the rotation
        val pivot = when (alignment) {
        // Every case keeps the x of the rect centre; the two top cases put y at half the
        // thickness.
        androidx.compose.ui.b.c -> {
            val x = Float.fromBits((rect.center() shr 32).toInt())
            val y = fontSize / 2
            val p = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
            p
        }
        androidx.compose.ui.b.a -> {
            val x = Float.fromBits((rect.center() shr 32).toInt())
            val y = fontSize / 2
            val p = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)

            p
        }
        // The two bottom cases put y half the thickness above the canvas height, so height 500 and
        // thickness 28 give 486.
        androidx.compose.ui.b.g -> {
            val x = Float.fromBits((rect.center() shr 32).toInt())
            val floatBitsToInt =
                Float.fromBits(((drawScope as androidx.compose.ui.node.f0_2).a.size() and 4294967295L).toInt())
            val y = (floatBitsToInt - (fontSize / 2))
            val p = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
            p
        }
        androidx.compose.ui.b.i -> {
            val x = Float.fromBits((rect.center() shr 32).toInt())

            val floatBitsToInt =
                Float.fromBits(((drawScope as androidx.compose.ui.node.f0_2).a.size() and 4294967295L).toInt())

            val y = (floatBitsToInt - (fontSize / 2))
            val p = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 4294967295L)
            p
        }
        else -> {
            throw Exception("Unimplemented align")
        }
        }

        val graphics = drawScope as androidx.compose.ui.node.f0_2
        val canvasScope = graphics.a
        graphics.a()
        val outerContext = canvasScope.drawContext
        // The value read here is handed back in the outer finally, which also runs if drawing
        // fails.
        val savedSize = outerContext.y()
        outerContext.q().save()
        try {
            val rotate = outerContext.b_3 as com.google.android.gms.auth.api.signin.internal.h
            rotate.u(pivot, angle)
            com.google.android.gms.auth.api.signin.internal.h.B(rotate, 0.0f, progress, 1)
            DrawingScope.drawRect(
                drawScope,
                position,
                rect.topLeft(),
                rect.size(),
                0.0f,
                null,
                120
            )
            val innerContext = canvasScope.drawContext
            val innerSize = innerContext.y()
            innerContext.q().save()
            try {

                // elementRef is read at draw time, so a style assigned to its element after
                // construction is used on the next invoke.
                val textStyle = elementRef.element
                // The text x comes from the thickness, the high half of the text size, 2 and
                // rect.left; the y below combines the rect height, the low half, 2 and rect.top in
                // the same way.
                val fontBasedScale =
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.a(
                        fontSize,
                        (textLayout.size shr 32).toInt(),
                        2f,
                        rect.left
                    )

                val rectHeight = rect.bottom - rect.top

                val horizontalPadding =
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.a(
                        rectHeight,
                        (textLayout.size and 4294967295L).toInt(),
                        2f,
                        rect.top
                    )

                // Each float's raw bits are masked to 32 bits, then x is shifted into the high
                // half, so center has the packed layout drawText receives here.
                val x = fontBasedScale.toRawBits().toLong() and 4294967295L
                val y =
                    horizontalPadding.toRawBits().toLong() and 4294967295L
                val center = (x shl 32) or y

                TextDrawing.drawText(drawScope, brush, label, center, textStyle)
            } finally {
                // Inner state is undone before the outer finally runs, keeping the save calls
                // nested.
                innerContext.q().restore()
                innerContext.K(innerSize)
            }
        } finally {
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(outerContext, savedSize)
        }
        return Unit.INSTANCE
    }
}
