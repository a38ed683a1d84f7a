/*
 * Renders a coupon's detail page from Compose state and checks that text contains only digits.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.transsion.tecnospot.model.Coupon

@Composable
fun CouponDetailLambda(coupon: State<Coupon>) {
    CouponDetailPage(coupon.value)
}
fun CouponDetailContent(value: CharSequence, errorText: String) : String?{
    return if (value.isEmpty()) {
        null
    } else if (!value.matches(Regex("^[0-9]*$"))) {
        errorText
    }  else {
        null
    }
}
