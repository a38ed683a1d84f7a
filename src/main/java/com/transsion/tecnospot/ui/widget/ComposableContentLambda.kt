/*
 * Implements a three-argument Compose lambda whose behaviour is chosen by caseId. Case 0 renders
 * StateContentLambda for the captured state, and any other caseId rebuilds a call by name from
 * captured parameters. Both paths return Unit.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.p2_2
import com.transsion.tecnospot.model.Util
import com.transsion.tecnospot.ui.UtilKt

class ComposableContentLambda(val target: Any?, val caseId: Int) : Function3<Any?, Any?, Any?, Any?> {
	override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		when (this.caseId) {
			0 -> {
				val state = this.target as androidx.compose.runtime.z0_2
				val boxWithConstraintsScope = p1 as androidx.compose.foundation.layout.y_2
				val composer = p2 as androidx.compose.runtime.j_2
				val intp3 = p3 as Int
				// When bits 1 and 2 of p3 are clear, 4 or 2 is ORed in depending on f(scope), and
				// (changed and 0x13) == 18 then means skip. For example, p3 0 with f false gives
				// 2, and 2 and 0x13 = 2, so it composes.
				val changed =
					if ((intp3 and 6) == 0) intp3 or if ((composer as androidx.compose.runtime.g0_2).f(boxWithConstraintsScope)) 4 else 2 else intp3
				val shouldCompose = (changed and 0x13) != 18
				val composerImpl = composer as androidx.compose.runtime.g0_2
				if (composerImpl.U(changed and 1, shouldCompose)) {
					val local: p2_2 = androidx.compose.ui.platform.y0_2.n
					androidx.compose.runtime.p_2.a(
						local.a(composerImpl.j(local)),
						e2.b.d(
							2117290608,
							true,
							StateContentLambda(state, 0),
							composer
						),
						composer,
						56
					)
				} else {
					composerImpl.X()
				}
			}
			else -> {
				val params = this.target as `WebPage2Kt$WebPage2$5$1$NavToAppPageParams`
				val composer = p2 as androidx.compose.runtime.j_2
				// Each !! throws NullPointerException on a null field. Every args element must be
				// a vr.m_2, and the elements are converted in order before ComposableForName runs.
				val className = params.className!!
				val methodName = params.methodName!!
				val args = params.args!!
				val iterable = args as Iterable<*>
				val list = ArrayList<Any?>(if (iterable is Collection<*>) iterable.size else 10)
				for (element in iterable) {
					list.add(Util.Companion.jsonElementToValue(element as vr.m_2))
				}
				UtilKt.ComposableForName(className, methodName, list, composer, 0)
			}
		}
		return Unit
	}
}
