/*
 * A composable body for a BoxWithConstraints scope. It works out change flags for the scope and
 * skips the group when nothing changed. Otherwise it builds a modifier chain and attaches a
 * pointer-input handler, remembered in the composer and built from scope, expanded and
 * expandedState. It passes that modifier and a BubbleBoxInnerContent lambda, which shares the same
 * expandedState, to the layout call.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

class BubbleBoxContent(
	val expanded: Boolean,
	val expandedState: MutableState<Boolean>,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
	override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
		var changedFlags = changed
		// When the caller left the scope bits unset, the composer is asked directly: 4 marks the
		// scope as changed and 2 as unchanged.
		if ((changedFlags and 6) == 0) {
			changedFlags = changedFlags or if (composer.changed(scope)) 4 else 2
		}
		// The body runs unless the flags report an unchanged scope, in which case the group is
		// skipped below.
		if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
			val modifier = n2_2.e(
				androidx.compose.foundation.j_2.e(
					n2_2.c(Modifier, 1.0f),
					androidx.compose.ui.graphics.v_2.e,
					androidx.compose.ui.graphics.e0.b_3
				),
				200
			)
			// True only when the scope bits hold 4, that is when the scope was reported as
			// changed.
			val scopeChanged = (changedFlags and 0xe) == 4
			// The pointer handler is kept across recompositions until the scope or the flag changes
			val invalid = composer.changed(expanded) or scopeChanged
			var handler = composer.rememberedValue()
			// Composer.Empty means nothing has been remembered yet, so the first composition
			// always creates the handler.
			if (invalid || handler === Composer.Empty) {
				handler = `Bubble2Kt$Pre$1$1$1`(scope, expanded, expandedState)
				composer.updateRememberedValue(handler)
			}
			androidx.compose.foundation.layout.d_2.a(
				modifier.pointerInput(Unit, handler as PointerInputEventHandler),
				null,
				e2.b.d(-1539996240, true, BubbleBoxInnerContent(expandedState, 0), composer),
				composer,
				3072,
				6
			)
		} else {
			composer.skipToGroupEnd()
		}
	}
}
