package com.transsion.tecnospot.model

/**
 * A failure that carries the error code of the server, SDK or step that gave it; null when there
 * is none. I18nUtil shows the code after the failure text.
 */
open class ExceptionWithErrCode(
    open val code: Int? = null,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
