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
)
