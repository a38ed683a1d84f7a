/*
 * Reports a failed logout by wrapping the Throwable in a new Exception as its cause.
 */
package com.transsion.tecnospot.model.user

fun UserLoginModel.logOutThenFailed(onResult: (Exception?) -> Unit, err: Throwable) {
    onResult(Exception(err))
}
