/*
 * Raw serialized benefit record whose JSON "code" field maps to id, with status kept as a plain
 * string.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemberBenefitRaw(
    @SerialName("code")
    val id: String,
    val status: String,
    val name: String,
)
