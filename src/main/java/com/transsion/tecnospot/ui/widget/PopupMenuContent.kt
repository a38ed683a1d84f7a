/*
 * Composes the popup menu body as one layout node with a column measure policy. The modifier gains
 * the menu state's focus requester. The node is then started and given its measure policy,
 * composition locals, composite key hash and materialized modifier. A remembered focus lambda is
 * launched with a Unit key, and the content lambda runs before the closing composerImpl.p(true)
 * call.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class PopupMenuContent(
    val modifier: androidx.compose.ui.o_2,
    val scope: MenuScope,
    val content: (Any?, Any?) -> Any?,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val composer: Composer = p2 as Composer
        val focusRequester = scope.getState().focusRequester
        // The focus requester is added before the modifier is materialized, so it belongs to the
        // node's modifier chain.
        val finalModifier = androidx.compose.ui.focus.c_2.k(modifier, focusRequester)
        val columnMeasurePolicy = androidx.compose.foundation.layout.z_2.a(
            androidx.compose.foundation.layout.k.c,
            androidx.compose.ui.b.n,
            composer,
            0,
        )
        val composerImpl = composer as ComposerImpl
        val hashCode = composerImpl.T.hashCode()
        val compositionLocalMap = composerImpl.l()
        val materialized = androidx.compose.ui.a_2.c(composer, finalModifier)
        val factory = androidx.compose.ui.node.f_2.b
        composerImpl.h0()
        // Depending on composerImpl.S, the node is built from factory through k, or r0() is called
        // and factory goes unused.
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.r0()
        }
        val updater = androidx.compose.ui.node.f_2.f
        androidx.compose.runtime.p_2.H(composer, columnMeasurePolicy, updater)
        androidx.compose.runtime.p_2.H(composer, compositionLocalMap, androidx.compose.ui.node.f_2.e)
        val setCompositeKeyHash = androidx.compose.ui.node.f_2.g
        androidx.compose.runtime.p_2.H(composer, hashCode, setCompositeKeyHash)
        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
        val scopeChanged = composerImpl.f(scope)
        var valueLocal: Any? = composerImpl.R()
        // The lambda is rebuilt only when f(scope) returns true or R() gives i_2.a; otherwise the
        // instance stored with o0 on an earlier pass is reused.
        if (scopeChanged || valueLocal === androidx.compose.runtime.i_2.a) {
            valueLocal = `PopupMenuKt$MenuContent$2$3$1$1$1`(scope, null)
            composerImpl.o0(valueLocal)
        }
        val focusChangeLambda = valueLocal as (Any?, Any?) -> Any?
        androidx.compose.runtime.p_2.f(composer, Unit, focusChangeLambda)
        // Content is invoked after every node setter above, so it composes with the finished
        // modifier and measure policy.
        content.invoke(composer, 0)
        composerImpl.p(true)
        return Unit
    }
}
