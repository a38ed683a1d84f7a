/*
 * Wraps a server reply whose unwrap returns data only when code is 0 and otherwise throws, using
 * message before msg as the error text.
 */
package com.transsion.tecnospot.model


import kotlinx.serialization.Serializable

@Serializable
data class BaseResp<T>(
    val code: Int,
    val message: String?,
    val msg: String?,
    val data: T? = null,
    val timestamp: ULong?,
) {

    fun unwrap(): T? {
        return when (code) {
            0 -> data
            // Code 10001 throws NotLoginException instead of the generic RemoteApiException.
            10001 -> throw NotLoginException(code, getErrorMessage())
            else -> throw RemoteApiException(code, getErrorMessage())
        }
    }

    fun getErrorMessage(): String? = message ?: msg
}
