/*
 * Calls a throwable callback with the given error, reporting a failure.
 */
package com.transsion.tecnospot.model.user

internal fun ((Throwable?) -> Unit).notifyError(error: Throwable) {
    invoke(error)
}
