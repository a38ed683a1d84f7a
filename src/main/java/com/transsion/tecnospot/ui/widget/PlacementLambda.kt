/*
 * Places one placeable for a layout scope according to the alignment held in alignmentState. As a
 * side effect it writes offsetState from the fixed offset, and it writes boundsState from the
 * computed content offset together with the placeable's size plus 40. Only alignments a, c, g and
 * i of androidx.compose.ui.b are handled, and any other value throws.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.o2_2

class PlacementLambda(
	val anchorBounds: j2.b,
	val placeable: androidx.compose.ui.layout.g1_2,
	val offset: Long,
	val alignmentState: androidx.compose.runtime.z0_2,
	val offsetState: androidx.compose.runtime.z0_2,
	val boundsState: androidx.compose.runtime.z0_2
) : Function1<Any?, Any?> {
	override operator fun invoke(p1: Any?): Any? {
		val scope = p1 as androidx.compose.ui.layout.f1_2
		val alignmentSource: o2_2 = this.alignmentState
		val alignment = alignmentSource.value as androidx.compose.ui.e_2

		// Offsets are two float bit patterns packed into one Long (x high, y low)
		val contentOffset = if (alignment == androidx.compose.ui.b.a) {
			anchorBounds.g()
		} else if (alignment == androidx.compose.ui.b.c) {
			val corner = (java.lang.Float.floatToRawIntBits(anchorBounds.b).toLong() and 0xFFFFFFFFL) or
				(java.lang.Float.floatToRawIntBits(anchorBounds.c).toLong() shl 32)
			j2.a_2.i(
				corner,
				(java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xFFFFFFFFL) or
					(java.lang.Float.floatToRawIntBits(placeable.a.toFloat()).toLong() shl 32)
			)
		} else if (alignment == androidx.compose.ui.b.g) {
			// addX is packed into the low half (the y slot), and 0 goes into the high half (the x
			// slot).
			val addX = placeable.b_3 + 40.0f
			j2.a_2.i(
				anchorBounds.c(),
				(java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
					(java.lang.Float.floatToRawIntBits(addX).toLong() and 0xFFFFFFFFL)
			)
		} else {
			if (alignment != androidx.compose.ui.b.i) {
				throw Exception()
			}
			val height = placeable.b_3 + 40.0f
			j2.a_2.i(
				anchorBounds.d(),
				(java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL) or
					(java.lang.Float.floatToRawIntBits(placeable.a.toFloat()).toLong() shl 32)
			)
		}

		offsetState.value = j2.a_2(offset)
		// For example, a placeable.b_3 of 100 packs y as 140, with placeable.a as x.
		val addY = placeable.b_3 + 40.0f
		boundsState.value = com.facebook.appevents.cloudbridge.d_2.d(
			contentOffset,
			(java.lang.Float.floatToRawIntBits(addY).toLong() and 0xFFFFFFFFL) or
				(java.lang.Float.floatToRawIntBits(placeable.a.toFloat()).toLong() shl 32)
		)
		println("!!recompose3")

		val alignment2 = alignmentSource.value as androidx.compose.ui.e_2
		// Alignments a and c are placed with a packed offset whose low half holds the integer 40
		// and whose high half holds 0. Every other alignment is placed at 0L.
		if (alignment2 != androidx.compose.ui.b.a && alignment2 != androidx.compose.ui.b.c) {
			androidx.compose.ui.layout.f1_2.g(scope, placeable, 0L)
		} else {
			androidx.compose.ui.layout.f1_2.g(
				scope, placeable, (0L shl 32) or (40.0f.toInt().toLong() and 0xFFFFFFFFL)
			)
		}

		return Unit
	}
}
