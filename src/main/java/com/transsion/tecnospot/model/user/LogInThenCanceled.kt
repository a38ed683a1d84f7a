/*
 * Reports a login the user cancelled to the caller.
 */
package com.transsion.tecnospot.model.user

fun UserLoginModel.logInThenCanceled(onResult: (Boolean, Exception?) -> Unit, canceled: Boolean) {
    // The flag passes through unchanged, for example canceled = true gives onResult(true, null).
    onResult(canceled, null)
}
