/*
 * Shows the invalid-coupon page, and a clickable label used as a tab. The page hands
 * ScriptMappingFoldable a ByWidth(360f) mapping, wraps the content in AskTheme and a
 * ScaffoldTemplate titled from a string resource, and passes the scaffold's padding on to
 * CouponTabContent along with the coupon list. The label reads its colours from
 * LocalOsColorScheme, so they follow the surrounding theme.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

@Composable
fun InvalidCouponPage(
    invalidCoupons: List<Coupon>,
) {
    // Renders the invalid coupons under the page's title, in their used and expired tabs.
    ScriptMappingFoldable(
        mappingType = ScriptMappingType.ByWidth(360.0f),
        content = {
            AskTheme {
                // The padding from the scaffold goes onto the tab content, so the content is inset
                // by whatever space the scaffold reserves.
                ScaffoldTemplate(stringResource(R.string.invalid_coupons_page_title)) { padding ->
                    CouponTabContent(Modifier.padding(padding), invalidCoupons)
                }
            }
        }
    )
}

/** One of the page's tabs: its [text], bold in the brand colour while [isSelected]. */
@Composable
fun InvalidCouponPage(text: String, isSelected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = LocalOsColorScheme.current
    // The click handler sits on the whole centred box, not just the text, so the tap area is as
    // large as the caller's modifier makes it.
    Box(modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Text(
            text,
            style = CustomFont.style14.copy(
                color = if (isSelected) colors.brandPrimary else colors.textSecondary,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            )
        )
    }
}
