/*
 * Serializable record of a login: the token, its prefix and lifetime, the login timestamp, the
 * user info, an optional TECNO ID with its access token, an optional linked ID and the raw JSON
 * response.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The serialization plugin generates a serializer for this class, so every property type,
 * including the nullable Pair and the JsonElement, must itself be serializable.
 */
@Serializable
data class LoggedInInfo(
    /**
     * Bearer类型token
     */
    val token: String,
    /**
     * token前缀,如`Bearer`
     */
    val tokenHead: String,
    /**
     * token有效期
     */
    val expiresIn: Int,
    /**
     * 登入成功时的时间戳
     */
    val timestamp: Long,
    val userInfo: UserInfo,
    /**
     * first:TECNO ID (open id)
     * second:its access token
     */
    val tecnoIdAndAccessToken: Pair<String, String>?,
    val linkedTecnoId: String?,
    /**
     * 原始回应结果对象
     */
    val originalResp: JsonElement,
)
