/*
 * Deserializes a logged-in response holding the token, its head and expiry, plus flat snake_case
 * user fields. At construction, those fields are packed into a UserInfo: the Long id becomes a
 * string, and the birthday string is parsed to millis, or left null when absent.
 */
package com.transsion.tecnospot.model.indep

import com.transsion.tecnospot.ui.parseDateToMillis
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing user_gender and has_security keys fall back to 0 and false. The JSON key openId is read
 * into linkedTecnoId.
 */
@Serializable
internal data class LoggedInInfoInner(
    val token: String,
    val tokenHead: String,
    val expiresIn: Int,
    @SerialName("openId")
    val linkedTecnoId: String?,
    @SerialName("user_id")
    val userId: Long,
    @SerialName("user_account")
    val userAccount: String,
    @SerialName("user_nickname")
    val userNickname: String?,
    @SerialName("user_avatar")
    val userAvatar: String?,
    @SerialName("user_gender")
    val userGender: Int = 0,
    @SerialName("user_birthday")
    val userBirthday: String?,
    @SerialName("has_security")
    val hasSecurityQuestion: Boolean = false
) {
    // Built from the flat user fields when the payload carries no userInfo
    val userInfo: UserInfo = UserInfo(
        userId.toString(),
        userAccount,
        userNickname,
        userAvatar,
        userGender,
        userBirthday?.let { parseDateToMillis(it) },
        hasSecurityQuestion
    )
}
