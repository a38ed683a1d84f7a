/*
 * Holds two callbacks that read the same state at call time. Kind 0 adds one lazy-list item per
 * coupon in the package, and CouponListLambda kind 0 renders each item. Any other kind returns the
 * given modifier, adding g_2.a with 0.45f unless the coupon is pending.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.lazy.l_2
import androidx.compose.runtime.o2_2
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponPackage

/** Callbacks reading a coupon state: the package's coupon row, or dimming of a coupon. */
class CouponRowLambda(@JvmField val state: o2_2, @JvmField val kind: Int) : xq.k {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val lw = arg as l_2
                // Reading state.value here, rather than at construction, makes the item count
                // follow the current package.
                val coupons = (state.value as CouponPackage).coupons
                l_2.s(
                    lw, coupons.size, null, null,
                    androidx.compose.runtime.internal.a_2(790587028, CouponListLambda(coupons, 0), true), 6,
                )
                return Unit
            }
            else -> {
                val coupon = state.value as Coupon
                val m = arg as androidx.compose.ui.o_2
                // A null isPending counts as not true, so the coupon is still dimmed.
                return if (coupon.isPending != true) {
                    androidx.compose.ui.draw.g_2.a(m, 0.45f)
                } else {
                    m
                }
            }
        }
    }
}
