/*
 * Supplies a composable body for two cases picked by kind. Kind 0 treats screen as text and shows
 * OsLoadingDialog with the two animation flags. Any other kind treats screen as a Screen inside a
 * box scope. It remembers a ScreenLayerBlock, attaches it to a modifier and emits one layout node
 * with that modifier. Inside that node it either runs the screen's content directly, when
 * animation2 is true, or wraps it in ScreenNavContent. The wrapped form uses the controller from
 * rememberNavigatorController, provided through LocalNavigatorController.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.tecnospot.ui.widget.ScreenLayerBlock
import com.transsion.tecnospot.ui.widget.ScreenNavContent

/**
 * Composable body shared by two call sites: kind 0 shows the loading dialog,
 * any other kind hosts a [Screen] inside a BoxWithConstraints scope.
 */
class ScreenLambda(
    val kind: Int,
    val screen: Any?,
    val animation: Boolean,
    val animation2: Boolean,
) : xq.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = jq.v_2.a
        when (kind) {
            0 -> {
                // In kind 0 the screen slot carries the dialog text, so callers must pass a
                // String.
                val text = screen as String
                val composer = p2 as j_2
                val changed = p3 as Int
                // The body is skipped only when the flags masked with 0x11 equal 16: changed = 16
                // skips, while 0 or 17 runs it.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, shouldRun)) {
                    OsDialogKt.OsLoadingDialog(text, animation, animation2, composer, 0, 0)
                } else {
                    composerImpl.X()
                }
                return unit
            }
            else -> {
                val target = screen as Screen
                val boxScope = p1 as androidx.compose.foundation.layout.y_2
                val composer = p2 as j_2
                var changed = p3 as Int
                // When the box-scope bits are unset, they become 4 if the check on boxScope is
                // true, else 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as g0_2).f(boxScope)) 4 else 2)
                }
                // changed = 2 | 16 = 18 skips the body; a 4 in the low bits, or the 1 bit, makes
                // it run.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, shouldRun)) {
                    // (changed and 0xe) == 4 treats a box scope the caller already flagged as
                    // different as a change, forcing a new layer block.
                    val invalid = ((changed and 0xe) == 4) or composerImpl.h(target)
                    val invalidAll = invalid or composerImpl.g(animation)
                    var layerBlock = composerImpl.R()
                    // The layer block is rebuilt when target, boxScope or animation may have
                    // changed, or on the first pass when the slot is empty.
                    if (invalidAll || layerBlock == androidx.compose.runtime.i_2.a) {
                        layerBlock = ScreenLayerBlock(target, boxScope, animation)
                        composerImpl.o0(layerBlock)
                    }
                    // The remembered layer block is attached to the base modifier, so it applies
                    // to the node emitted below and to everything inside it.
                    val modifier = androidx.compose.ui.graphics.e0.x(
                        androidx.compose.ui.l_2.a,
                        layerBlock as xq.k<*, *>
                    )
                    val measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                    // The key hash, the local map and the materialized modifier are gathered
                    // before the node is started, because each is written into it just after.
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val factory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    // Create the layout node on first composition, reuse it otherwise
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    // The measure policy, locals, key hash and modifier are applied to the node
                    // before any child content is emitted into it.
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, compoundKeyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // With animation2 true the screen's content runs with no controller of its
                    // own; otherwise it gets one from rememberNavigatorController.
                    if (animation2) {
                        composerImpl.d0(-1663668527)
                        target.content.invoke(composer, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1663551998)
                        val controller: NavigatorController = FlutterNavKt.rememberNavigatorController(
                            true, null, null, null, null, null, composer, 6, 62
                        )
                        // ScreenNavContent is composed with LocalNavigatorController bound to the
                        // controller above, so content reading that local inside this screen gets
                        // that controller.
                        androidx.compose.runtime.p_2.a(
                            FlutterNavKt.LocalNavigatorController.a(controller),
                            e2.b.d(-231369353, true, ScreenNavContent(target, controller), composer),
                            composer,
                            56
                        )
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return unit
            }
        }
    }
}
