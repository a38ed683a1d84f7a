/*
 * Holds three callbacks that share captured. Kind 0 stores whether the focus state has focus, and
 * kind 1 stores the float argument. Any other kind adds one lazy-list item per element of the
 * captured list, rendered by CouponListLambda kind 1.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.lazy.l_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** Single-argument callbacks of the coupon screen; [kind] selects which one runs. */
class CouponStateLambda(@JvmField val captured: Any?, @JvmField val kind: Int) : xq.k {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                (captured as MutableState<Boolean>).value = (arg as FocusState).hasFocus
            }
            1 -> {
                (captured as MutableState<Float>).value = arg as Float
            }
            else -> {
                // An empty list adds no items.
                val coupons = captured as List<*>
                val lw = arg as l_2
                l_2.s(
                    lw, coupons.size, null, null,
                    androidx.compose.runtime.internal.a_2(-644935920, CouponListLambda(coupons, 1), true), 6,
                )
            }
        }
        return Unit
    }
}
