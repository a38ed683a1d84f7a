/*
 * One Function2 serves four behaviors picked by caseId: two Compose content bodies (a stack of
 * navigator screens and a date-time selector) and two pointer handlers (a position tracker and a
 * drag accumulator). The two typed constructors fix caseId to 1 and 0, and the general constructor
 * takes it as given. target and state hold different objects in each case and are cast back inside
 * invoke. reverseLayout mirrors x in the pointer cases and is passed on to the screen and selector
 * content. invoke always returns Unit.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.o2_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.ui.others.ScreenContentLambda

class SwitchingComposeLambda : Function2<Any?, Any?, Any?> {
	/**
	 * Meaning of each value: 0 is screens, 1 is the clamped pointer position, 2 is the date-time
	 * selector, and any other value is drag offsets.
	 */
	val caseId: Int

	val target: Any?

	val reverseLayout: Boolean

	val state: Any?

	constructor(
		boxScope: androidx.compose.foundation.layout.y_2,
		reverseLayout: Boolean,
		offsetRaw: androidx.compose.runtime.z0_2
	) {
		this.caseId = 1
		this.target = boxScope
		this.reverseLayout = reverseLayout
		this.state = offsetRaw
	}

	constructor(
		modifier: androidx.compose.ui.o_2,
		controller: NavigatorController,
		reverseLayout: Boolean
	) {
		this.caseId = 0
		this.target = modifier
		this.state = controller
		this.reverseLayout = reverseLayout
	}

	constructor(
		reverseLayout: Boolean,
		target: Any?,
		state: Any?,
		caseId: Int
	) {
		this.caseId = caseId
		this.reverseLayout = reverseLayout
		this.target = target
		this.state = state
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		val value1 = Unit
		when (this.caseId) {
			0 -> {
				val modifier = this.target as androidx.compose.ui.o_2
				val controller = this.state as NavigatorController
				val composer = p1 as androidx.compose.runtime.j_2
				val intp2 = p2 as Int
				FlutterNavKt.transAnimation
				// For example, p2 of 2 gives false and p2 of 3 gives true. The low bit of p2 is
				// passed to U separately.
				val changed = (intp2 and 3) != 2
				val composerImpl = composer as androidx.compose.runtime.g0_2
				if (composerImpl.U(intp2 and 1, changed)) {
					composerImpl.d0(-2133754106)
					composerImpl.p(false)
					val modifier1 = modifier.w(n2_2.c)
					val measurePolicy = androidx.compose.foundation.layout.r.d(
						androidx.compose.ui.b.a,
						false
					)
					val pack = java.lang.Long.hashCode(composerImpl.T)
					val pack1 = composerImpl.l()
					val pack2 = androidx.compose.ui.a_2.c(
						composer,
						modifier1
					)
					val con = androidx.compose.ui.node.f_2.b
					composerImpl.h0()
					if (composerImpl.S) {
						composerImpl.k(con)
					} else {
						composerImpl.r0()
					}
					androidx.compose.runtime.p_2.H(
						composer,
						measurePolicy,
						androidx.compose.ui.node.f_2.f
					)
					androidx.compose.runtime.p_2.H(
						composer,
						pack1,
						androidx.compose.ui.node.f_2.e
					)
					androidx.compose.runtime.p_2.H(
						composer,
						pack,
						androidx.compose.ui.node.f_2.g
					)
					androidx.compose.runtime.p_2.D(
						composer,
						androidx.compose.ui.node.f_2.h
					)
					androidx.compose.runtime.p_2.H(
						composer,
						pack2,
						androidx.compose.ui.node.f_2.d
					)
					// Each d0 and b0 call is matched later by one p(false), and the earlier h0
					// call is matched by the final p(true). Keep these pairs balanced when adding
					// or removing steps.
					composerImpl.d0(-261163328)
					composerImpl.p(false)

					val isRtl = (composerImpl.j(androidx.compose.ui.platform.y0_2.n)) == LayoutDirection.Rtl

					// controller.screens must be an l2_2 whose value is a List of Screen, or the
					// casts throw ClassCastException.
					val pack3 = controller.screens
					composerImpl.d0(1654150199)
					val screens = pack3 as androidx.compose.runtime.l2_2
					// size is taken once before the loop, while each iteration reads screens.value
					// again.
					val size = (screens.value as List<*>).size
					// One keyed group per screen on the stack
					for (i in 0 until size) {
						val composable = (screens.value as List<*>)[i] as Screen
						composerImpl.b0(1654152878, composable.key)
						var remembered = composerImpl.R()
						val empty = androidx.compose.runtime.i_2.a
						// R() is compared by identity with i_2.a, and only on a match is a new
						// value built and passed to o0. This applies both to the ScreenStateLambda
						// state and to the handler singleton below.
						if (remembered === empty) {
							remembered = androidx.compose.runtime.p_2.o(
								ScreenStateLambda(
									composable,
									0
								)
							)
							composerImpl.o0(remembered)
						}

						val screenState = remembered as o2_2
						var handler = composerImpl.R()
						if (handler === empty) {
							handler = `FlutterNavKt$NavigatorInner$content$1$content$1$2$2$1`.INSTANCE
							composerImpl.o0(handler)
						}

						val modifier3 = androidx.compose.foundation.j_2.e(
							n2_2.c,
							androidx.compose.ui.graphics.v_2.l,
							androidx.compose.ui.graphics.e0.b_3
						)
						androidx.compose.foundation.layout.d_2.a(
							androidx.compose.ui.input.pointer.e0.a(
								modifier3,
								value1,
								handler as PointerInputEventHandler
							),
							null,
							e2.b.d(
								-752660319,
								true,
								ScreenContentLambda(
									1,
									composable,
									isRtl,
									reverseLayout
								),
								composer
							),
							composer,
							3072,
							6
						)
						composerImpl.d0(-258695232)
						composerImpl.p(false)
						composerImpl.p(false)
					}
					composerImpl.p(false)
					composerImpl.p(true)
				} else {
					composerImpl.X()
				}
			}
			1 -> {
				val boxScope = this.target as androidx.compose.foundation.layout.y_2
				val offsetRaw = this.state as androidx.compose.runtime.z0_2
				val change = p1 as androidx.compose.ui.input.pointer.r
				// position packs x as a float in the high 32 bits and y as a float in the low 32
				// bits.
				val position = change.c
				// Keep the pointer position inside the box bounds
				val x = ob.k.N(
					java.lang.Float.intBitsToFloat((position shr 32).toInt()),
					0.0f,
					h3.a_2.i(boxScope.b).toFloat()
				)
				val y = ob.k.N(
					java.lang.Float.intBitsToFloat((position and 0xFFFFFFFFL).toInt()),
					0.0f,
					h3.a_2.h(boxScope.b).toFloat()
				)
				val bounds = (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL) or
					(java.lang.Float.floatToRawIntBits(x).toLong() shl 32)
				// With reverseLayout, x is mirrored against h3.a_2.i(boxScope.b). For example, a
				// bound of 300 and an x of 50 store 250. y is never mirrored.
				val value = if (reverseLayout) {
					j2.a_2.a(
						h3.a_2.i(boxScope.b)
							.toFloat() - java.lang.Float.intBitsToFloat((bounds shr 32).toInt()),
						java.lang.Float.intBitsToFloat((bounds and 0xFFFFFFFFL).toInt())
					)
				} else {
					bounds
				}
				offsetRaw.value = j2.a_2(value)
			}
			2 -> {
				val time = this.target as Long?
				val selectorState = this.state as DateTimeSelectorState
				val composer = p1 as androidx.compose.runtime.j_2
				val intp2 = p2 as Int
				val changed = (intp2 and 3) != 2
				val composerImpl = composer as androidx.compose.runtime.g0_2
				if (composerImpl.U(intp2 and 1, changed)) {
					DateTimeSelectorKt.DateTimeSelectorRaw(reverseLayout, time, selectorState, composer, 0, 0)
				} else {
					composerImpl.X()
				}
			}
			else -> {
				val offsetX = this.target as androidx.compose.runtime.g2_2
				val offsetY = this.state as androidx.compose.runtime.g2_2
				val change = p1 as androidx.compose.ui.input.pointer.r
				val dragAmount = p2 as j2.a_2
				// dragAmount carries x in its high 32 bits and y in its low 32 bits, and
				// change.a() runs before either offset changes. With reverseLayout, a drag x of 10
				// lowers offsetX by 10, while y is always added unchanged.
				change.a()
				offsetX.i(
					offsetX.g() + if (reverseLayout) -java.lang.Float.intBitsToFloat(
						(dragAmount.a shr 32).toInt()
					) else {
						java.lang.Float.intBitsToFloat(
							(dragAmount.a shr 32).toInt()
						)
					}
				)
				val a3 = offsetY.g()
				offsetY.i(
					java.lang.Float.intBitsToFloat((dragAmount.a and 0xFFFFFFFFL).toInt()) + a3
				)
			}
		}

		return value1
	}
}
