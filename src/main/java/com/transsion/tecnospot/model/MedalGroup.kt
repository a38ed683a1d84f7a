package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
 *   "groupType": 1,
 *   "groupName": "Spot medals",
 *   "medals": [...]
 * }
 */
@Serializable
data class MedalGroup(
    @SerialName("groupType")
    val id: Long,
    @SerialName("groupName")
    val name: String,
    val medals: List<Medal> = emptyList(),
)
