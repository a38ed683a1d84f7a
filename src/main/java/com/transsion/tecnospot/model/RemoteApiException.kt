/*
 * Open remote API error that passes an optional code, message and cause to ExceptionWithErrCode.
 */
package com.transsion.tecnospot.model

open class RemoteApiException(
    code: Int? = null,
    message: String? = null,
    cause: Throwable? = null,
) : ExceptionWithErrCode(code, message, cause)
