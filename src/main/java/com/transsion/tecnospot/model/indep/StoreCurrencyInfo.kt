package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when currency_id is absent, because currencyId has no default.
 */
@Serializable
data class StoreCurrencyInfo(
    @SerialName("currency_id")
    val currencyId: Long,
    @SerialName("symbol")
    val currencySymbol: String?
) {
    /** [price] after the store's currency symbol, with two decimals ("₦1,250.00"); VAT-inclusive or not, the number is the same. */
    fun formatPrice(price: Float, vatInclusive: Boolean): String =
        currencySymbol.orEmpty() + String.format(java.util.Locale.US, "%,.2f", price)
}
