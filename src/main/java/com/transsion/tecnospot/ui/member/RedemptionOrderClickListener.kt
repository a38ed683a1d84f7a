package com.transsion.tecnospot.ui.member

import android.os.Bundle

/** The arguments of the mine page's coupon click (coupon_all_click): which kind of entry, as type. */
class RedemptionOrderClickListener(private val type: Int) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) = bundle.putInt("type", type)
}
