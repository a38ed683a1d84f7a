/*
 * Open base exception for remote API failures that passes an optional code, message and cause
 * upward.
 */
package com.transsion.tecnospot.model.indep

import com.transsion.tecnospot.model.ExceptionWithErrCode

open class InDepRemoteApiException(
    errCode: Int? = null,
    message: String? = null,
    cause: Throwable? = null,
) : ExceptionWithErrCode(errCode, message, cause)
