/*
 * Provides composable bodies for the coupons page, picked by `switch`, that all share one
 * CouponsPageModel. Case 0 draws one entry per coupon type, marking the selected type and
 * attaching a remembered click handler. Case 1 wraps ReloadableContent around `filteredCoupons`,
 * and its content is a new CouponsPageLambda with switch 2 on the same model. Case 2 emits a
 * full-size column holding a divider, FilterView and the list of valid coupons only. Any other
 * value builds a popup menu whose button and items come from CouponsPageMenuLambda.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponType
import com.transsion.tecnospot.model.CouponsPageModel
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.MenuScope
import com.transsion.tecnospot.ui.widget.PopupMenuKt

class CouponsPageLambda(
    val model: CouponsPageModel,
    val switch: Int
) : Function3<Any?, Any?, Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (switch) {
            0 -> {
                p1 as androidx.compose.foundation.layout.c1_2
                val composer = p2 as Composer
                val changed = p3 as Int
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val model = this.model
                    for (type in model.couponTypes) {
                        // Compares the current selection to the type with `==`, so a null
                        // selection marks no type as selected.
                        val selected = ((model.selectedCouponType as l2_2).value as CouponType?) == type
                        val argsChanged = composerImpl.h(model) or composerImpl.f(type)
                        // Remembered click handler, recreated when the model or the type changes
                        var onClick = composer.rememberedValue()
                        // The handler is rebuilt when the model or the type reports a change, or
                        // when `rememberedValue()` returns `Composer.Empty`. Otherwise the stored
                        // instance is reused, so the entry receives the same handler across
                        // recompositions.
                        if (argsChanged || onClick === Composer.Empty) {
                            onClick = CouponTypeClickLambda(1, model, type)
                            composerImpl.o0(onClick)
                        }
                        // Each type's entry gets its own selection flag and its own click handler.
                        `ComposableSingletons$CouponsPageKt`.b.invoke(type, selected, onClick as () -> Unit, composer, 3072)
                    }
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            1 -> {
                val modifier = p1 as androidx.compose.ui.o_2
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 1 and 2 of `changed` are both clear, this records 4 or 2 based on the
                // result of `f(modifier)`. For example, changed = 0 with `f` returning true
                // becomes 4, and 4 and 0x13 gives 0, which is not 18.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(modifier)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    val model = this.model
                    // Passes the current value of `filteredCoupons`, so the content below receives
                    // an UpdatableState. The slot for the content is case 2 of this class.
                    UtilKt.ReloadableContent_zYA1wlE(
                        modifier.w(n2_2.c), model.filteredCoupons.value, null, null, null, null, false, null,
                        e2.b.d(-2038612258, true, CouponsPageLambda(model, 2), composer),
                        composer, 100663296, 252
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            2 -> {
                val state = p1 as UpdatableState
                val composer = p2 as Composer
                // The flags are cast but never read, so this body has no skip check and always
                // emits its column.
                p3 as Int
                // Column filling the whole size, with its layout node emitted inline
                val fillModifier = n2_2.c
                val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                    androidx.compose.foundation.layout.k.c,
                    androidx.compose.ui.b.n, composer, 0
                )
                val composerImpl = composer as ComposerImpl
                // The key hash, the local map and the materialized modifier are all gathered
                // before the node is opened, because the property writes below use them.
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = androidx.compose.ui.a_2.c(composer, fillModifier)
                val factory = androidx.compose.ui.node.f_2.b
                composerImpl.h0()
                // The flag `S` decides between two calls: when it is true, `k(factory)` is called
                // with the node factory; when it is false, `r0()` is called.
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.r0()
                }
                // The node's properties are written in a fixed order: the measure policy, the
                // local map, the key hash, then the `D` call, and finally the modifier.
                androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                androidx.compose.material3.m_2.e(
                    null, 0.5f,
                    (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).divider,
                    composer, 48, 1
                )
                CouponsPageKt.FilterView(this.model, composer, 0)
                // Coupons whose `isValid` is false are dropped, and an empty list passes through
                // as an empty list. A list element that is not a Coupon would throw at the cast.
                val coupons = ((state.data as l2_2).value as List<*>).filter { (it as Coupon).isValid }
                CouponsPageKt.CouponListView(coupons, composer, 0)
                // Closes with `p(true)`, which matches the column node opened above.
                composerImpl.p(true)
                return Unit
            }
            else -> {
                val scope = p1 as MenuScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(scope)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    val model = this.model
                    val buttonContent = e2.b.d(-1268809921, true, CouponsPageMenuLambda(model, 0), composer)
                    // Keeps only bits 1 to 3 of `changed` for the scope. For example, changed = 4
                    // gives 4, which becomes 0x6004 for the button and 0x30004 for the content.
                    val scopeChanged = changed and 0xe
                    PopupMenuKt.MenuButton(scope, null, null, null, buttonContent, composer, scopeChanged or 0x6000, 7)
                    // The button and the menu items are built from two CouponsPageMenuLambda
                    // instances, switches 0 and 1, on the same model.
                    PopupMenuKt.MenuContent(
                        scope, null, null, null, null,
                        e2.b.d(604826133, true, CouponsPageMenuLambda(model, 1), composer),
                        composer, scopeChanged or 0x30000, 15
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
