/*
 * Serializable holder for a member's distribution sale-promotion area configuration, which may be
 * null.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.Serializable

@Serializable
data class MemberInfo (
    val distribution: DistributionSalePromotionAreaConf?
)
