/*
 * Renders one coupon of a lazy list: invoke reads the element at the given index from state.items
 * and passes it to CouponItem, together with the site currency, which is null when model.site is
 * null.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel

/** Renders the coupon at the given list index. */
class CouponItemLambda2(
    val model: CouponsPage2Model, val state: UpdatableState,
) : xq.p_2 {

    override fun invoke(items: Any?, index: Any?, p: Any?, i: Any?): Any {
        val int: Int = index as Int
        val composer = p as androidx.compose.runtime.j_2
        var changed: Int = i as Int
        // When the bits in 48 are empty, 32 is added if composerImpl.d reports the index changed,
        // else 16. If the 145 bits then equal 144, U may return false and X is called.
        if ((changed and 48) == 0) {
            changed = changed or (if ((composer as androidx.compose.runtime.g0_2).d(int)) 32 else 16)
        }
        val shouldRender: Boolean = (changed and 145) != 144
        val bit: Int = changed and 1
        val composerImpl = composer as androidx.compose.runtime.g0_2
        if (!composerImpl.U(bit, shouldRender)) {
            composerImpl.X()
        } else {
            val value: Any = (state.items as l2_2).getValue()
            // The index must lie within the current list or get throws; the list is read at call
            // time, not when the lambda was made.
            val coupon: Coupon = (value as List<*>).get(int) as Coupon
            val site: IndependentSiteModel? = model.site
            val siteCurrency = if (site != null) site.config.currency else null
            CouponsPage2Kt.CouponItem(coupon, siteCurrency, composer, 0)
        }
        return jq.v_2.a
    }
}
