/*
 * Composable body that lays out the messages pager inside the modifier it receives. It works out a
 * pixel offset and passes it, with scrollState, to an effect, and starts a load effect for model.
 * It then builds a pager state from pageCount. Last, it emits one layout node and calls the pager
 * content inside it, using a modifier derived from the incoming one.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.model.product_mall.ProductMallProvider
import com.transsion.tecnospot.ui.widget.NestedScrollViewState

class MessagesPagePaddingContent(
    val scrollState: NestedScrollViewState,
    val model: MessagesPageModel,
    val pageCount: Int,
) :
    xq.o_2<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val paddings = first as androidx.compose.ui.o_2
        val composer = second as androidx.compose.runtime.j_2
        var changed = third as Int
        // Bits 1–2 describe the modifier: 4 when impl.f reports true, 2 otherwise, set only if the
        // caller left them zero.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(paddings)) 4 else 2
        }
        // Skipped only when the masked value is 18: bit 0 clear, bit 1 set and bit 4 set. Example:
        // changed 0 with impl.f false gives 2, which is not 18, so the body runs.
        val shouldRun = (changed and 0x13) != 18
        val impl = composer as androidx.compose.runtime.g0_2
        val execute = impl.U(changed and 1, shouldRun)
        val unit = jq.v_2.a
        if (execute) {
            // impl.d0 and impl.p(false) bracket the density and inset reads, and must stay paired.
            impl.d0(-333198728)
            val density = impl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2
            // top inset plus 54dp, in pixels
            val offset: Float =
                density.l0(density.Z(androidx.compose.foundation.layout.c_2.e(composer).f.e().b) + 54)
            impl.p(false)
            val state = scrollState
            // impl.c compares the float offset, so a new inset or density rebuilds the effect
            // object for the new offset. The same offset is also passed as the first argument to
            // p_2.d.
            val changedOffset = impl.f(state) or impl.c(offset)
            var offsetEffect = impl.R()
            val empty = androidx.compose.runtime.i_2.a
            if (changedOffset || offsetEffect === empty) {
                offsetEffect = androidx.compose.animation.core.i1_2(state, offset, 2)
                impl.o0(offsetEffect)
            }
            androidx.compose.runtime.p_2.d(offset, offsetEffect as xq.k<*, *>, composer)
            val pageModel = model
            val changedModel = impl.h(pageModel)
            var loadEffect = impl.R()
            if (changedModel || loadEffect === empty) {
                // The load block is rebuilt only when model differs. It is passed to p_2.f with
                // the fixed unit value beside it.
                loadEffect = `MessagesPageKt$MessagesPage$1$1$2$2$1`(pageModel, null)
                impl.o0(loadEffect)
            }
            androidx.compose.runtime.p_2.f(composer, unit, loadEffect as xq.n_2<*, *, *>)
            // impl.g is given the constant true, so ProductMallProvider is rebuilt only when that
            // check reports true or on first use.
            val changedFlag = impl.g(true)
            var pageCountProvider = impl.R()
            if (changedFlag || pageCountProvider === empty) {
                pageCountProvider = ProductMallProvider(23)
                impl.o0(pageCountProvider)
            }
            val pagerState = androidx.compose.foundation.pager.m0_2.c(
                pageCount,
                pageCountProvider as xq.a_2<*>,
                composer,
                0,
                2
            )
            val pagerContent = e2.b.d(
                -1839995931,
                true,
                MessagesPagerContent(1, pagerState, pageModel),
                composer
            )
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.k.c,
                androidx.compose.ui.b.n,
                composer,
                0
            )
            // The hash, local map and materialized modifier are all taken before impl.h0 is
            // called.
            val keyHash = impl.T.hashCode()
            val localMap = impl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.l_2.a)
            val constructor = androidx.compose.ui.node.f_2.b
            impl.h0()
            // When impl.S is true, the node is made with constructor; otherwise impl.r0 runs. The
            // calls below then pass measurePolicy, localMap, keyHash and materialized, each with
            // its own f_2 key.
            if (impl.S) {
                impl.k(constructor)
            } else {
                impl.r0()
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
            androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
            // impl.d0 and impl.p(false) here have nothing between them.
            impl.d0(-758186557)
            impl.p(false)
            // 10.0f is the only nonzero value in the modifier derived from paddings.
            pagerContent.invoke(
                androidx.compose.foundation.layout.d_2.D(paddings, 0.0f, 10.0f, 0.0f, 0.0f, 13),
                composer,
                48
            )
            // impl.p(true) pairs with the earlier impl.h0 and must run before returning.
            impl.p(true)
            return unit
        }
        impl.X()
        return unit
    }
}
