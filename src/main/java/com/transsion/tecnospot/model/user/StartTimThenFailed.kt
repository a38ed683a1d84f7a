/*
 * Passes the error to the caller, and ?.invoke skips a null callback.
 */
package com.transsion.tecnospot.model.user

fun UserLoginModel.startTimThenFailed(onResult: ((Throwable?) -> Unit)?, err: Throwable) {
    onResult?.invoke(err)
}
