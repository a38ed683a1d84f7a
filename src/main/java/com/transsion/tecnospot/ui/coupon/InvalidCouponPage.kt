package com.transsion.tecnospot.ui.coupon

import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import androidx.compose.runtime.Composable

@Composable
fun InvalidCouponPage(
    invalidCoupons: List<Coupon>,
) {
    // Renders CouponPageContent for the invalid coupons, with its second argument fixed at 1.
    ScriptMappingFoldable(
        type = ScriptMappingType.ByWidth(360.0f),
        content = { CouponPageContent(invalidCoupons, 1) }
    )
}
