/*
 * Serializable response envelope; unwrap returns data only when status is 200, and otherwise
 * throws with message, falling back to msg.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.serialization.Serializable

@Serializable
class BaseResp<T>(
    val status: Int = 200,
    val code: Int = 0, val message: String?,
    val msg: String?,
    val data: T? = null,
    val timestamp: ULong?
) {
    fun unwrap(): T? {
        // Code is ignored on status 200, even when it is nonzero.
        return if (status == 200) data else {
            if (code == 30) {
                throw NotLoginException(code, message ?: msg)
            } else {
                throw InDepRemoteApiException(code, message ?: msg)
            }
        }
    }
}
