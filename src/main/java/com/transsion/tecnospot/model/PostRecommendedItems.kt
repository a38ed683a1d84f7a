/*
 * Serializable payload grouping a site string, its store currency info and the list of recommended
 * products for that site.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import kotlinx.serialization.Serializable

@Serializable
data class PostRecommendedItems(
    val site: String,
    val currencyInfo : StoreCurrencyInfo,
    val items: List<Product>
)
