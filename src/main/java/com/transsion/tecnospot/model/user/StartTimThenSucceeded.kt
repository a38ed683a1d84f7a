/*
 * Reports success with a null error, and ?.invoke skips a null callback.
 */
package com.transsion.tecnospot.model.user

fun UserLoginModel.startTimThenSucceeded(onResult: ((Throwable?) -> Unit)?) {
    onResult?.invoke(null)
}
