/*
 * Serializable user profile record in which nickname, avatar and birthday may be null.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    val id: String,
    val accountName: String,
    val nickname: String?,
    val avatar: String?,
    val gender: Int,
    val birthday: Long?,
    val hasSecurityQuestion: Boolean,
)
