/*
 * Reports a failed login: onResult gets false and the error cast to Exception.
 */
package com.transsion.tecnospot.model.user

fun UserLoginModel.logInThenFailed(onResult: (Boolean, Exception?) -> Unit, err: Throwable?) {
    onResult(false, err as Exception)
}
