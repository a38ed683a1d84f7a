/*
 * Tells the caller that marking the login as expired succeeded.
 */
package com.transsion.tecnospot.model.user

fun UserLoginModel.setLoginExpiredThenSucceeded(onResult: () -> Unit) {
    onResult()
}
