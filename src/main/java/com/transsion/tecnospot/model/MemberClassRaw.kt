/*
 * Holds a membership level as received, mapping the keys level, customerLevel and upgradeGrowth
 * onto id, name and pointsToUpgrade.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberClassRaw(
    @SerialName("level")
    val id: String,
    @SerialName("customerLevel")
    val name: String,
    @SerialName("upgradeGrowth")
    val pointsToUpgrade: Int?,
    val benefits: List<MemberBenefitRaw>
)
