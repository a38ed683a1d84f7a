/*
 * Reports a successful logout: a null exception means no error.
 */
package com.transsion.tecnospot.model.user

fun UserLoginModel.logOutThenSucceeded(onResult: (Exception?) -> Unit) {
    onResult(null)
}
