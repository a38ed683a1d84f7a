/*
 * Calls a throwable callback with null, signalling completion without an error.
 */
package com.transsion.tecnospot.model.user

internal fun ((Throwable?) -> Unit).notifyEmpty() {
    invoke(null)
}
