/*
 * Draws a product's price block inside a caller's Column. The block is a row with the recommended
 * price and any coupon or gift badges, then the original price and an optional VAT note beneath
 * it. Both prices go through one priceText lambda, so they share the currency formatting and the
 * site's VAT flag and differ only in style. The VAT flag and the badge images' base URL are read
 * from the SpecialModel singleton each time this composes.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

/**
 * The ColumnScope receiver means this must be called inside a Column. The price row, original
 * price and VAT note each stack as separate children of that Column.
 */
@Composable
fun ColumnScope.ProductPriceView(
    item: Product,
    currencyInfo: StoreCurrencyInfo,
    priceStyle: TextStyle,
    originalPriceStyle: TextStyle
) {
    val colors = LocalOsColorScheme.current
    val tags = item.activityTypeIdSet
    // A null price hides the price text, which also removes the gap in front of the badges.
    val price = item.recommendedRetailPrice
    // Null or false both count as not VAT-inclusive. Only an explicit true adds the VAT line and
    // changes price formatting.
    val vatInclusive = SpecialModel.getInstance().independentSiteModel?.siteInfo?.value?.vatInclusive

    // Formatting gets the VAT flag as a strict Boolean, so a null flag formats the same as false.
    // maxLines 1 keeps each price on a single line.
    val priceText: @Composable (Float, TextStyle) -> Unit = { value, style ->
        Text(text = currencyInfo.formatPrice(value, vatInclusive == true), style = style, maxLines = 1)
    }

    // SpaceEvenly puts equal space around the price and the badge group, so they spread across the
    // full width.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        if (price != null) {
            priceText(price.toFloat(), priceStyle)
        }

        // 店铺券、赠品
        if (tags.contains("1105") || tags.contains("1112")) {
            // The gap is added only after a shown price, so badges never start with a leading
            // space.
            if (price != null) {
                Spacer(Modifier.width(2.dp))
            }
            Row(
                Modifier.align(Alignment.Top),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both badge URLs are the mall API URL with a fixed static image path appended.
                val baseUrl = SpecialModel.getInstance().independentSiteModel?.siteItem?.independentSiteMallApiUrl
                // Tag 1105 shows the coupon image and tag 1112 the gift image. A product with both
                // tags shows both, 4.dp apart.
                if (tags.contains("1105")) {
                    // The height is fixed at 16.dp. With ContentScale.Fit the image keeps its
                    // proportions inside that height. contentDescription is null, so accessibility
                    // services skip the badge.
                    AsyncImage(
                        model = "$baseUrl/h5/static/images/coupon.png",
                        contentDescription = null,
                        modifier = Modifier.height(16.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                if (tags.contains("1112")) {
                    AsyncImage(
                        model = "$baseUrl/h5/static/images/gift.png",
                        contentDescription = null,
                        modifier = Modifier.height(16.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }

    // The original price sits below the price row in the surrounding Column, not inside the row.
    val originalPrice = item.recommendedRetailPriceValid
    // The original price shows whenever it is non-null. It is never compared with the recommended
    // price.
    if (originalPrice != null) {
        priceText(originalPrice.toFloat(), originalPriceStyle)
    }
    if (vatInclusive == true) {
        // The 3.dp gap appears only together with the VAT line.
        Spacer(Modifier.height(3.dp))
        // The note fills the width and is cut to one line with an ellipsis.
        Text(
            text = stringResource(R.string.vat_inclusive),
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = CustomFont.defaultStyle.copy(
                color = colors.textSecondary,
                fontWeight = CustomFontWeight.regular,
                letterSpacing = 0.09.sp
            )
        )
    }
}
