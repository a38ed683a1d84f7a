/*
 * A serializable promotion-area configuration whose background and route treat empty strings as
 * absent.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DistributionSalePromotionAreaConf(
    val status: Int = 0,
    @SerialName("reject_reason")
    val rejectReason: String?,
    @SerialName("background") val backgroundRaw: String?,
    @SerialName("route") val routeRaw: String?
){
    /**
     * Derived once from the raw field, so both "" and null become null; it is not serialized.
     */
    @Transient
    val background: String? = if(backgroundRaw.isNullOrEmpty()) null else backgroundRaw
    @Transient
    val route: String? = if(routeRaw.isNullOrEmpty()) null else routeRaw
}
